package in.veltafen.wordbonza.helper;

import in.veltafen.wordbonza.ui.BlockGroup;

/**
 * Tells the tutorial whether the piece it demonstrated was dropped on its target.
 */
public interface TutorialCallback {

	void stepCorrectlyDone();

	void repeateStep(BlockGroup blockGroup);
}
