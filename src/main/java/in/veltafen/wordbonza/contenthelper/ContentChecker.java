/*
 * Holds static helpers that fetch text files from a content server over HTTP through libGDX's
 * Gdx.net. Each request is a GET whose listener reads the body only on status 200. Any exception
 * thrown while reading is printed and passed to that listener's failed method.
 * checkForNewLevelVersion sends from a newly started thread, while fetchThemeData sends from the
 * caller's thread, and the two share only the server links in the static fields.
 */
package in.veltafen.wordbonza.contenthelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;

import java.util.HashMap;

public class ContentChecker {
    /**
     * Link requested by checkForNewLevelVersion.
     */
    private static final String categoryDataLink = "http://content.example:8080/WordSAW/version.txt";
    /**
     * Link requested by fetchThemeData.
     */
    private static String themeDataLink = "http://content.example:8080/WordSAW/themes.txt";


    /**
     * Availability means only that getCategories returns a non-null array.
     */
    public static boolean isDataAvailable() {
        return getCategories() != null;
    }


    public static String[] getCategories() {


        return null;
    }

    /**
     * The for-each loop dereferences the array from getCategories, so that method must return
     * non-null before this is called.
     */
    public static HashMap<String, String[]> readCategoryAndLevels() {
        HashMap<String, String[]> categories = new HashMap<String, String[]>();
        for (String s : getCategories()) {
        }
        return categories;
    }

    /**
     * Requests the level version file from the server.
     */
    public static void checkForNewLevelVersion() {

        // The caller returns as soon as start runs, and the listener below receives the response
        // asynchronously.
        Thread th = new Thread() {
            public void run() {
                Net.HttpRequest checkVersionRequest = new Net.HttpRequest(Net.HttpMethods.GET);
                checkVersionRequest.setUrl(categoryDataLink);

                Gdx.net.sendHttpRequest(checkVersionRequest, new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // Any status other than 200 falls through without reaching failed.
                        if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                            try {
                                httpResponse.getResultAsString();
                            } catch (Throwable e) {
                                e.printStackTrace();
                                // Read errors are routed to failed so they share one handling path
                                // with transport failures.
                                failed(e);
                            }
                        }
                    }

                    @Override
                    public void failed(Throwable throwable) {

                    }

                    @Override
                    public void cancelled() {

                    }
                });
            }
        };
        th.start();

    }

    /**
     * Requests the theme data from the server.
     */
    private static void fetchThemeData() {

        // Unlike checkForNewLevelVersion, this request is sent from the calling thread.
        Net.HttpRequest themeDataRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        themeDataRequest.setUrl(themeDataLink);

        Gdx.net.sendHttpRequest(themeDataRequest, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                if (httpResponse.getStatus().getStatusCode() == HttpStatus.SC_OK) {
                    try {
                        httpResponse.getResultAsString();

                    } catch (Throwable e) {
                        e.printStackTrace();
                        failed(e);
                    }
                }
            }

            @Override
            public void failed(Throwable throwable) {

            }

            @Override
            public void cancelled() {

            }
        });


    }
}
