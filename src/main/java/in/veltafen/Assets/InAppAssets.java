/*
 * Loads the coin shop pop-up images from a single texture atlas into static regions that the
 * pop-ups read. Only loadImages does any work; the other three loaders are empty because this
 * group has no fonts, animations or sounds.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Images of the coin shop pop-ups.
 */
public class InAppAssets implements AssetsInterface {

	private static InAppAssets instance;

	/**
	 * These are static, so they stay null until loadImages has run, and every caller shares the
	 * one set.
	 */
	public static TextureRegion popUpBoardTexture, closeButtonTexture, hundredCoinsTexture,
			twoFiftyCoinsTexture, thousandCoinsTexture, dollarButtonTexture, getCoinsTexture;

	private static final String FILE_INAPP_ATLAS = "inapp/inapp.atlas";

	public static InAppAssets getInstance() {
		if (instance == null)
			instance = new InAppAssets();
		return instance;
	}

	@Override
	public void loadImages() {
		// A new atlas is built on each call. A name that is missing from the atlas leaves its
		// field null, because findRegion returns null for it.
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(FILE_INAPP_ATLAS));
		popUpBoardTexture = atlas.findRegion("pop_up_board");
		closeButtonTexture = atlas.findRegion("close");
		hundredCoinsTexture = atlas.findRegion("hundred_coins");
		twoFiftyCoinsTexture = atlas.findRegion("two_fifty_coins");
		thousandCoinsTexture = atlas.findRegion("thousand_coins");
		dollarButtonTexture = atlas.findRegion("dollar_button");
		getCoinsTexture = atlas.findRegion("get_coins");
	}

	@Override
	public void loadAnimations() {
	}

	@Override
	public void loadFont() {
	}

	@Override
	public void loadSound() {
	}
}
