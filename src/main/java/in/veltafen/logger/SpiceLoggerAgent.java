package in.veltafen.logger;

/**
 * Event logger. No log server exists, so events are printed locally, and only once init has given
 * a store; until then every call does nothing.
 */
public class SpiceLoggerAgent {
	public static StoreInterface store;
	private static PlatformDependencies platform;

	public static void init(PlatformDependencies platformDependencies, StoreInterface storeData, String... powers) {
		platform = platformDependencies;
		store = storeData;
	}

	public static void appLaunched() {
		if (store != null)
			log("AppLaunched", platform.appName() + "," + platform.appVersion());
	}

	public static void logCustomEvent(String key, String value) {
		log(key, value);
	}

	public static void logScreenEvent(String currentScreen, String previousScreen) {
		log("Screen", previousScreen + "->" + currentScreen);
	}

	public static void logGameStart(Action action, String type, String sesId, String lessonType,
			String profile, String persona, boolean revision, String mode, String tag,
			String subTag, String themeId) {
		log("Game_" + action, profile + "," + themeId);
	}

	private static void log(String key, String value) {
		if (store != null)
			System.out.println("SpiceLoggerAgent " + key + ": " + value);
	}
}
