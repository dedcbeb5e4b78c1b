package in.veltafen.games;

/**
 * The player as the games SDK knows them.
 */
public interface GameUser {

	/**
	 * Null while the player is not connected to Facebook.
	 */
	String getUserFBId();

	boolean isUserFbConnected();
}
