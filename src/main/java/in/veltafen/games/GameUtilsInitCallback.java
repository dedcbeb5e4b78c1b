package in.veltafen.games;

/**
 * Called on the UI thread once the games SDK is ready.
 */
public interface GameUtilsInitCallback {

	void done();
}
