/*
 * Static holder for the texts of the Facebook high-score and score-beaten pop-ups and wall posts.
 * Each field has one getter and one setter and no default, so each getter returns null until its
 * setter has run. The values are shared by every caller in the process.
 */
package in.veltafen.popUps;

/**
 * Texts of the Facebook high-score and beaten-score pop-ups, set by the game screen.
 */
public class PopUpStrings {

	/**
	 * The fields are static and unsynchronised, so each setter call replaces the value for every
	 * reader.
	 */
	private static String highestScoreBeatenFBWallPostCaption;
	private static String highestScoreFBWallPostDescription;
	private static String highestScorePopUpAchievedHighestScoreText;
	private static String highestScorePopUpEncouragementText;
	private static String scoreBeatenPopUpFBNotificationString;

	public static String getHighestScoreBeatenFBWallPostCaption() {
		return highestScoreBeatenFBWallPostCaption;
	}

	public static void setHighestScoreBeatenFBWallPostCaption(String caption) {
		highestScoreBeatenFBWallPostCaption = caption;
	}

	public static String getHighestScoreFBWallPostDescription() {
		return highestScoreFBWallPostDescription;
	}

	public static void setHighestScoreFBWallPostDescription(String description) {
		highestScoreFBWallPostDescription = description;
	}

	public static String getHighestScorePopUpAchievedHighestScoreText() {
		return highestScorePopUpAchievedHighestScoreText;
	}

	public static void setHighestScorePopUpAchievedHighestScoreText(String text) {
		highestScorePopUpAchievedHighestScoreText = text;
	}

	public static String getHighestScorePopUpEncouragementText() {
		return highestScorePopUpEncouragementText;
	}

	public static void setHighestScorePopUpEncouragementText(String text) {
		highestScorePopUpEncouragementText = text;
	}

	public static String getScoreBeatenPopUpFBNotificationString() {
		return scoreBeatenPopUpFBNotificationString;
	}

	public static void setScoreBeatenPopUpFBNotificationString(String text) {
		scoreBeatenPopUpFBNotificationString = text;
	}
}
