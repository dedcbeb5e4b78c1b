package in.veltafen.cloudsync;

import in.veltafen.category.CategoryDetails;
import in.veltafen.game.SpiceGame;
import in.veltafen.store.PersistenceData;
import in.veltafen.utils.MyDate;

/**
 * Game progress and settings, kept in PersistenceData. Counters that only grow keep the best
 * value they were given.
 */
public class CloudSynchronizer {
	private static CloudSynchronizer instance = new CloudSynchronizer();

	/**
	 * Runs inside SpiceGame's constructor, before libGDX starts; everything is read when asked for,
	 * so there is nothing to set up.
	 */
	public static void initialize(SpiceGame game) {
	}

	public static CloudSynchronizer getInstance() {
		return instance;
	}

	public String fetch(String key) {
		return PersistenceData.getInstance().getString(key, null);
	}

	public void push(String key, String value) {
		PersistenceData.getInstance().setString(key, value);
	}

	public int fetchInt(String key) {
		return PersistenceData.getInstance().getInteger(key, 0);
	}

	public void pushInt(String key, int value) {
		PersistenceData.getInstance().setInteger(key, value);
	}

	public boolean isSoundEnabled() {
		return PersistenceData.getInstance().getBoolean("Sound_Enabled", true);
	}

	public void setSoundEnabled(boolean enabled) {
		PersistenceData.getInstance().setBoolean("Sound_Enabled", enabled);
	}

	public boolean isNotificationEnabled() {
		return PersistenceData.getInstance().getBoolean("Notification_Enabled", true);
	}

	public void setNotificationEnabled(boolean enabled) {
		PersistenceData.getInstance().setBoolean("Notification_Enabled", enabled);
	}

	/**
	 * -1 while nothing is stored.
	 */
	public int getLevelReached() {
		return PersistenceData.getInstance().getInteger("Level_Reached", -1);
	}

	public void setLevelReached(int level) {
		keepMax("Level_Reached", level, -1);
	}

	/**
	 * The 1-based level index reached in the category, or -1 with no progress.
	 */
	public int getCategoryLevelReached(int categoryNo) {
		return PersistenceData.getInstance().getInteger("Category_Level_Reached_" + categoryNo, -1);
	}

	/**
	 * Takes a packed level code (see CategoryDetails) and keeps it by category.
	 */
	public void setCategoryLevelReached(int levelCode) {
		keepMax("Category_Level_Reached_" + CategoryDetails.getCategoryIndex(levelCode),
				CategoryDetails.getLevelIndex(levelCode), -1);
	}

	public int getHighScore(int level) {
		return PersistenceData.getInstance().getInteger("High_Score_" + level, 0);
	}

	public void setHighScore(int level, int score) {
		keepMax("High_Score_" + level, score, 0);
	}

	public int getStar(int level) {
		return PersistenceData.getInstance().getInteger("Star_" + level, 0);
	}

	// A date's game is played and stored under the date's level number.
	public int getStar(MyDate date) {
		return getStar(date.getLevelNo());
	}

	public void setStar(int level, int stars) {
		keepMax("Star_" + level, stars, 0);
	}

	public synchronized void incrementWinCount() {
		PersistenceData.getInstance().setInteger("Win_Count", getWinCount() + 1);
	}

	public int getWinCount() {
		return PersistenceData.getInstance().getInteger("Win_Count", 0);
	}

	public void SetLastDatePlayed(String date) {
		PersistenceData.getInstance().setString("Last_Date_Played", date);
	}

	private synchronized void keepMax(String key, int value, int defValue) {
		if (value > PersistenceData.getInstance().getInteger(key, defValue))
			PersistenceData.getInstance().setInteger(key, value);
	}
}
