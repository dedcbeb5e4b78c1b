package in.veltafen.store;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import in.veltafen.utils.MyDate;

/**
 * Local key/value store over libGDX preferences. Every write is flushed at once. Methods are
 * synchronized because downloads write from network threads.
 */
public class PersistenceData {
	private static final String PREFERENCES_NAME = "PersistenceData";
	private static PersistenceData instance;

	public static synchronized PersistenceData getInstance() {
		if (instance == null)
			instance = new PersistenceData();
		return instance;
	}

	// Looked up on each call, so the store follows whichever backend is current.
	private Preferences getPreferences() {
		return Gdx.app.getPreferences(PREFERENCES_NAME);
	}

	public synchronized String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

	public synchronized void setString(String key, String value) {
		Preferences preferences = getPreferences();
		preferences.putString(key, value);
		preferences.flush();
	}

	public synchronized boolean getBoolean(String key, boolean defValue) {
		return getPreferences().getBoolean(key, defValue);
	}

	public synchronized void setBoolean(String key, boolean value) {
		Preferences preferences = getPreferences();
		preferences.putBoolean(key, value);
		preferences.flush();
	}

	public synchronized int getInteger(String key, int defValue) {
		return getPreferences().getInteger(key, defValue);
	}

	public synchronized void setInteger(String key, int value) {
		Preferences preferences = getPreferences();
		preferences.putInteger(key, value);
		preferences.flush();
	}

	/**
	 * Daily packs are stored by DailyPackHelper under the date's file name and that name plus
	 * "_position".
	 */
	public synchronized boolean isDataExistsForDate(MyDate date) {
		Preferences preferences = getPreferences();
		return preferences.contains(date.getDateAsFileName())
				&& preferences.contains(date.getDateAsFileName() + "_position");
	}

	public String getLevelDataForDate(MyDate date) {
		return getString(date.getDateAsFileName(), null);
	}

	public String getPositionDataForDate(MyDate date) {
		return getString(date.getDateAsFileName() + "_position", null);
	}
}
