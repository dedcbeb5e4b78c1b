package in.veltafen.biller;

import java.util.HashMap;

/**
 * The store the game buys items from; the Android one is SpiceBillerAndroid.
 */
public abstract class AbstractSpiceBiller {

    public abstract HashMap<String, SKU> getSKUMap();

    /**
     * The outcome reaches the listener later; the return value is not the result.
     */
    public abstract boolean startPurchase(String itemId, PurchaseFinishedListener purchaseFinishedListener);
}
