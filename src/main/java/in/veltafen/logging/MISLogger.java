/*
 * Thin static layer over SpiceLoggerAgent for analytics events. init stores the platform in
 * platformData, passes the platform, store and extra strings on to SpiceLoggerAgent.init, and then
 * reports an app launch. The other forwarding methods first check SpiceLoggerAgent.store and
 * silently drop the event while it is null, so events sent before the agent has a store are lost.
 */
package in.veltafen.logging;

import in.veltafen.logger.Action;
import in.veltafen.logger.PlatformDependencies;
import in.veltafen.logger.SpiceLoggerAgent;
import in.veltafen.logger.StoreInterface;

public class MISLogger {
	/**
	 * Public and static, and assigned in init; it stays null until something sets it.
	 */
	public static PlatformDependencies platformData;
	public static void logSettings() {
		
	}
				
				/**
				 * The argument order flips here: the agent receives the current screen first and
				 * the previous screen second.
				 */
				public static void logScreenChange(String previousScreen, String currentScreen) {
			    	if(SpiceLoggerAgent.store != null)
			           SpiceLoggerAgent.logScreenEvent (currentScreen, previousScreen);
			    }
				
				public static void appLaunched(){
					if(SpiceLoggerAgent.store != null)
						  SpiceLoggerAgent.appLaunched();
				}
											
				public static void init(PlatformDependencies platform,StoreInterface storeData, String... powersStrings) {
					
					platformData = platform;
					SpiceLoggerAgent.init(platform,storeData,powersStrings);
					// This reports the launch directly, without the store check that appLaunched
					// applies.
					SpiceLoggerAgent.appLaunched();
				}
				
					
				
				public static void logGameStart(String type, String sesId, String lessonType,
						String profile, String persona, boolean revision,
						String mode, String tag, String subTag, String themeId) {
					if(SpiceLoggerAgent.store != null)
						   SpiceLoggerAgent.logGameStart(Action.START, type, sesId, lessonType, profile, 
						   persona, revision,  mode, tag, subTag, themeId);
				}
				
				public static void logGameEnd(boolean completeSuccess,
				        String liveLine, String type, String sesId, String lessonType, String profile,
						String persona, int totalTime, int value, int[] remainingTime,
						String subTag, String tag, String theme, int count) {
				}
				
				public static void logGameQuit(String liveLine, String type, String sesId, String lessonType,
						String profile, String persona, int totalTime,
						int value, int[] remainingTime, String subTag, String tag,
						String theme, int count) {
				}
				
}
