/*
 * Stand-in for Google Play's in-app billing service (API 3), which cannot be had here. It lists
 * the SKUs asked for that are in its small catalogue, with their prices, and answers every
 * purchase unpaid (as a user who backs out), so purchases fail. Only tests set it to paid.
 */
package com.android.vending.billing;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class IInAppBillingService {

    /** Set only by tests: purchases then come back paid. */
    public static boolean paid = false;

    static final String[][] CATALOGUE = {
            {"coin_pack_1", "$0.99", "100 coins"},
            {"coin_pack_2", "$1.99", "250 coins"},
            {"coin_pack_3", "$4.99", "1000 coins"},
            {"no_ads", "$1.99", "No ads"}};

    // bought and not yet consumed: sku -> purchase token
    private final HashMap<String, String> owned = new HashMap<String, String>();
    private int orders;

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<String>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            for (String[] item : CATALOGUE) {
                if (item[0].equals(sku)) {
                    details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"price\":\""
                            + item[1] + "\",\"description\":\"" + item[2] + "\"}");
                }
            }
        }
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", 0);
        b.putStringArrayList("DETAILS_LIST", details);
        return b;
    }

    /**
     * The real service returns a pending intent for its purchase screen; here the bundle carries
     * the intent that screen would send back.
     */
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle b = new Bundle();
        if (owned.containsKey(sku)) {
            b.putInt("RESPONSE_CODE", 7); // item already owned
            return b;
        }
        Intent answer = new Intent();
        if (paid) {
            String token = "token-" + (++orders);
            owned.put(sku, token);
            answer.putExtra("RESPONSE_CODE", 0);
            answer.putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\"}");
        } else {
            answer.putExtra("RESPONSE_CODE", 1); // user canceled: nothing paid
        }
        b.putInt("RESPONSE_CODE", 0);
        b.putParcelable("BUY_INTENT", answer);
        return b;
    }

    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.values().remove(purchaseToken) ? 0 : 8; // 8: item not owned
    }
}
