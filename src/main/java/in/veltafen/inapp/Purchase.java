/*
 * Parses the purchase JSON that the billing service returns. It keeps the productId as the SKU,
 * the purchaseToken that consumeAsync sends back, and the raw text for toString.
 */
package in.veltafen.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the billing service reports it.
 */
public class Purchase {

    String mSku;
    String mToken;
    String mOriginalJson;

    Purchase(String jsonPurchaseInfo) throws JSONException {
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString gives empty strings for missing fields, so only malformed JSON throws.
        mSku = o.optString("productId");
        mToken = o.optString("purchaseToken");
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
