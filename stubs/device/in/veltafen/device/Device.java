package in.veltafen.device;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3WindowAdapter;
import com.sun.net.httpserver.HttpServer;

import in.veltafen.wordbonanza.MainActivity;
import in.veltafen.wordbonanza.R;
import in.veltafen.wordbonanza.superClasses.BaseActivity;
import in.veltafen.wordbonza.game.WordBonanzaGame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stands for the Android device. Robolectric runs MainActivity (its real onCreate chain) and libGDX's
 * desktop backend draws the activity's game in a portrait window; each frame the main looper is
 * idled so the Android side's posts run, and Escape is the back key. `mvn test -Pplay` runs play(),
 * which returns when the window closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class Device {

	@Test
	public void play() throws Exception {
		start(null);
	}

	/**
	 * Runs the game until its window closes; eachFrame, if given, runs every frame after the looper.
	 */
	public static void start(final Runnable eachFrame) throws Exception {
		HttpServer contentServer = ContentServer.start();
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

			Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
			config.setTitle(activity.getString(R.string.app_name));
			config.setWindowedMode(480, 800);
			config.setWindowListener(new Lwjgl3WindowAdapter() {
				@Override
				public void created(Lwjgl3Window window) {
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							ShadowLooper.idleMainLooper();
							// The device's back key is Escape.
							if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
								Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
							}
							if (eachFrame != null) {
								eachFrame.run();
							}
							Gdx.app.postRunnable(this);
						}
					});
				}
			});
			new Lwjgl3Application(game(activity), config);
		} finally {
			contentServer.stop(0);
		}
	}

	/**
	 * The activity's protected `game`.
	 */
	public static WordBonanzaGame game(BaseActivity activity) throws Exception {
		Field game = BaseActivity.class.getDeclaredField("game");
		game.setAccessible(true);
		return (WordBonanzaGame) game.get(activity);
	}
}
