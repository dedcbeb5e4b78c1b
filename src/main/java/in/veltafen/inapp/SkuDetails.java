/*
 * Parses one item's JSON from the billing service's details list into its productId, type, price
 * text and description. IabHelper keys the inventory by the SKU.
 */
package in.veltafen.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item's details as the billing service lists them.
 */
public class SkuDetails {

    String mSku;
    String mType;
    String mPrice;
    String mDescription;

    SkuDetails(String jsonSkuDetails) throws JSONException {
        // Only text that is not a JSON object throws here. optString turns each missing field into
        // an empty string, not null.
        JSONObject o = new JSONObject(jsonSkuDetails);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mDescription = o.optString("description");
    }

    public String getSku() {
        return mSku;
    }

    public String getType() {
        return mType;
    }

    public String getPrice() {
        return mPrice;
    }

    public String getDescription() {
        return mDescription;
    }
}
