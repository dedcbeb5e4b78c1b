/*
 * Loads the images, font and two text files of the map and leaderboard screen into static fields
 * that other code reads. getInstance gives one shared object, and loadImages and loadFont must run
 * on it before those fields are read, since until then they are null. getTextureRegion instead
 * loads regions on demand and caches them per name.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

import java.util.HashMap;

public class LeadearMapAssests implements AssetsInterface{

	private static LeadearMapAssests instance;
	
	/**
	 * Creates the object on the first call and returns that same object on every later call.
	 */
	public static LeadearMapAssests getInstance(){
		if(instance == null){
			instance = new LeadearMapAssests();
		}
		return instance;
	}
	
	public static TextureRegion Mag_bg_region;
	public static TextureRegion dottedLine,
			emptyblock, playedLevel, lockedLevel, star, diabledstar;
	public static TextureRegion photoFrame,photoFrameFriends,defaultImage,coinBoard,coinIcon;
	public static String mapString;
	public static String mapIconsString;
	
	@Override
	public void loadImages() {
		Mag_bg_region = loadRegion("newmap/map_bg_middle.png");
		dottedLine = loadRegion("newmap/grid_border.png");
		emptyblock = loadRegion("newmap/grid_block.png");
		playedLevel = loadRegion("newmap/Level_Unlocked.png");
		lockedLevel = loadRegion("newmap/Level_Locked.png");

		star = loadRegion("newmap/star.png");
		diabledstar = loadRegion("newmap/star_blank.png");
		
		photoFrame = loadRegion("newmap/photo_frame.png");
		photoFrameFriends = loadRegion("newmap/photo_frame_friends.png");
		defaultImage=loadRegion("newmap/userIcon.png");
		coinBoard=loadRegion("newmap/coin_board.png");
		coinIcon=loadRegion("newmap/coin.png");
		
		// Each file is read whole into one string, with no parsing here.
		mapString = Gdx.files.internal("newmap/map.txt").readString();
		mapIconsString = Gdx.files.internal("newmap/map_icons_config.txt").readString();
	}

    /**
     * Each call makes a new Texture, so one file loaded twice gives two textures; linear filtering
     * smooths the image when it is drawn scaled.
     */
    private TextureRegion loadRegion(String file) {
		TextureRegion textureRegion = new TextureRegion(new Texture(file));  
		textureRegion.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		return textureRegion;
	}

	@Override
	public void loadAnimations() {
		
	}
	
	public static Label.LabelStyle leaderBoardFont;
	@Override
	public void loadFont() {
		leaderBoardFont = new Label.LabelStyle();
		leaderBoardFont.font = loadFontUsingFilter("newmap/gameGridFont.fnt");
	}
	
	public static BitmapFont loadFontUsingFilter(String file) {
		BitmapFont gameFont = new BitmapFont(Gdx.files.internal(file), false);
		// Glyph size follows the world size ratio: a ratio of 0.5 draws text at half the size set
		// in the .fnt file.
		gameFont.getData().setScale(AppSettings.getWorldSizeRatio());
		// A font can span several page textures, so the filter is set on each one.
		for (int i = 0; i < gameFont.getRegions().size; i++) {
			gameFont.getRegion(i)
					.getTexture()
					.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
		return gameFont;
	}
	
	@Override
	public void loadSound() {
		
	}

	HashMap<String, TextureRegion> texture_region_files = new HashMap<String,TextureRegion>();
	
	/**
	 * The name is relative to the newmap folder: a first request for "coin.png" loads
	 * "newmap/coin.png" and stores it, and later requests return that same region.
	 */
	public TextureRegion getTextureRegion(String region_file_name) {
		if(!(texture_region_files.containsKey(region_file_name))) {
			texture_region_files.put(region_file_name, loadRegion("newmap/"+region_file_name));
		}
		return texture_region_files.get(region_file_name);
	}
	
}
