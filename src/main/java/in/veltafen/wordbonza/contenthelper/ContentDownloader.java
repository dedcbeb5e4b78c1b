/*
 * Downloads level data files over HTTP and saves each body as a string in PersistenceData.
 * loadLevelData chains two loadFile calls: first I1.txt, then, only after that file is stored,
 * I1_position.txt, both under the folder appended to getBaseUrl. loadFile schedules a GET on a
 * libGDX Timer and turns non-200 statuses, read errors and cancellation into onDownloadFailed with
 * a message. The caller hears onDataPackDownloaded once, after both files are saved, or
 * onDownloadFailed from the step that failed, and after a failure in the first step the second
 * file is never requested.
 */
package in.veltafen.wordbonza.contenthelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.Timer;

import in.veltafen.daily.DailyPackDownloadCallback;
import in.veltafen.store.PersistenceData;

public class ContentDownloader {
    /**
     * One Timer per downloader instance, and loadFile schedules every request on it.
     */
    private Timer timer = new Timer();

    /**
     * Loads the level file from the base url and stores it in PersistenceData
     * under persistenceKeyForLevelFile, then loads the level positions file
     * and stores it under persistenceKeyForPositionFile.
     */
    public void loadLevelData(final DailyPackDownloadCallback callback, final String levelFolderPath, final String persistenceKeyForLevelFile, final String persistenceKeyForPositionFile) {
        // getBaseUrl ends with a slash and the folder is appended directly, so a folder of "pack1"
        // requests .../WordSAW/pack1/I1.txt.
        loadFile(getBaseUrl() + levelFolderPath + "/I1.txt", persistenceKeyForLevelFile, new DailyPackDownloadCallback() {

            @Override
            public void onDownloadFailed(String msg) {
                callback.onDownloadFailed(msg);

            }

            @Override
            public void onDataPackDownloaded() {
                // Runs only after the level file is stored, so a failed level download leaves the
                // position key unwritten.
                loadFile(getBaseUrl() + levelFolderPath + "/I1_position.txt", persistenceKeyForPositionFile, new DailyPackDownloadCallback() {
                    @Override
                    public void onDownloadFailed(String msg) {
                        callback.onDownloadFailed(msg);
                    }

                    @Override
                    public void onDataPackDownloaded() {
                        callback.onDataPackDownloaded();
                    }
                });
            }
        });

    }

    private void loadFile(final String link, final String persistenceKey, final DailyPackDownloadCallback callback) {
        // A delay of 0 runs the task on the timer's next pass instead of inside this call.
        timer.scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
                request.setUrl(link);
                Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // A non-200 status stores nothing and reaches the caller as a failure.
                        if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                            try {
                                String data = httpResponse.getResultAsString();
                                // Replaces any earlier value stored under the same key.
                                PersistenceData.getInstance().setString(persistenceKey, data);
                                // With a null callback the data is still saved and nothing is
                                // notified.
                                if (callback != null)
                                    callback.onDataPackDownloaded();
                            } catch (Throwable t) {
                                t.printStackTrace();
                                // An exception thrown by onDataPackDownloaded is caught here too,
                                // so the callback then also receives onDownloadFailed.
                                failed(t);
                            }
                        } else {
                            // For example, a 404 reaches the callback as "Unexpected status code:
                            // 404".
                            failed(new Throwable("Unexpected status code: " + httpResponse.getStatus().getStatusCode()));
                        }

                    }

                    @Override
                    public void failed(Throwable t) {
                        if (callback != null) {
                            // Only the Throwable's message is passed on, not the Throwable.
                            callback.onDownloadFailed(t.getMessage());
                        }
                    }

                    @Override
                    public void cancelled() {
                        if (callback != null) {
                            // Cancellation goes through failed, so callers see it as
                            // onDownloadFailed("Cancelled.").
                            failed(new Throwable("Cancelled."));
                        }
                    }
                });

            }
        }, 0);
    }


    /**
     * The trailing slash lets callers append a folder path directly.
     */
    public String getBaseUrl() {
        return "http://content.example:8080/WordSAW/";
    }

}
