/*
 * Holds one tutorial step parsed by the level loader: the message shown, the block group it
 * concerns, and the points where the finger gesture starts and ends.
 */
package in.veltafen.wordbonza.object;

import com.badlogic.gdx.math.Vector2;

public class TuteStep {
	private String tuteMessage;
	private int blockGroupId;
	private Vector2 fingerStartPoint;
	private Vector2 fingerEndPoint;

	public TuteStep(String tuteMessage, int blokGroupId,
			Vector2 fingerStartPoint, Vector2 fingerEndPoint) {
		this.tuteMessage = tuteMessage;
		this.blockGroupId = blokGroupId;
		this.fingerStartPoint = fingerStartPoint;
		this.fingerEndPoint = fingerEndPoint;
	}

	public String getMessage() {
		return tuteMessage;
	}

	public Vector2 getFingerStartPoint() {
		return fingerStartPoint;
	}

	public Vector2 getFingerEndPoint() {
		return fingerEndPoint;
	}

	public int getBlockId() {
		return blockGroupId;
	}
}
