/*
 * Receives a purchase's outcome; only success carries the item id.
 */
package in.veltafen.biller;

public interface PurchaseFinishedListener {

    void successfulPurchase(String itemId);

    void failedPurchase();

    void cancelledPurchase();
}
