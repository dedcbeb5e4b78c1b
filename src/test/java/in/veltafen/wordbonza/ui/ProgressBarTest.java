/*
 * Checks the timer bar's star alerts on libGDX's thread: two alerts are started, one stopAlert
 * must bring the child count back to its start, and a later alert must add one child again. The
 * sleeps let the bar's timer run between steps.
 */
package in.veltafen.wordbonza.ui;

import static in.veltafen.HeadlessGame.onGdxThread;
import static org.junit.Assert.assertEquals;

import in.veltafen.HeadlessGame;

import org.junit.Test;

/**
 * The star alerts of the game screen's timer bar, run by the bar's timer on libGDX's thread.
 */
public class ProgressBarTest {
	private static ProgressBar bar;
	private static int barParts;

	@Test
	public void oneStopEndsEveryAlertAndALaterAlertStillFlashes() throws Throwable {
		HeadlessGame.startGame();
		onGdxThread(new Runnable() {
			public void run() {
				bar = new ProgressBar(432, 80, 0.3f, 0.5f);
				// This is the count before any alert, and both later checks compare against it.
				barParts = bar.getChildren().size;
				bar.alertStar(1);
				bar.alertStar(2);
			}
		});
		Thread.sleep(500);
		onGdxThread(new Runnable() {
			public void run() {
				bar.stopAlert();
			}
		});
		// Waits long enough for the stop to take effect before the count is checked.
		Thread.sleep(1500);
		onGdxThread(new Runnable() {
			public void run() {
				assertEquals(barParts, bar.getChildren().size);
				bar.alertStar(1);
			}
		});
		Thread.sleep(600);
		onGdxThread(new Runnable() {
			public void run() {
				assertEquals(barParts + 1, bar.getChildren().size);
			}
		});
	}
}
