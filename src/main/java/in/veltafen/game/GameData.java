package in.veltafen.game;

import in.veltafen.Assets.AssetsInterface;

/**
 * What a game gives SpiceGame: its level count, its assets and its screen factory.
 */
public class GameData {
	private int maxLevels;
	private AssetsInterface gameAssets;
	private AbstractGameScreenFactory gameFactory;

	public GameData(int maxLevels, AssetsInterface gameAssets, AbstractGameScreenFactory gameFactory) {
		this.maxLevels = maxLevels;
		this.gameAssets = gameAssets;
		this.gameFactory = gameFactory;
	}

	public int getMAxLevels() {
		return maxLevels;
	}

	public AbstractGameScreenFactory getGameFactory() {
		return gameFactory;
	}

	public AssetsInterface getGameAssets() {
		return gameAssets;
	}
}
