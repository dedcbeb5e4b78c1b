/*
 * Holds one looping background track, created on the first playMusic that finds sound on and
 * reused after that. playMusic does nothing while sound is off. stopMusic does nothing before any
 * track exists.
 */
package in.veltafen.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

import in.veltafen.cloudsync.CloudSynchronizer;

/**
 * Background music, played in a loop while sound is on.
 */
public class AudioManager {

	private static AudioManager instance;

	private Music music;

	public static AudioManager getInstance() {
		if (instance == null)
			instance = new AudioManager();
		return instance;
	}

	public void playMusic() {
		if (!CloudSynchronizer.getInstance().isSoundEnabled())
			return;
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.mp3"));
			music.setLooping(true);
		}
		music.play();
	}

	public void stopMusic() {
		if (music != null)
			music.stop();
	}
}
