package in.veltafen.wordbonza.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import in.veltafen.game.SpiceGame;

/**
 * 
 * This class is used for playing the sound.
 * Sounds are loaded from the internal files and kept.
 * 
 */
public class SoundUtils {

	
	//static instance
	 public static SoundUtils instance = null;
	 
	 
	// sounds variable to be played when user tapped on grid.
	private Sound touchDownSound = Gdx.audio.newSound(Gdx.files
			.internal("sounds/gridPick.mp3"));

	// sounds variable to play when level completed.
	private Sound win = Gdx.audio.newSound(Gdx.files
			.internal("sounds/win.mp3"));

	// sounds variable to play on a merge.
	private Sound mergedSound = Gdx.audio.newSound(Gdx.files
			.internal("sounds/merge.mp3"));

	// sounds variable to be played when user lift his finger from the grid.
	private Sound touchUpSound = Gdx.audio.newSound(Gdx.files
			.internal("sounds/drop.mp3"));
	
	// sounds variable for a selected value.
	private Sound selected= Gdx.audio.newSound(Gdx.files
			.internal("sounds/drop.mp3"));
	
	
	/**
	 * Returns the singleton instance of the SoundUtil.
	 * @return the shared instance
	 */
	 public static SoundUtils getInstance() {
		 
	        // The sounds load on the first call, since the fields are created with the instance;
	        // libGDX audio must be up by then.
	        if(instance == null) {
	            instance = new SoundUtils();
	        }
	        return instance;
	    }
	
	
	
	
	/**
	 * Will be called when user tapped on grid.
	 * 
	 * @param game 
	 */
	public void playTouchDownSound(SpiceGame game) {
		// Plays only when the game has sound enabled; the setting is read on every call, so a
		// toggle takes effect at once.
		if (game.isSoundEnabled() && touchDownSound != null) {
			touchDownSound.play();
		}

	}

	
	/**
	 * Will be called on a merge.
	 * 
	 * @param game
	 */
	public void playMergedSound(SpiceGame game) {

		if (game.isSoundEnabled() && mergedSound != null) {
			mergedSound.play();
		}
	}

	
	/**
	 * Will be called when user failed to merge.
	 * 
	 * @param game
	 */
	public void playNotMergedSound(SpiceGame game) {

		// A failed merge plays the drop sound loaded for touch-up.
		if (game.isSoundEnabled() && touchUpSound != null) {
			touchUpSound.play();
		}
	}

	
	/**
	 * Will be called when level is completed.
	 * 
	 * @param game
	 */
	public void playWinSound(SpiceGame game) {

		if (game.isSoundEnabled() && win != null) {
			win.play();
		}
	}
	
}
