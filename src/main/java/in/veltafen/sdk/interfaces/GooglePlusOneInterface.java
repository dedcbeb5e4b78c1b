/*
 * Declares the calls that show or hide a plus-one button.
 */
package in.veltafen.sdk.interfaces;

public interface GooglePlusOneInterface {

	void showGooglePlusOneButton();

	void hideGooglePlusOneButton();
}
