package in.veltafen.Assets;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Array;

/**
 * Loads the splash group first, then the common groups and the queued ones.
 */
public class AssetsLoader {

	public static boolean isAssetLoadComplete;

	private static AssetsLoader instance;

	private Array<AssetsInterface> assetsToLoad = new Array<AssetsInterface>();

	public static AssetsLoader getInstance(Game game) {
		if (instance == null)
			instance = new AssetsLoader();
		return instance;
	}

	public void addToAssetsToLoadList(AssetsInterface assets) {
		assetsToLoad.add(assets);
	}

	public void loadSplashAssets() {
		load(SplashAssets.getInstance());
	}

	/**
	 * Nothing else loads CommonAssets and LeadearMapAssests, and every screen uses them.
	 */
	public void loadAllAssets() {
		load(CommonAssets.getInstance());
		load(LeadearMapAssests.getInstance());
		for (AssetsInterface assets : assetsToLoad)
			load(assets);
	}

	/**
	 * Fonts come first: GameScreenAssets.loadFont makes the object its images are put on.
	 */
	private void load(AssetsInterface assets) {
		assets.loadFont();
		assets.loadImages();
		assets.loadAnimations();
		assets.loadSound();
	}
}
