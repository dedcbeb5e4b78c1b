/*
 * Platform-supplied hooks for opening the app store and giving pop-up text.
 */
package in.veltafen.feedbackHelper;

public interface FeedBackHelper {

    public void redirectToAppStore();

    public String getPopupText();
}
