package in.veltafen.games;

/**
 * A Facebook app request the player got from a friend: "ask_life" or "receive_life".
 */
public class FBAppRequest {
	public String requestName;
	public String friendId;
}
