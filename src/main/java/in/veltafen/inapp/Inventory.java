package in.veltafen.inapp;

import java.util.HashMap;

/**
 * The store's details of the items queried, by SKU.
 */
public class Inventory {

    HashMap<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

    public HashMap<String, SkuDetails> getSkuMap() {
        return mSkuMap;
    }
}
