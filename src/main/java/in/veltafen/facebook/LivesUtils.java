package in.veltafen.facebook;

import in.veltafen.store.PersistenceData;

/**
 * The player's lives. While they are not full, one comes back for every LIFE_REFILL_TIME since the
 * refill timer started. Everything is read from storage on use, as this is built before libGDX
 * starts.
 */
public class LivesUtils {
	private static final int MAX_LIVES = 5;
	private static final long LIFE_REFILL_TIME = 30 * 60 * 1000;
	private static final String LIVES = "Lives", LIFE_TIMER_START = "Life_Timer_Start";
	private int lives;
	private long timerStart;

	public int getLives() {
		updateLives();
		return lives;
	}

	public void updateLives() {
		lives = PersistenceData.getInstance().getInteger(LIVES, MAX_LIVES);
		timerStart = Long.parseLong(PersistenceData.getInstance().getString(LIFE_TIMER_START, "0"));
		int refills = (int) ((System.currentTimeMillis() - timerStart) / LIFE_REFILL_TIME);
		if (lives < MAX_LIVES && refills > 0)
			saveLives(Math.min(MAX_LIVES, lives + refills), timerStart + refills * LIFE_REFILL_TIME);
	}

	/**
	 * "Full", or the "mm:ss" left until the next life.
	 */
	public String getCurrentFormatedTime() {
		updateLives();
		if (lives >= MAX_LIVES)
			return "Full";
		long seconds = (timerStart + LIFE_REFILL_TIME - System.currentTimeMillis()) / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	public void addLifeByOne() {
		updateLives();
		if (lives < MAX_LIVES)
			saveLives(lives + 1, timerStart);
	}

	/**
	 * Losing a life from full starts the refill timer.
	 */
	public void decreaseLifeByOne() {
		updateLives();
		if (lives > 0)
			saveLives(lives - 1, lives == MAX_LIVES ? System.currentTimeMillis() : timerStart);
	}

	private void saveLives(int lives, long timerStart) {
		this.lives = lives;
		this.timerStart = timerStart;
		PersistenceData.getInstance().setInteger(LIVES, lives);
		PersistenceData.getInstance().setString(LIFE_TIMER_START, Long.toString(timerStart));
	}
}
