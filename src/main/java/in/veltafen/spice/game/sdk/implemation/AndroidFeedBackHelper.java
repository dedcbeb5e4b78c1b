/*
 * Sends the player to the app's store listing, trying the market scheme first and the web listing
 * second, and shows a short failure toast if neither opens; it also supplies the rating popup
 * text.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import in.veltafen.feedbackHelper.FeedBackHelper;

public class AndroidFeedBackHelper implements FeedBackHelper {
	Context context;
	String popUpText = "Enjoying the game?\n\nLeave a nice review!";

	public AndroidFeedBackHelper(Context context) {
		this.context = context;
	}

	@Override
	public void redirectToAppStore() {
		// The context given to the constructor must be an Activity, since it is cast here to
		// launch the intent.
		Activity currentActivity = (Activity) context;
		String appPackageName = context.getPackageName();
		System.out.println(appPackageName);
		String url = "market://details?id=" + appPackageName;
		Intent redirectToAppStoreIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(url));
		System.err.println(url);
		if (startActivity(redirectToAppStoreIntent, currentActivity) == false) {
			url = "https://play.google.com/store/apps/details?id="
					+ appPackageName;
			System.err.println(url);
			// Reuses the same view intent, swapping only its data URI to the https listing.
			redirectToAppStoreIntent.setData(Uri.parse(url));
			if (startActivity(redirectToAppStoreIntent, currentActivity) == false) {

				Toast.makeText(context,
						"Connection Failed", Toast.LENGTH_SHORT).show();

			}
		}
	}

	/**
	 * Returns false only when no activity can handle the intent; any other exception still
	 * propagates to the caller.
	 */
	private boolean startActivity(Intent aIntent, Activity activity) {
		boolean lSuccess = false;
		try {
			activity.startActivity(aIntent);
			lSuccess = true;
		} catch (ActivityNotFoundException ex) {
			// no activity can handle the intent; report failure
		}
		return lSuccess;
	}

	@Override
	public String getPopupText() {
		return popUpText;
	}

}
