package in.veltafen.games;

/**
 * The Facebook calls the game makes. The activity implements them.
 */
public interface FBUtil {

	/**
	 * Starts the login. onLogin, if given, runs on the game thread once the player is connected.
	 */
	void loginWithFb(Runnable onLogin);

	void logoutFromFb();

	/**
	 * toIds are joined by commas; null lets the player pick the friends. requestName goes with
	 * the request as its data.
	 */
	void sendAppRequest(String toIds, String title, String message, String requestName);

	void postOnWall(String caption, String description);
}
