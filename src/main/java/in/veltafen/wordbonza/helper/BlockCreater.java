package in.veltafen.wordbonza.helper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.object.Dynamics;
import in.veltafen.wordbonza.object.TutorialObject;
import in.veltafen.wordbonza.ui.Block;
import in.veltafen.wordbonza.ui.BlockGroup;
import in.veltafen.wordbonza.ui.Shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Builds the board of a level from the strings FileLoader read: the grid (shadow), its glow, the
 * layer for placed tiles and the draggable pieces with their start positions.
 * 
 * The grid is rows*cols comma-separated cells, row 0 on top: "." is blank, a letter cell is
 * LETTER pieceId [h|i], e.g. G1, E12, A3i. The position file holds "id,x,y,!!" records in
 * 720x1280 design space.
 */
public class BlockCreater {
	public static String squareString;
	public static String positionString;
	/**
	 * Flag of each cell, row-major: "h", "i" or "".
	 */
	public static List<String> listOfExtra = new ArrayList<String>();

	private WordBonanzaGame game;

	public int secondsToAchieve2Stars;
	public float secondsToAchieve3Stars, secondsToAchieve1Stars;
	public Array<String> wordList, formedWords;
	public TutorialObject tutorialObject;
	public int maxGroups;
	public Group blockGroup_glow;

	private Group blockGroup_shadow, blockGroup_finalBlock;
	private TreeMap<Integer, BlockGroup> blockGroups;
	private HashMap<Integer, Vector2> initialPositionMap;
	private int[][] blockPlacedArray;

	public BlockCreater(WordBonanzaGame game) {
		this.game = game;
		wordList = new Array<String>();
	}

	public void createBlock(int level, Dynamics dynamics) {
		// FileLoader only sets the tutorial for map levels, so one left from them must not run here.
		if (level > 1000)
			tutorialObject = null;
		int rows = game.rows, cols = game.cols;
		int width = game.blockButtonFinal_Width, height = game.blockButtonFinal_Height;

		String[] cells = squareString.trim().split(",");

		initialPositionMap = new HashMap<Integer, Vector2>();
		blockPlacedArray = new int[rows][cols];
		game.blockButtons = new Block[rows][cols];
		listOfExtra = new ArrayList<String>();
		formedWords = new Array<String>();

		// The board origin sits on the cell lattice that release snaps to, the grid high up and
		// centred, so pieces start below it.
		float shadowX = width * Math.max(0, (int) ((game.width / width - cols) / 2));
		float shadowY = height * Math.max(0, (int) (game.topHeight / height) - (rows + 1));

		blockGroup_shadow = new Group();
		blockGroup_shadow.setBounds(shadowX, shadowY, cols * width, (rows + 1) * height);
		blockGroup_glow = new Group();
		blockGroup_glow.setPosition(shadowX, shadowY);
		blockGroup_glow.setVisible(false);
		blockGroup_glow.setTouchable(Touchable.disabled);
		blockGroup_finalBlock = new Group();

		blockGroups = new TreeMap<Integer, BlockGroup>();
		for (int index = 0; index < cells.length; index++) {
			String cell = cells[index];
			listOfExtra.add("");
			if (cell.equals("."))
				continue;
			int r = index / cols, c = index % cols;
			char last = Character.toLowerCase(cell.charAt(cell.length() - 1));
			if (last == 'h' || last == 'i') {
				listOfExtra.set(index, "" + last);
				cell = cell.substring(0, cell.length() - 1);
			}
			String letter = cell.substring(0, 1).toUpperCase();
			int id = Integer.parseInt(cell.substring(1));

			Shadow shadow;
			if (last == 'h' || (last == 'i' && dynamics.isLetterVisibilityEnabled() && dynamics.isShowHiddenOnShadow()))
				shadow = new Shadow(GameScreenAssets.getAssetObject().gameScreen_target_block, letter, game);
			else
				shadow = new Shadow(GameScreenAssets.getAssetObject().gameScreen_target_block, game);
			shadow.setSize(width, height);
			shadow.setPosition(c * width, (rows - r) * height);
			blockGroup_shadow.addActor(shadow);

			Image glow = new Image(GameScreenAssets.getAssetObject().gameScreen_target_block_glow);
			glow.setSize(glow.getWidth() * AppSettings.getWorldSizeRatio(), glow.getHeight() * AppSettings.getWorldSizeRatio());
			glow.setPosition(c * width + (width - glow.getWidth()) / 2, (rows - r) * height + (height - glow.getHeight()) / 2);
			blockGroup_glow.addActor(glow);

			BlockGroup group = blockGroups.get(id);
			if (group == null) {
				group = new BlockGroup(game, dynamics.isShowStamina());
				blockGroups.put(id, group);
			}
			Block block = new Block(game, letter);
			block.setSize(width, height);
			block.setOrigin(width / 2f, height / 2f);
			block.setKeyOfGroup(id);
			block.setOriginalRowColumn(c, rows - r);
			group.addActor(block);
			block.setOriginalPosition(c, rows - r, shadowX, shadowY);
			if (dynamics.isLetterVisibilityEnabled() && getVisibilityForIndex(r, c))
				block.setInvisible(true);
			game.blockButtons[r][c] = block;
		}

		// Start positions by piece id.
		HashMap<Integer, Vector2> points = new HashMap<Integer, Vector2>();
		for (String record : positionString.trim().split("!!")) {
			String[] parts = record.split(",");
			points.put(Integer.parseInt(parts[0]), new Vector2(Integer.parseInt(parts[1]) * game.width / 720f, Integer.parseInt(parts[2]) * game.height / 1280f));
		}
		for (Integer id : blockGroups.keySet()) {
			BlockGroup group = blockGroups.get(id);
			normalise(group, width, height);
			group.manageConnections();

			Vector2 point = points.get(id);
			group.setPosition(point.x, point.y);
			initialPositionMap.put(id, point);
		}
		maxGroups = blockGroups.size();
	}

	/**
	 * Moves the lowest and leftmost block to 0 and sizes the group around its blocks. Uses
	 * setX/setY, since Block.setPosition resizes the group.
	 */
	private void normalise(BlockGroup group, int width, int height) {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = 0, maxY = 0;
		for (Block block : group.getBlocks()) {
			minX = Math.min(minX, block.getX());
			minY = Math.min(minY, block.getY());
			maxX = Math.max(maxX, block.getX());
			maxY = Math.max(maxY, block.getY());
		}
		for (Block block : group.getBlocks()) {
			block.setX(block.getX() - minX);
			block.setY(block.getY() - minY);
		}
		group.setSize(maxX - minX + width, maxY - minY + height);
	}

	public TreeMap<Integer, BlockGroup> getBlockGroups() {
		return blockGroups;
	}

	public HashMap<Integer, Vector2> getInitialPositionMap() {
		return initialPositionMap;
	}

	public Group getBlockGroup_shadow() {
		return blockGroup_shadow;
	}

	public Group getBlockGroup_Glow() {
		return blockGroup_glow;
	}

	public Group getBlockGroup_finalBlock() {
		return blockGroup_finalBlock;
	}

	public int[][] getBlockPlacedArray() {
		return blockPlacedArray;
	}

	/**
	 * Letter of the cell, row 0 on top; "" for a blank cell. Helper always reveals hidden ones.
	 */
	public String getBlockButtonName(int row, int col, boolean reveal) {
		Block block = game.blockButtons[row][col];
		return block == null ? "" : block.getOriginalText();
	}

	/**
	 * True when the cell's letter is hidden on its piece in the letter-visibility modes.
	 */
	public boolean getVisibilityForIndex(int row, int col) {
		return !listOfExtra.get(game.cols * row + col).equals("");
	}

	/**
	 * true pulses the grid glow; false hides it.
	 */
	public void showGlow(boolean show) {
		blockGroup_glow.clearActions();
		blockGroup_glow.setVisible(show);
		if (show)
			blockGroup_glow.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.5f, 1f), Actions.alpha(1f, 1f))));
	}
}
