package in.veltafen.game;

/**
 * Indicates what screen user is currently.
 */
public interface SpiceRefererInterface {
    /**
     * SpiceGame only holds the implementation; callers fetch it through getSpiceRefererInterface.
     */
    public void setScreenName(String screenName);
}
