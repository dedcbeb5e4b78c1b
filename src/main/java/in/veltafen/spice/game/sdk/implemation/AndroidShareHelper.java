/*
 * Launches system share sheets for the app: one shares a plain-text store link with the app icon
 * attached, the other shares a saved screenshot as a PNG with a message and link. The field
 * initializers call SocialSdkAndroidApp.getContext(), so that context must be ready before this
 * class is built. The constructor's context must be an Activity, because both share methods cast
 * it to start the chooser.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import in.veltafen.biller.impl.R;
import in.veltafen.feedbackHelper.ShareAppHelper;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.wordbonanza.SocialSdkAndroidApp;

import java.util.List;

public class AndroidShareHelper implements ShareAppHelper {
	Context context;
	/**
	 * Built once per instance from the app name resource, e.g. an app named Foo yields: Try to
	 * beat my score in awesome "Foo" Game.
	 */
	String shareBody = "Try to beat my score in awesome \""
			+ SocialSdkAndroidApp.getContext().getString(R.string.app_name)
			+ "\" Game";
	String shareUrl = "https://play.google.com/store/apps/details?id="
			+ SocialSdkAndroidApp.getContext().getPackageName();
	String TextOnPopup = "Would you like to Share\n this game with your\n friends?";
	String TextOnIntentChooser = "Share "
			+ SocialSdkAndroidApp.getContext().getString(R.string.app_name)
			+ " with Friends";
	// share ScreenShot
	String screenShotShareHeader = "WordSAW Share";
	String screenShotShareURL = "https://play.google.com/store/apps/details?id=in.veltafen.wordbonanza";
	String screenShotShareText = "Hey There! Could you please help me out solving this puzzle?You've to arrange all the pieces to complete this crossword.Download #WordSAW here ";
	String screenShotShare = "I am stuck in this game. Please help me.";

	public AndroidShareHelper(Context context) {
		this.context = context;
	}

	@Override
	public void ShareAppThroughAllMeduim() {
		// Logs the initiation event before any lookup, so it is recorded even if the share later
		// fails.
		SpiceLoggerAgent.logCustomEvent("Share_App_Initiated",
				"Share_App_Initiated");
		Activity currentActivity = (Activity) context;
		ApplicationInfo app = null;
		try {
			app = context
					.getApplicationContext()
					.getPackageManager()
					.getApplicationInfo(
							context.getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Uri uri = null;
		if (app.icon != 0) {
			uri = Uri.parse("android.resource://"
					+ context.getApplicationContext().getPackageName() + "/"
					+ app.icon);
		}
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);

		// This query does not change the intent; it only prints each matching activity's class
		// name, flagging names that contain the checked substring.
		List<ResolveInfo> resolvedInfoList = context.getPackageManager()
				.queryIntentActivities(sharingIntent, 0);
		for (ResolveInfo resolveInfo : resolvedInfoList) {
			if (resolveInfo.activityInfo.name.indexOf("facebook") != -1) {
				System.out.println(resolveInfo.activityInfo.name
						+ "=Contains Intent");
			}
			System.out.println(resolveInfo.activityInfo.name + "=Intent");
		}

		if (uri != null) {
			System.out.println("url is not null");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

		} else {
			System.out.println("url is null");
		}
		// Wrapping the intent in a chooser makes the system ask for a target app every time,
		// titled with the app name.
		currentActivity.startActivity(Intent.createChooser(sharingIntent,
				TextOnIntentChooser));

	}

	@Override
	public String getShareTextOnPopup() {
		return TextOnPopup;
	}

	@Override
	public void SetSendCouponString(String CouponStr) {

	}

	@Override
	public void AskCouponThroughAllMedium() {

	}

	@Override
	public void SendCouponThroughAllMedium() {

	}

	@Override
	public void sendCouponThroghWhatsapp() {

	}

	@Override
	public void AskCouponThroughWhatsapp() {

	}

	@Override
	public void shareScreenShot(String filePath) {
		// Delegates with the fixed header, store link, message and subject fields.
		shareScreenShot(filePath, screenShotShareHeader, screenShotShareURL,
				screenShotShareText, screenShotShare);
	}

	/**
	 * Callers of this overload supply their own header, link, text and subject; EXTRA_TEXT is the
	 * text and link joined by one space.
	 */
	public void shareScreenShot(String filePath, String shareHeader,
			String shareUrl, String shareText, String subject) {
		Activity currentActivity = (Activity) context;

		ApplicationInfo app = null;
		try {
			app = context
					.getApplicationContext()
					.getPackageManager()
					.getApplicationInfo(
							context.getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		Uri uri = null;
		if (app.icon != 0) {
			System.out.println("Adding the app icon ");

			uri = Uri.parse("file:///" + filePath);
			System.out.println("..." + filePath);
		}

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("image/png");

		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText + " " + shareUrl);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		if (uri != null) {

			sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

		} else {
			System.out.println("url is null");
		}
		currentActivity.startActivity(Intent.createChooser(sharingIntent,
				shareHeader));

	}
}
