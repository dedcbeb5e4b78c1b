package in.veltafen.wordbonanza;

import android.app.Application;
import android.content.Context;

/**
 * The application; its context is there for classes that have no activity at hand.
 */
public class SocialSdkAndroidApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
