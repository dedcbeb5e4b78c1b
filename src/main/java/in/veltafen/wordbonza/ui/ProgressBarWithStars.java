package in.veltafen.wordbonza.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Empty container sized to width by height. It adds no children.
 */
public class ProgressBarWithStars extends Group {

	public ProgressBarWithStars(final int current_progress,
			int start_limit, int start_limit1, int start_limit2, int width,int height) {
			this.setSize(width, height);

	}

}
