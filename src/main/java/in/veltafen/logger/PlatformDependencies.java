package in.veltafen.logger;

/**
 * App and device details for the logger.
 */
public interface PlatformDependencies {
	String appName();

	String appVersion();

	String getDeviceId();

	String getDeviceModel();

	String getDeviceOS();

	String getDeviceSize();

	String getLanguage();

	String getServerUrl();
}
