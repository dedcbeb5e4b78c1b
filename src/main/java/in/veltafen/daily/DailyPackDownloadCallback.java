/*
 * Callback with separate hooks for failed and completed pack downloads.
 */
package in.veltafen.daily;

public interface DailyPackDownloadCallback {
	void onDownloadFailed(String message);

	void onDataPackDownloaded();
}
