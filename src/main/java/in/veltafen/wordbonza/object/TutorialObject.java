/*
 * Hands out tutorial steps in order, removing each from the front of the list, and returns null
 * once none remain.
 */
package in.veltafen.wordbonza.object;

import java.util.ArrayList;

public class TutorialObject {
	private ArrayList<TuteStep> tuteSteps;

	public TutorialObject(ArrayList<TuteStep> tuteSteps) {
		this.tuteSteps = tuteSteps;
	}

	public TuteStep getNextStep() {
		return tuteSteps.size() > 0 ? tuteSteps.remove(0) : null;
	}

}
