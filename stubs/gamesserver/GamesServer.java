// Stand-in for the games server that the games SDK reaches over the network; there is none here.
// It keeps the scores it is sent, in memory, and answers each level's leaderboard from them. It
// knows no names, so players are named by their id, and it runs no A/B tests.
package gamesserver;

import in.veltafen.games.LeaderBoardRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesServer {

    private static final Map<Integer, Map<String, Integer>> scores = new HashMap<Integer, Map<String, Integer>>();

    /**
     * Keeps the player's best score for the level.
     */
    public static synchronized void submitScore(String userId, int level, int score) {
        Map<String, Integer> levelScores = scores.get(level);
        if (levelScores == null) {
            levelScores = new HashMap<String, Integer>();
            scores.put(level, levelScores);
        }
        Integer best = levelScores.get(userId);
        if (best == null || score > best) {
            levelScores.put(userId, score);
        }
    }

    public static synchronized List<LeaderBoardRow> getLeaderBoard(int level) {
        List<LeaderBoardRow> rows = new ArrayList<LeaderBoardRow>();
        if (scores.containsKey(level)) {
            for (Map.Entry<String, Integer> entry : scores.get(level).entrySet()) {
                LeaderBoardRow row = new LeaderBoardRow();
                row.fbUserId = entry.getKey();
                row.userName = entry.getKey();
                row.score = entry.getValue();
                rows.add(row);
            }
        }
        return rows;
    }

    public static String getAbTagProps() {
        return "{}";
    }
}
