/*
 * Plays level 2 on the real headless game, started once for the class, so every test shares one
 * WordBonanzaGame with its helper, block creator and file loader. Each test body runs on the
 * libGDX thread through onGdxThread and starts with loadLevel2, which rereads the level files and
 * builds a new board group. drop reproduces a drag from touch-down to release, and act advances
 * the board's actions in 0.05 second ticks so that snapping, merging and the focus view's
 * animation can run. timerStopped carries the helper's stopTimer call back to the assertions.
 */
package in.veltafen.wordbonza.helper;

import static in.veltafen.HeadlessGame.onGdxThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import in.veltafen.HeadlessGame;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.object.Dynamics;
import in.veltafen.wordbonza.object.ReadWrite;
import in.veltafen.wordbonza.ui.Block;
import in.veltafen.wordbonza.ui.BlockGroup;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Level 2 (COLORS: GREEN across, GOLD and NAVY down, pieces GR+O, EE, NA, LD, VY) built and played
 * through BlockCreater and Helper as GameScreen joins them, on a 480x800 screen.
 */
public class BlockCreaterTest {
	private static WordBonanzaGame game;
	private static Group board;
	/**
	 * Set by the stopTimer callback and cleared on each load, so a test sees only its own level's
	 * win.
	 */
	private static boolean timerStopped;

	@BeforeClass
	public static void startGame() throws Throwable {
		game = HeadlessGame.startGame();
	}

	/**
	 * As GameScreen.addGameElements: read the files, build the board, put the layers and pieces
	 * on one group.
	 */
	private static void loadLevel2() {
		// readFile returns true once level 2's files have been read into the game.
		assertTrue(game.fileLoader.readFile(2, 1));
		Dynamics dynamics = Dynamics.getDynamics(2);
		game.helper.setDynamics(dynamics);
		game.blockCreater.createBlock(2, dynamics);
		// onMerged is left empty; stopTimer fires when the level is won.
		game.helper.setGameScreenCallback(new GameScreenCallback() {
			public void onMerged() {
			}

			public void stopTimer() {
				timerStopped = true;
			}
		});
		timerStopped = false;
		// Children draw in the order they are added, so the pieces draw over the glow, grid and
		// final-block layers.
		board = new Group();
		board.addActor(game.blockCreater.getBlockGroup_Glow());
		board.addActor(game.blockCreater.getBlockGroup_shadow());
		board.addActor(game.blockCreater.getBlockGroup_finalBlock());
		for (BlockGroup group : game.blockCreater.getBlockGroups().values())
			board.addActor(group);
	}

	/**
	 * Picks the piece up, drags it to (x, y) and lets go, as GameScreen's listener does.
	 */
	private static void drop(BlockGroup group, float x, float y) {
		game.helper.touchDownOperation(group, 0, 0);
		// dragToOperation takes an offset from the piece's current position: a piece at (100, 50)
		// dropped at (10, -10) moves by (-90, -60).
		game.helper.dragToOperation(group, x - group.getX(), y - group.getY());
		game.helper.touchUpOperation(group, 0, 0, 0, false, null, null, null);
	}

	private static void act(float seconds) {
		// Fixed 0.05 second ticks; float rounding of t can add one extra tick.
		for (float t = 0; t < seconds; t += 0.05f)
			board.act(0.05f);
	}

	/**
	 * Reports whether a FocusView is among the board's children.
	 */
	private static boolean boardShowsFocusView() {
		for (Actor actor : board.getChildren())
			if (actor instanceof FocusView)
				return true;
		return false;
	}

	@Test
	public void level2BuildsItsBoardFromTheLevelFiles() throws Throwable {
		onGdxThread(new Runnable() {
			public void run() {
				loadLevel2();
				assertEquals(Arrays.asList(1, 2, 3, 4, 5), new ArrayList<Integer>(game.blockCreater.getBlockGroups().keySet()));
				assertEquals("[green, gold, navy]", game.blockCreater.wordList.toString());
				// GREEN 5 + GOLD 4 + NAVY 4 cells, less the G and N each shared with GREEN, gives
				// 11 grid cells.
				assertEquals(11, game.blockCreater.getBlockGroup_shadow().getChildren().size);
				assertEquals("G", game.blockButtons[0][0].getOriginalText());
				// No letter sits at row 1, column 1.
				assertNull(game.blockButtons[1][1]);
				// Row 3, column 4 holds NAVY's Y, which belongs to piece 5 (VY).
				assertSame(game.blockCreater.getBlockGroups().get(5), game.blockButtons[3][4].getParent());
				// The grid sits above the pieces, its origin on the cells pieces snap to.
				float cell = game.blockButtonFinal_Width;
				// The grid's origin lies on a whole cell, so cell positions computed from it match
				// the snap points.
				assertEquals(0, game.blockCreater.getBlockGroup_shadow().getX() % cell, 0);
				assertEquals(0, game.blockCreater.getBlockGroup_shadow().getY() % cell, 0);
				for (BlockGroup group : game.blockCreater.getBlockGroups().values())
					assertTrue(group.getY() + group.getHeight() <= game.blockCreater.getBlockGroup_shadow().getY() + cell);
			}
		});
	}

	@Test
	public void droppingLdUnderGoFormsGoldAndJoinsThePieces() throws Throwable {
		onGdxThread(new Runnable() {
			public void run() {
				loadLevel2();
				float cell = game.blockButtonFinal_Width;
				BlockGroup go = game.blockCreater.getBlockGroups().get(1);
				BlockGroup ld = game.blockCreater.getBlockGroups().get(4);
				// Places GO so that LD, dropped just below and to the right, lands under its O.
				go.setPosition(0, 2 * cell);
				drop(ld, 10, -10);
				act(0.2f);
				assertTrue(game.blockCreater.formedWords.contains("gold", false));
				// G, R and O, plus L and D.
				assertEquals(5, go.getBlocks().size());
				// GO's bounds grow to cover GOLD's column and R beside G.
				assertEquals(2 * game.blockButton_Width, go.getWidth(), 0.01f);
				assertEquals(4 * game.blockButton_Height, go.getHeight(), 0.01f);
				assertNull(ld.getParent());
				// LD's group has left the board and the map, leaving 4 pieces.
				assertEquals(4, game.blockCreater.getBlockGroups().size());
				assertTrue(boardShowsFocusView());
				// The focus view removes itself once its animation ends.
				act(0.5f);
				assertFalse(boardShowsFocusView());
			}
		});
	}

	@Test
	public void pickingUpAPlacedPieceMarksItUnplaced() throws Throwable {
		onGdxThread(new Runnable() {
			public void run() {
				loadLevel2();
				BlockGroup go = game.blockCreater.getBlockGroups().get(1);
				Block g = go.getBlocks().get(0);
				float cell = game.blockButtonFinal_Width;
				// Offsets the group so its first block lands on that block's home cell: the grid
				// origin plus its column and row in cells, less the block's position inside the
				// group.
				go.setPosition(game.blockCreater.getBlockGroup_shadow().getX() + g.getOriginalCol() * cell - g.getX(),
						game.blockCreater.getBlockGroup_shadow().getY() + g.getOriginalRow() * cell - g.getY());
				go.setBlocksPlaced(true);
				game.helper.touchDownOperation(go, 0, 0);
				// Picking a piece up clears its placed flag.
				assertFalse(go.isBlocksPlaced());
			}
		});
	}

	@Test
	public void placingEveryPieceOnItsCellsWinsTheLevel() throws Throwable {
		onGdxThread(new Runnable() {
			public void run() {
				loadLevel2();
				Group shadow = game.blockCreater.getBlockGroup_shadow();
				float cell = game.blockButtonFinal_Width;
				for (BlockGroup group : game.blockCreater.getBlockGroups().values()) {
					Block block = group.getBlocks().get(0);
					float homeX = shadow.getX() + block.getOriginalCol() * cell - block.getX();
					float homeY = shadow.getY() + block.getOriginalRow() * cell - block.getY();
					// The other pieces are set on their cells directly; only piece 5 is dropped
					// slightly off, so the release runs snapping and the win check with every
					// piece already in place.
					if (group == game.blockCreater.getBlockGroups().get(5))
						drop(group, homeX + 10, homeY - 10);
					else
						group.setPosition(homeX, homeY);
				}
				act(0.2f);
				assertTrue(timerStopped);
				assertTrue(game.blockCreater.getBlockGroups().isEmpty());
				// Every cell now shows as a final block, all 11 of them.
				assertEquals(11, game.blockCreater.getBlockGroup_finalBlock().getChildren().size);
				assertTrue(game.blockCreater.getBlockGroup_Glow().isVisible());
			}
		});
	}

	@Test
	public void withNoStoreTheBundledPositionsAreRead() throws Throwable {
		onGdxThread(new Runnable() {
			public void run() {
				ReadWrite stored = game.readWrite;
				// With no store the loader reads the bundled position file; the finally restores
				// the store for later tests that share the game.
				game.readWrite = null;
				try {
					assertTrue(game.fileLoader.readFile(2, 1));
				} finally {
					game.readWrite = stored;
				}
				assertEquals("1,20,400,!!2,300,500,!!3,580,420,!!4,60,120,!!5,420,150,!!\n", BlockCreater.positionString);
			}
		});
	}

	@Test
	public void aMalformedLevelDoesNotLoad() throws Throwable {
		onGdxThread(new Runnable() {
			public void run() {
				// No star time (field 6): FileLoader reports the level as not loaded.
				assertFalse(game.fileLoader.readFile("levels/Broken/I1.txt", "levelBlocksPosition/COLORS/I1_position.txt", "Broken"));
			}
		});
	}
}
