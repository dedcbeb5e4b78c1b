package in.veltafen.ads;

/**
 * Frequency cap: another interstitial is allowed once the interval has passed since the last one
 * was displayed.
 */
public class InterstitialHelper {

    static long interval = 5000;
    private static long lastDisplayed = 0;

    public static boolean adAllowed() {
        return System.currentTimeMillis() - lastDisplayed >= interval;
    }

    public static void interstitialDisplayed() {
        lastDisplayed = System.currentTimeMillis();
    }
}
