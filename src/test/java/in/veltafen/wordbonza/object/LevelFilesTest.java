/*
 * Loads every map level from 1 to 160 and then every level of every category on libGDX's thread,
 * building each board as the game screen does. It checks that every run of two or more letters,
 * read across rows and down columns, is in that level's word list. check uses the shared static
 * game set up once before the loops.
 */
package in.veltafen.wordbonza.object;

import static in.veltafen.HeadlessGame.onGdxThread;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import in.veltafen.HeadlessGame;
import in.veltafen.category.CategoryDetails;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.utils.CategoryListImpl;

import org.junit.Test;

public class LevelFilesTest {
	private static WordBonanzaGame game;

	@Test
	public void everyMapAndCategoryLevelBuildsWithItsRunsInItsWordList() throws Throwable {
		game = HeadlessGame.startGame();
		onGdxThread(new Runnable() {
			public void run() {
				for (int level = 1; level <= 160; level++)
					check(level);
				// The category list is set before the loop reads its length and each category's
				// max level.
				CategoryDetails.setCategoryObj(new CategoryListImpl());
				for (int c = 1; c <= CategoryDetails.getCategoryList().length; c++)
					for (int l = 1; l <= CategoryDetails.getMaxLevel(c); l++)
						check(CategoryDetails.generateLevelNo(c, l));
			}
		});
	}

	/** Opens the level as GameScreen does; every run of two or more letters must be a listed word. */
	private static void check(int level) {
		String name = FileLoader.getLevelName(level);
		// A file without a word list would leave the last level's list in place.
		game.blockCreater.wordList = new Array<String>();
		assertTrue(name, game.fileLoader.readFile(level, 1));
		game.blockCreater.createBlock(level, Dynamics.getDynamics(level));
		assertFalse(name, game.blockCreater.getBlockGroups().isEmpty());
		StringBuilder lines = new StringBuilder();
		// With across 0 the grid is read row by row; with across 1 the indices are swapped, so it
		// is read column by column. A space follows each line so that runs never join across
		// lines.
		for (int across = 0; across < 2; across++)
			for (int i = 0; i < (across == 0 ? game.rows : game.cols); i++, lines.append(' '))
				for (int j = 0; j < (across == 0 ? game.cols : game.rows); j++) {
					String letter = across == 0 ? game.blockCreater.getBlockButtonName(i, j, true) : game.blockCreater.getBlockButtonName(j, i, true);
					// Empty cells become spaces and so split runs. For example, a row of c, a, t,
					// an empty cell and x gives "cat x"; "cat" is looked up, and the single x
					// passes the length check.
					lines.append(letter.length() == 0 ? " " : letter.toLowerCase());
				}
		// trim and the split on one or more spaces drop the empty pieces that blank cells and line
		// ends would leave.
		for (String run : lines.toString().trim().split(" +"))
			assertTrue(name + ": " + run + " not in " + game.blockCreater.wordList, run.length() < 2 || game.blockCreater.wordList.contains(run, false));
	}
}
