package in.veltafen.wordbonza.helper;

/**
 * What Helper reports back to the game screen while a level is played.
 */
public interface GameScreenCallback {

	/**
	 * Called after a merge when the words are shown one after another.
	 */
	void onMerged();

	void stopTimer();
}
