/*
 * Time advances in act and draw picks the frame for it, so the burst moves only while the actor is
 * on a stage that acts. The size comes from the first frame scaled by the world ratio.
 */
package in.veltafen.wordbonza.helper;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

import in.veltafen.wordbonza.Assets.GameScreenAssets;

/**
 * The "word found" burst: plays the join frames once over the word, then removes itself.
 */
class FocusView extends Actor {
	private TextureRegion[] frames = GameScreenAssets.getAssetObject().gameScreen_Join_anim_frames;
	private Animation<TextureRegion> animation;
	private float time;

	FocusView() {
		// Each frame shows for 0.06 s, so 10 frames would last 0.6 s; the default play mode does
		// not loop, so isAnimationFinished can become true.
		animation = new Animation<TextureRegion>(0.06f, frames);
		setSize(frames[0].getRegionWidth() * AppSettings.getWorldSizeRatio(), frames[0].getRegionHeight() * AppSettings.getWorldSizeRatio());
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (animation.isAnimationFinished(time))
			remove();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Multiplies the parent's alpha into the actor's colour, so fades on this actor or on its
		// parents take effect.
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		batch.draw(animation.getKeyFrame(time), getX(), getY(), getWidth(), getHeight());
	}
}
