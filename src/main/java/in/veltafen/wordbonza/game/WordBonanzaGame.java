/*
 * Game entry class that extends SpiceGame with layout state for a grid of Block buttons and with
 * helper objects built in create. create reads the screen size from AppSettings, derives the top
 * area height and builds the block, file and helper objects. setBasicConfig later sizes square
 * blocks from rows and cols. getGameUtilities reports 160 levels with this package's assets and
 * screen factory, and render installs the category list on its first call before delegating to
 * SpiceGame.
 */
package in.veltafen.wordbonza.game;

import com.badlogic.gdx.Gdx;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.Assets.AssetsInterface;
import in.veltafen.game.AbstractGameScreenFactory;
import in.veltafen.game.GameData;
import in.veltafen.game.SpiceGame;
import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.helper.BlockCreater;
import in.veltafen.wordbonza.helper.Helper;
import in.veltafen.wordbonza.object.FileLoader;
import in.veltafen.wordbonza.object.ReadWrite;
import in.veltafen.wordbonza.ui.Block;
import in.veltafen.wordbonza.utils.CategoryListImpl;

public class WordBonanzaGame extends SpiceGame {
	public Block[][] blockButtons;
	public int blockButtonFinal_Width, blockButtonFinal_Height;
	public float width, height, topHeight, lowerMargin;
	public float blockPlacedScaleRatio;
	public String acivementMessage;
	public int blockButton_Width, blockButton_Height, rows = 5, cols = 5;
	/**
	 * 26 lowercase letters, so index 0 is "a" and index 25 is "z".
	 */
	public static final String alphabets[] = { "a", "b", "c", "d", "e",

	"f", "g", "h", "i", "j",

	"k", "l", "m", "n", "o",

	"p", "q", "r", "s", "t",

	"u", "v", "w", "x", "y", "z" };
	public BlockCreater blockCreater;
	public FileLoader fileLoader;
	public Helper helper;
	public ReadWrite readWrite;

	public WordBonanzaGame(ReadWrite readWrite) {
		super();
		this.readWrite = readWrite;
	}

	public void create() {

		super.create();

		width = AppSettings.SCREEN_W;
		height = AppSettings.SCREEN_H;
		// The top area is 88.5% of screen height, and setBasicConfig fits the grid into 80% of it.
		topHeight = height * 0.885f;
		lowerMargin = 0;
		blockPlacedScaleRatio = 0.9f;
		blockCreater = new BlockCreater(this);

		fileLoader = new FileLoader(this);
		helper = new Helper(this);
		Gdx.input.setCatchBackKey(true);
		setLevelScreenType(LevelScreenType.MAP);

		String iconPath = "http://icons.example:8080/HangmanOnGooglePlus/images/fb_score_banner2.png";

		setIconPath(iconPath);

	}

	@Override
	public GameData getGameUtilities() {
		int totalLevels = 160;
		AbstractGameScreenFactory gameScreenFactory = new GameScreenFactory();
		AssetsInterface gameScreenAssets = new GameScreenAssets();
		return new GameData(totalLevels, gameScreenAssets, gameScreenFactory);
	}

	public void setBasicConfig(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		// Divides whichever of width and 80% of topHeight is smaller: with width 480 and height
		// 800, topHeight is 708 and 0.8 × 708 = 566.4, so 480 / (5 + 2) ≈ 68.57, truncated to 68.
		blockButtonFinal_Width = (int) (width < (topHeight * 0.8f) ? width / (cols + 2) : (topHeight * 0.8f) / (rows + 2));
		blockButtonFinal_Height = blockButtonFinal_Width;
		blockButton_Width = blockButtonFinal_Width;
		blockButton_Height = blockButtonFinal_Height;
	}

	private boolean isCategoryInitialized;

	@Override
	public void render() {
		// Deferred to the first render, which runs after create, and the flag keeps it from
		// running again.
		if (!isCategoryInitialized) {
			setCategoryInterface(new CategoryListImpl());
			isCategoryInitialized = true;
		}
		super.render();
	}

}
