package in.veltafen.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import in.veltafen.screens.ScreenManager;

public class ScreenshotFactory {

	/**
	 * Saves the screen as a PNG in external storage, where the share intent can read it, and
	 * returns its absolute path, or null when it cannot be saved.
	 */
	public static String saveScreenshot() {
		try {
			// Called from a touch listener, before the frame is drawn: the back buffer holds nothing
			// defined since the last swap, so the screen is drawn into it first.
			ScreenManager.getCurrentStage().draw();
			int width = Gdx.graphics.getBackBufferWidth();
			int height = Gdx.graphics.getBackBufferHeight();
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
			// Opaque, whatever alpha the frame buffer holds.
			for (int i = 3; i < pixels.length; i += 4)
				pixels[i] = (byte) 255;
			Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			FileHandle file = Gdx.files.external("screenshot.png");
			PixmapIO.writePNG(file, pixmap);
			pixmap.dispose();
			return file.file().getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
