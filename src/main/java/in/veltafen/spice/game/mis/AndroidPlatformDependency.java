/*
 * Supplies the logger's app and device facts, reading each one at call time from the shared
 * application context, the Build constants or the default locale, with nothing cached.
 */
package in.veltafen.spice.game.mis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import in.veltafen.biller.impl.R;
import in.veltafen.logger.PlatformDependencies;
import in.veltafen.wordbonanza.SocialSdkAndroidApp;

import java.util.Locale;

public class AndroidPlatformDependency implements PlatformDependencies {

	@Override
	public String appName() {
		return SocialSdkAndroidApp.getContext().getString(R.string.app_name);
	}

	@Override
	public String appVersion() {
		return getVersionName(SocialSdkAndroidApp.getContext());
	}

	/**
	 * Falls back to "1.0" when the package lookup throws anything, after printing the stack trace.
	 */
	public static String getVersionName(Context applicationContext) {
		try {
			PackageManager pkjMngr = applicationContext.getPackageManager();
			String namespace = applicationContext.getPackageName();
			PackageInfo pInfo = pkjMngr.getPackageInfo(namespace, 0);
			return pInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "1.0";
	}

	@Override
	public String getDeviceId() {
		return Settings.Secure.getString(SocialSdkAndroidApp.getContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getDeviceModel() {
		return getDeviceName();
	}

	/**
	 * When the model already starts with the manufacturer, only the model is used: manufacturer
	 * "abc" with model "abc X1" gives "Abc X1", and model "X1" gives "Abc X1" too.
	 */
	public String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns "" for null or empty input; otherwise upper-cases only the first character, so "x1"
	 * becomes "X1".
	 */
	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	@Override
	public String getDeviceOS() {
		// The API level becomes a decimal string, e.g. 30 gives "30".
		return Build.VERSION.SDK_INT + "";
	}

	@Override
	public String getDeviceSize() {
		// Width and height in pixels are joined by an underscore, e.g. "1080_1920".
		int width = SocialSdkAndroidApp.getContext().getResources()
				.getDisplayMetrics().widthPixels;
		int height = SocialSdkAndroidApp.getContext().getResources()
				.getDisplayMetrics().heightPixels;
		return width + "_" + height;
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getDisplayLanguage();
	}

	@Override
	public String getServerUrl() {
		return SocialSdkAndroidApp.getContext().getResources()
				.getString(in.veltafen.wordbonanza.R.string.misId);
	}

}
