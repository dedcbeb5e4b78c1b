package in.veltafen.games;

import java.util.List;

/**
 * The games SDK: the player and the games server's leaderboards.
 */
public interface GamesSDK {

	/**
	 * Never null, also while the player is not connected.
	 */
	GameUser getCurrentGameUser();

	/**
	 * Sends the connected player's score for the level to the games server.
	 */
	void submitScore(int level, int score);

	/**
	 * Every player's row for the level that the games server holds; never null.
	 */
	List<LeaderBoardRow> getLeaderBoard(int level);
}
