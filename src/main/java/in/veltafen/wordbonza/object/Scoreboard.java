/*
 * Holds the level to play as static state, wrapping back to level 1 when a level beyond the total
 * is set.
 */
package in.veltafen.wordbonza.object;

public class Scoreboard {
	private static int levelforPlay = 1;
	private static int totalLevel = Constants.TOTAL_LEVEL_NUMBER;

	public static int getLevelForPlay() {
		return levelforPlay;
	}

	public static void setLevelForPlay(int level) {
		Scoreboard.levelforPlay = level;
		if (Scoreboard.levelforPlay > totalLevel)
			Scoreboard.levelforPlay = 1;
	}

	public static int getTotalLevel() {
		return totalLevel;
	}
}
