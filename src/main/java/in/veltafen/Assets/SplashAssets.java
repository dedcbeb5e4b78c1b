/*
 * Loads the splash screen images into static fields: three regions looked up by name in one atlas,
 * and a white background from its own texture.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SplashAssets implements AssetsInterface{

	private static SplashAssets instance;

    public static TextureAtlas splashAtlas;
   
	public static SplashAssets getInstance(){
		if(instance == null){
			instance = new SplashAssets();
		}
		return instance;
	}

    /**
     * Opens the atlas on first use and returns the same one afterwards.
     */
    public static TextureAtlas getSplashAtlas() {
        if (splashAtlas == null)
            splashAtlas = new TextureAtlas(Gdx.files.internal(FILE_SPLASH_IMAGE_ATLAS));
        return splashAtlas;
    }
	
	//SPLASH
	public static TextureRegion loadingTexture,splashDarkGreenLine,logoTexture,smallWhiteBg;
	
	private static final String FILE_SPLASH_IMAGE_ATLAS = "splash/splash.atlas";
	
	@Override
	public void loadImages() {

		// findRegion gives null for a name missing from the atlas, which leaves that field null.
		splashDarkGreenLine = getSplashAtlas().findRegion("darkgreen_line");
		loadingTexture = getSplashAtlas().findRegion("green_line");	
		logoTexture = getSplashAtlas().findRegion("logo");	
		smallWhiteBg = new TextureRegion(new Texture("splash/white_bg.png"));
		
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
