package in.veltafen;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.wordbonza.Assets.GameScreenAssets;
import in.veltafen.wordbonza.game.WordBonanzaGame;
import in.veltafen.wordbonza.helper.BlockCreater;
import in.veltafen.wordbonza.helper.Helper;
import in.veltafen.wordbonza.object.FileLoader;
import in.veltafen.wordbonza.object.ReadWrite;

/**
 * libGDX without a window for tests, and the game in it.
 */
public class HeadlessGame {
	/** Nothing stored on the device, so levels start from the bundled positions. */
	public static final ReadWrite NOTHING_STORED = new ReadWrite() {
		public boolean write(String fileName, String levelName, String objsPositions) {
			return false;
		}

		public String read(String fileName, String levelName) {
			return null;
		}
	};
	private static WordBonanzaGame game;
	private static HeadlessApplication app;
	private static Thread appThread;

	/**
	 * A headless app, its preferences kept apart from the desktop start's, with a GL where shaders
	 * "compile" and everything else answers 0, so textures and fonts load. The last app is ended
	 * first: on exit its thread takes its lifecycle lock and then Timer's, and Timer.instance()
	 * below takes them the other way round, so the two could deadlock.
	 */
	public static void start() {
		if (app != null) {
			app.exit();
			try {
				appThread.join();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs-test/";
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config) {
			{
				appThread = mainLoopThread;
			}
		};
		// Timers made under an earlier app stop when Gdx.files changes: start the timer thread for
		// this one, so Block's timer can schedule.
		Timer.instance();
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
						&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS))
					((IntBuffer) args[2]).put(0, 1);
				if (name.equals("glCreateShader") || name.equals("glCreateProgram"))
					return 1;
				Class<?> type = method.getReturnType();
				return type == int.class ? 0 : type == boolean.class ? false : type == String.class ? "" : null;
			}
		});
	}

	/**
	 * Starts the app and, on its thread, the game on a 480x800 screen as WordBonanzaGame.create
	 * sets it up, without the screens, with the game screen's assets loaded.
	 */
	public static WordBonanzaGame startGame() throws Throwable {
		start();
		onGdxThread(new Runnable() {
			public void run() {
				AppSettings.SCREEN_W = 480;
				AppSettings.SCREEN_H = 800;
				game = new WordBonanzaGame(NOTHING_STORED);
				game.width = 480;
				game.height = 800;
				game.topHeight = 800 * 0.885f;
				game.blockPlacedScaleRatio = 0.9f;
				game.blockCreater = new BlockCreater(game);
				game.fileLoader = new FileLoader(game);
				game.helper = new Helper(game);
				GameScreenAssets assets = new GameScreenAssets();
				assets.loadFont();
				assets.loadImages();
			}
		});
		return game;
	}

	/**
	 * Runs on libGDX's thread, where the game runs and Block's timer posts its tasks.
	 */
	public static void onGdxThread(final Runnable body) throws Throwable {
		final Throwable[] thrown = new Throwable[1];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					body.run();
				} catch (Throwable t) {
					thrown[0] = t;
				}
				done.countDown();
			}
		});
		if (!done.await(60, TimeUnit.SECONDS))
			throw new AssertionError("libGDX's thread did not run the task");
		if (thrown[0] != null)
			throw thrown[0];
	}
}
