/*
 * Creates a plus-one button for the store listing, places it at the bottom centre of the given
 * layout and lets callers toggle it. The constructor builds and adds the view before initializing
 * it, since initialization calls into the button field. Show and hide post their work through
 * runOnUiThread, so the view is changed on the UI thread whichever thread calls them.
 */
package in.veltafen.spice.game.sdk.implemation;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.plus.PlusOneButton;

import in.veltafen.sdk.interfaces.GooglePlusOneInterface;

public class GooglePlusOneClass implements GooglePlusOneInterface {

	private static final int PLUS_ONE_REQUEST_CODE = 0;
	private PlusOneButton plusOneButton;
	String gPlusUrl = "https://play.google.com/store/apps/details?id=in.veltafen.wordbonanza";
	private Activity activity;

	public GooglePlusOneClass(Activity mainActivity, RelativeLayout layout) {
		activity = mainActivity;
		createPlusButton(layout);
		initializeButton();
	}

	@Override
	public void showGooglePlusOneButton() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				plusOneButton.setVisibility(View.VISIBLE);
				plusOneButton.requestLayout();
			}
		});

	}

	@Override
	public void hideGooglePlusOneButton() {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// INVISIBLE hides the button but keeps its layout space, so the show call only
				// flips visibility back.
				plusOneButton.setVisibility(View.INVISIBLE);

			}
		});

	}

	private void createPlusButton(RelativeLayout layout) {
		plusOneButton = new PlusOneButton(activity);
		plusOneButton.setAnnotation(2);
		plusOneButton.setSize(3);
		plusOneButton.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams plusButtonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		plusButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		plusButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// 30dp bottom margin converted to pixels
		float scale = activity.getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Converts 30 dp to pixels, rounding by adding 0.5 before truncation: density 1.5 gives
		// 45.5, so 45 pixels.
		int dpAsPixels = (int) (30 * scale + 0.5f);
		plusButtonParams.bottomMargin = dpAsPixels;
		layout.addView(plusOneButton, plusButtonParams);

	}

	public void initializeButton() {
		plusOneButton.initialize(gPlusUrl, PLUS_ONE_REQUEST_CODE);
	}
}
