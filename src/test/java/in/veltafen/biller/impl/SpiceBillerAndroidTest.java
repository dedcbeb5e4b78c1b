/*
 * Tests SpiceBillerAndroid under Robolectric, built with the game's inventory callback and SKU
 * list, and checks store prices and purchases. Setup drains the main looper so pending inventory
 * work reaches the game before any test reads prices. Every purchase goes through buy, which
 * registers a listener that records the bought item or sets a failure flag, then drains the looper
 * so the listener has run before the caller asserts. IInAppBillingService.paid is a static flag
 * that decides whether a purchase goes through; it is set per test and reset after each one.
 */
package in.veltafen.biller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;

import in.veltafen.biller.PurchaseFinishedListener;
import in.veltafen.inapp.CoinPack;
import in.veltafen.wordbonza.game.WordBonanzaGame;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiceBillerAndroidTest {
    private WordBonanzaGame game;
    private SpiceBillerAndroid biller;
    /**
     * Item id passed to successfulPurchase; JUnit builds a new instance per test, so it starts
     * null in each one.
     */
    private String bought;
    /**
     * Set by failedPurchase; like bought, it starts false in each test.
     */
    private boolean failed;

    @Before
    public void setUp() {
        game = new WordBonanzaGame(null);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // As BaseActivity builds it.
        biller = new SpiceBillerAndroid(new SpiceIabhelper(activity, "key"), activity,
                game.getQueryInventoryFinishedCallBack(), game.getSkusList());
        // Runs every task queued on the main looper, including work posted while the biller was
        // built.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The flag is static and outlives the test instance, so a paid run would otherwise carry
        // into the next test.
        IInAppBillingService.paid = false;
    }

    @Test
    public void inventoryGivesTheCoinPacksTheStorePrices() {
        HashMap<String, CoinPack> packs = game.getSpiceGameCoinPacksDefinitions().getCoinPacksMap();
        assertEquals("$0.99", packs.get("coin_pack_1").getPrice());
        assertEquals("$4.99", packs.get("coin_pack_3").getPrice());
        assertEquals(1000, packs.get("coin_pack_3").getCoins());
        // no_ads is not a coin pack, so its price is read from the biller's own SKU map.
        assertEquals("$1.99", biller.getSKUMap().get("no_ads").getPrice());
    }

    @Test
    public void unpaidPurchaseFails() {
        // With paid left false the store refuses, so only failedPurchase fires and bought stays
        // null.
        buy("coin_pack_1");
        assertTrue(failed);
        assertNull(bought);
    }

    @Test
    public void paidPurchaseSucceedsAndIsConsumed() {
        IInAppBillingService.paid = true;
        buy("coin_pack_2");
        assertEquals("coin_pack_2", bought);
        // Unless the first was consumed, the store refuses to sell the pack again.
        bought = null;
        // The second purchase of the same SKU succeeds only if the first was consumed.
        buy("coin_pack_2");
        assertEquals("coin_pack_2", bought);
        assertFalse(failed);
    }

    private void buy(String sku) {
        biller.startPurchase(sku, new PurchaseFinishedListener() {
            public void successfulPurchase(String itemId) {
                bought = itemId;
            }

            public void failedPurchase() {
                failed = true;
            }

            public void cancelledPurchase() {
            }
        });
        // Delivers the purchase result, so the listener's fields are set when buy returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
