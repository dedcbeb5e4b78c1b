/*
 * A horizontal progress bar drawn as layers: the empty background, then a filling strip and the
 * frame inside a ScrollPane, then three stars at the low target, the middle target and the right
 * end. setProgress slides the filling sideways, and the pane keeps whatever lies outside the bar
 * out of view. blastStar and alertStar run timed frame animations on the low or middle target
 * star; they share the stopAlert flag, so a finished blast or a stopAlert call ends the flashing
 * at its next cycle start.
 */
package in.veltafen.wordbonza.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Timer;
import com.moribitotech.mtx.AbstractGroupLight;
import com.moribitotech.mtx.models.base.EmptyAbstractActorLight;

import in.veltafen.wordbonza.Assets.GameScreenAssets;

public class ProgressBar extends AbstractGroupLight {
	private Timer timer;

	private TextureRegion[] alertImages = { 
			GameScreenAssets.getAssetObject().gameScreen_star_flesh1,
			GameScreenAssets.getAssetObject().gameScreen_star_flesh2,
			GameScreenAssets.getAssetObject().gameScreen_star_flesh3, 
			GameScreenAssets.getAssetObject().gameScreen_star_flesh4 
	};

	private TextureAtlas.AtlasRegion[] blastImages = { 
			GameScreenAssets.getAssetObject().gameScreen_star_anim2,
			GameScreenAssets.getAssetObject().gameScreen_star_anim3, 
			GameScreenAssets.getAssetObject().gameScreen_star_anim4,
			GameScreenAssets.getAssetObject().gameScreen_star_anim5,
			GameScreenAssets.getAssetObject().gameScreen_star_blank
	};

	private EmptyAbstractActorLight progressView;
	private float totalWidth;
	private EmptyAbstractActorLight diamond1;
	private EmptyAbstractActorLight diamond2;
	private EmptyAbstractActorLight diamond3;
	private float minTargetRatio;
	private float midTargetRation;

	/**
	 * Shared between every blast and alert task, and set again at the start of each new alert.
	 */
	protected boolean stopAlert;

	public ProgressBar(float width, float height, float minTargetRatio, float midTargetRatio) {
		this.timer = new Timer();
		this.minTargetRatio = minTargetRatio;
		this.midTargetRation = midTargetRatio;
		
		TextureRegion white = GameScreenAssets.getAssetObject().gameScreen_bar_empty;
		
		TextureRegion filling = GameScreenAssets.getAssetObject().gameScreen_bar_full;
		TextureRegion frame = GameScreenAssets.getAssetObject().gameScreen_bar_outline;
		TextureAtlas.AtlasRegion diamond = GameScreenAssets.getAssetObject().gameScreen_star;
		
		EmptyAbstractActorLight whiteBG = new EmptyAbstractActorLight(
				frame.getRegionWidth(), frame.getRegionHeight(),true);
		whiteBG.setTextureRegion(white, true);
		
		setWidth(whiteBG.getWidth());
		setHeight(whiteBG.getHeight());
		whiteBG.setPosition((getWidth() - whiteBG.getWidth()) / 2.0f,
				(getHeight() - whiteBG.getHeight()) / 2.0f);
		addActor(whiteBG);
		
		progressView = new EmptyAbstractActorLight(
				filling.getRegionWidth(), filling.getRegionHeight(),true);
		progressView.setTextureRegion(filling, true);
		totalWidth = getWidth();
		// This start position is overwritten by setProgress(0) at the end of the constructor.
		progressView.setPosition(-progressView.getWidth(),
				(getHeight() - progressView.getHeight()) / 2.0f);
		AbstractGroupLight group = new AbstractGroupLight(
				0, 0, getWidth(), getHeight()) {
		};
		group.addActor(progressView);

		EmptyAbstractActorLight frameView = new EmptyAbstractActorLight(
				frame.getRegionWidth(), frame.getRegionHeight(),true);
		frameView.setTextureRegion(frame, true);
		frameView.setPosition((getWidth() - frameView.getWidth()) / 2.0f,
				(getHeight() - frameView.getHeight()) / 2.0f);
		group.addActor(frameView);

		ScrollPane pane = new ScrollPane(group);
		pane.setBounds(0, 0, getWidth(), getHeight());
		addActor(pane);
		
		// Touch is disabled so neither the bar nor its scroll pane takes input.
		this.setTouchable(Touchable.disabled);

		diamond1 = new EmptyAbstractActorLight(
				diamond.getRegionWidth(), diamond.getRegionHeight(),true);
		diamond1.setTextureRegion(diamond, true);
		// Each target star is centred on width * ratio; for example a width of 300 and a ratio of
		// 0.5 puts its centre at x = 150.
		diamond1.setPosition(getWidth() * minTargetRatio - diamond1.getWidth() / 2.0f,
				(getHeight() - diamond1.getHeight()) / 2.0f);
		addActor(diamond1);

		diamond2 = new EmptyAbstractActorLight(
				diamond.getRegionWidth(), diamond.getRegionHeight(),true);
		diamond2.setTextureRegion(diamond, true);
		diamond2.setPosition(getWidth() * midTargetRatio - diamond2.getWidth()/2.0f,
				(getHeight() - diamond2.getHeight()) / 2.0f);
		addActor(diamond2);

		
		  // The last star is centred on the right edge, so half of it extends past the bar.
		  diamond3 = new EmptyAbstractActorLight( diamond.getRegionWidth(),
		  diamond.getRegionHeight(),true); diamond3.setTextureRegion(diamond,
		  true); diamond3.setPosition(getWidth()- diamond3.getWidth()/2.0f,
		  (getHeight() - diamond3.getHeight())/2.0f); addActor(diamond3);
		 

		setProgress(0);
	}

	/**
	 * Only the upper end is clamped. The filling is placed at x = width - width * ratio: with
	 * width 200 and ratio 0.25 it sits at 150 and shows as the rightmost 50 pixels, and at ratio 1
	 * it covers the whole bar.
	 */
	public void setProgress(float ratio) {
		ratio = ratio > 1 ? 1 : ratio;
		progressView.setPosition(totalWidth - totalWidth * ratio,
				progressView.getY());
	}

	/**
	 * Target 1 uses the first star and any other number the middle one; the star is replaced frame
	 * by frame, every 0.08 s.
	 */
	public void blastStar(int targetNumber) {
		EmptyAbstractActorLight img;
		if (targetNumber == 1) {
			img = diamond1;
		} else {
			img = diamond2;
		}
		final EmptyAbstractActorLight light = img;
		final float xPosition = targetNumber == 1 ? minTargetRatio * getWidth() : midTargetRation * getWidth();
		float dt = 0.08f;
		
		timer.scheduleTask(new Timer.Task() {
			// Each blast counts its own frames, so two blasts can run at once.
			private int blastImageIndex;

			@Override
			public void run() {
				// The five frames run from 0.08 s to 0.40 s and the sixth run, at 0.48 s, stops
				// the task, leaving the star on the blank frame and ending any running alert.
				if (blastImageIndex >= blastImages.length) {
					stopAlert = true;
					cancel();
				} else {
					TextureAtlas.AtlasRegion img = blastImages[blastImageIndex++];

					// Each frame can differ in size, so the star is resized and centred again on
					// the same target x.
					light.setSize(img.getRegionWidth(), img.getRegionHeight());
					light.setPosition(xPosition - light.getWidth() / 2.0f,
							(getHeight() - light.getHeight()) / 2.0f);
					light.setTextureRegion(img, true);
				}

			}
		}, dt, dt);
	}

	public void alertStar(int targetNumber) {

		// Uses the same target centre as blastStar, so the flash lines up with the star it marks.
		final float xPosition = targetNumber == 1 ? minTargetRatio * getWidth() : midTargetRation * getWidth();
		float dt = 0.2f;
		// A stop left from an earlier blast or stopAlert call does not end this alert.
		stopAlert = false;
		// A new flash actor is created for every call and is removed only when its own task ends.
		final EmptyAbstractActorLight flesh = new EmptyAbstractActorLight(alertImages[0].getRegionWidth(), alertImages[0].getRegionHeight(),true);
		addActor(flesh);
		
		timer.scheduleTask(new Timer.Task() {
			// Each alert counts its own frames, so every running alert reaches index 0 and stops.
			private int alertImageIndex;

			@Override
			public void run() {
				// The loop stops only when the index wraps to 0, so a four-frame cycle always
				// finishes. stopAlert stays set until the next alert starts, so it ends every
				// running alert.
				int imgIndex = alertImageIndex++ % alertImages.length;
				if (stopAlert && imgIndex == 0) {
					flesh.remove();
					cancel();
				} else {
					TextureRegion img = alertImages[imgIndex];

					flesh.setSize(img.getRegionWidth(), img.getRegionHeight());
					flesh.setPosition(xPosition - flesh.getWidth() / 2.0f,
							(getHeight() - flesh.getHeight()) / 2.0f);
					flesh.setTextureRegion(img, true);
				}

			}
		}, dt, dt);
	
	}

	public void stopAlert() {
		stopAlert = true;
	}  
}
