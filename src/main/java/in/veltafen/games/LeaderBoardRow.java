package in.veltafen.games;

/**
 * One player's score on a level's leaderboard.
 */
public class LeaderBoardRow {
	public String fbUserId;
	public String userName;
	public int score;
}
