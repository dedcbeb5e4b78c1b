package in.veltafen.game;

import in.veltafen.facebook.FbHandler;
import in.veltafen.games.GamesSDK;
import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The connected player's standing among the other players on the games SDK's leaderboards.
 * Without a connected player every leaderboard is empty.
 */
public class LeaderBoards {
	private SpiceGame game;

	public LeaderBoards(SpiceGame game) {
		this.game = game;
	}

	/**
	 * 1 is the best; 0 means no score or no connected player. The score also goes to the games
	 * server, which keeps the player's best.
	 */
	public int getRankInLeaderBoard(int score, int level) {
		if (score <= 0 || FbHandler.isUserFBConnected(game) != 1)
			return 0;
		game.getSdkObject().getGamesSDK().submitScore(level, score);
		int rank = 1;
		for (LeaderBoardRow row : getOtherPlayersRows(level)) {
			if (isBetter(row.score, score))
				rank++;
		}
		return rank;
	}

	/**
	 * The best of the players that the score beats, or null.
	 */
	public LeaderBoardRow getFBUserBeatenId(int score, int level) {
		LeaderBoardRow beaten = null;
		for (LeaderBoardRow row : getOtherPlayersRows(level)) {
			if (isBetter(score, row.score) && (beaten == null || isBetter(row.score, beaten.score)))
				beaten = row;
		}
		return beaten;
	}

	/**
	 * The other players' rows of each level under "LevelNumber_<level>".
	 */
	public Map<String, List<LeaderBoardRow>> getMap() {
		Map<String, List<LeaderBoardRow>> map = new HashMap<String, List<LeaderBoardRow>>();
		for (int level = 1; level <= game.getTotalLevels(); level++)
			map.put("LevelNumber_" + level, getOtherPlayersRows(level));
		return map;
	}

	private boolean isBetter(int score, int otherScore) {
		return game.isScoringAscending() ? score < otherScore : score > otherScore;
	}

	private List<LeaderBoardRow> getOtherPlayersRows(int level) {
		List<LeaderBoardRow> rows = new ArrayList<LeaderBoardRow>();
		if (FbHandler.isUserFBConnected(game) == 1) {
			GamesSDK gamesSdk = game.getSdkObject().getGamesSDK();
			for (LeaderBoardRow row : gamesSdk.getLeaderBoard(level)) {
				if (!row.fbUserId.equals(gamesSdk.getCurrentGameUser().getUserFBId()))
					rows.add(row);
			}
		}
		return rows;
	}
}
