/*
 * Loads the social images (Facebook buttons, life icon and request boards) from a single texture
 * atlas into static regions. Only loadImages does any work; the other loaders are empty, so
 * AssetsLoader's call order has no effect here.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Images of the Facebook buttons, lives and request pop-ups.
 */
public class SocialAssets implements AssetsInterface {

	private static SocialAssets instance;

	/**
	 * These are static and null until loadImages runs. RequestGroup and PopUpManager read
	 * patchTexure and secondaryPopUpBoard from here, so this group must be loaded before they are
	 * built.
	 */
	public static TextureRegion connectFBButtonTexture, logoutFBButtonTexture, lifeIconTexture,
			messageButtonTexture, patchTexure, acceptButtonTexture, askButtonTexture,
			secondaryPopUpBoard;

	private static final String FILE_SOCIAL_ATLAS = "social/social.atlas";

	public static SocialAssets getInstance() {
		if (instance == null)
			instance = new SocialAssets();
		return instance;
	}

	@Override
	public void loadImages() {
		// Every call builds a fresh atlas. Any region name absent from the atlas leaves its field
		// null, because findRegion returns null.
		TextureAtlas atlas = new TextureAtlas(Gdx.files.internal(FILE_SOCIAL_ATLAS));
		connectFBButtonTexture = atlas.findRegion("connect_fb");
		logoutFBButtonTexture = atlas.findRegion("logout_fb");
		lifeIconTexture = atlas.findRegion("life_icon");
		messageButtonTexture = atlas.findRegion("message");
		patchTexure = atlas.findRegion("patch");
		acceptButtonTexture = atlas.findRegion("accept");
		askButtonTexture = atlas.findRegion("ask");
		secondaryPopUpBoard = atlas.findRegion("secondary_pop_up_board");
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
