/*
 * Platform hooks for the portal: open it, show and place its icon, log achievements, count
 * unclaimed ones, check availability.
 */
package in.veltafen.sessionmutil;

public interface SessionMInterface {

    public void openPortal();

    public void showIcon(boolean show);

    public void logAchievement(String value);

    public int getUnclaimedAchievement();

    public void setPosition(float x, float y, float heightScaleFactor, float widthScaleFactor);

    public boolean isSessionMAvailable();
}
