// Stand-in for MTX's AbstractScreen (MTX, a libGDX helper framework that no registry serves),
// written from the callers here: a Screen with its own Stage sized to the screen, a seconds
// counter and the back key.
package com.moribitotech.mtx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.moribitotech.mtx.settings.AppSettings;

public abstract class AbstractScreen implements Screen {

	protected Game game;
	private Stage stage;
	private float secondsTime;
	private boolean backButtonActive;

	/**
	 * The stage is made here, because subclasses use it in their constructors, and it takes the
	 * input at once.
	 */
	public AbstractScreen(Game game, String screenName) {
		this.game = game;
		stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H));
		stage.addListener(new InputListener() {
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
				if (keycode == Input.Keys.BACK && backButtonActive) {
					keyBackPressed();
					return true;
				}
				return false;
			}
		});
		Gdx.input.setInputProcessor(stage);
	}

	public Stage getStage() {
		return stage;
	}

	/**
	 * Seconds since the screen was made or the counter was last set.
	 */
	public float getSecondsTime() {
		return secondsTime;
	}

	public void setSecondsTime(float secondsTime) {
		this.secondsTime = secondsTime;
	}

	public void setBackButtonActive(boolean backButtonActive) {
		this.backButtonActive = backButtonActive;
	}

	/**
	 * Stretched over the whole stage, behind everything already added.
	 */
	public void setBackgroundTexture(TextureRegion textureBackground) {
		Image background = new Image(textureBackground);
		background.setSize(stage.getWidth(), stage.getHeight());
		stage.addActor(background);
		background.toBack();
	}

	public void keyBackPressed() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		secondsTime += delta;
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
