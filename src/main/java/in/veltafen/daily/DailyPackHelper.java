/*
 * Downloads one day's pack as two text files in a chain, the main file and then its position file.
 * Each response body is stored in PersistenceData under a key derived from the date. The caller's
 * callback hears success only after both files are stored, or failure from whichever step fails
 * first. A failed first step never starts the second download.
 */
package in.veltafen.daily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Timer;

import in.veltafen.store.PersistenceData;
import in.veltafen.utils.MyDate;

public class DailyPackHelper {
	/**
	 * Base URL; the date folder and the file name are appended to it for each request.
	 */
	protected static final String DAILY_PACKS_SERVICE_PATH = "http://dailypacks.example:8080/WordSAW/";
	/**
	 * One timer shared by every download; each file is a separate task on it.
	 */
	private static Timer timer = new Timer();

	public static void loadDataForDate(final MyDate date,final DailyPackDownloadCallback callback) {
		// For a date whose getDateAsFileName() gives D, this body is stored under key D and the
		// position body under D + "_position".
		loadFile(DAILY_PACKS_SERVICE_PATH + date.getDateAsFileName() + "/I1.txt",getFileName(date),new DailyPackDownloadCallback() {
			@Override
			public void onDownloadFailed(String message) {
				callback.onDownloadFailed(message);
			}
			@Override
			public void onDataPackDownloaded() {
				loadFile(DAILY_PACKS_SERVICE_PATH + date.getDateAsFileName() + "/I1_position.txt",getPositionFileName(date),new DailyPackDownloadCallback() {
					@Override
					public void onDownloadFailed(String message) {
						callback.onDownloadFailed(message);
					}
					@Override
					public void onDataPackDownloaded() {
						callback.onDataPackDownloaded();
					}
				});
			}
		});
	}

	public static String getPositionFileName(MyDate date) {
		return date.getDateAsFileName()+"_position";
	}
	
	public static String getFileName(MyDate date) {
		return date.getDateAsFileName();
	}
	private static void loadFile(final String link,final String persistenceKey,final DailyPackDownloadCallback callback) {
		// With a zero delay the request goes out on a later timer run, so loadFile returns before
		// any callback fires.
		timer.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
				request.setUrl(link);
				Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
					public void handleHttpResponse(Net.HttpResponse httpResponse) {
						int statusCode = httpResponse.getStatus().getStatusCode();
						// Only 200 counts as success; any other status, including other 2xx codes,
						// is reported as a failure.
						if (statusCode == HttpStatus.SC_OK) {
							try {
								String data = httpResponse.getResultAsString();
								PersistenceData.getInstance().setString(persistenceKey, data);
								if (callback != null) {
									callback.onDataPackDownloaded();
								}
							} catch (Throwable e) {
								e.printStackTrace();
								failed(e);
							}
						} else {
							failed(new Throwable("Unexpected status code: " + statusCode));
						}
					}

					public void failed(Throwable t) {
						if (callback != null) {
							// The message may be null for a Throwable created without one.
							callback.onDownloadFailed(t.getMessage());
						}
					}

					public void cancelled() {
						if (callback != null) {
							// Cancellation is reported through the same failure path, with the
							// message "Cancelled.".
							failed(new Throwable("Cancelled."));
						}
					}
				});
			}
		}, 0);
	}
}
