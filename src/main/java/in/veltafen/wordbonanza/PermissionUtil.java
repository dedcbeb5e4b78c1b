/*
 * Checks Android runtime permissions, asks for missing ones and hands the answer to an Observable,
 * and can open the app's settings page. requestPermission stores the callback, and the activity
 * must pass its onRequestPermissionsResult on to this class; a later request replaces the stored
 * callback.
 */
package in.veltafen.wordbonanza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import java.util.Observable;

/**
 * Runtime permissions. The answer to a request reaches the Observable through
 * notifyObservers(Boolean): TRUE when all were granted, FALSE otherwise.
 */
public class PermissionUtil {

    /**
     * A result with any other code is ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE = 101;
    private Observable callback;

    public boolean havePermissionOf(Context context, String[] permissions) {
        for (String permission : permissions) {
            // One missing permission gives false; an empty array gives true.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(Activity activity, String[] permissions, String rationale, Observable callback) {
        this.callback = callback;
        for (String permission : permissions) {
            // At most one toast shows the rationale, however many permissions need it.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
                break;
            }
        }
        activity.requestPermissions(permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // An empty result counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        callback.notifyObservers(Boolean.valueOf(granted));
    }

    public void openAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a context that is not an activity, such as the application's, start the
        // settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
