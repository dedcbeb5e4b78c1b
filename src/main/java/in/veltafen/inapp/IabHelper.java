/*
 * Wraps the billing service calls for setup, item details, purchases and consumption. Each call
 * talks to the service at once, then posts the listener call to the main looper through mHandler,
 * so listeners run on the UI thread after the method has returned. startSetup must run first
 * because it creates mService, which every other call uses and dispose clears. A purchase waits in
 * mRequestCode and mPurchaseListener until handleActivityResult settles it.
 */
package in.veltafen.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing (API 3) through the billing service. Results reach their listeners later, on the
 * UI thread; only a purchase the service refuses to start is reported at once.
 */
public class IabHelper {

    /**
     * Zero is the service's success code. The negative IABHELPER codes are ones this class makes
     * itself, for unparsable data and for cancellation.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_GET_SKU_DETAILS_LIST = "DETAILS_LIST";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String GET_SKU_DETAILS_ITEM_LIST = "ITEM_ID_LIST";

    Context mContext;
    /**
     * Bound to the main looper, so every posted listener call runs on the UI thread, whichever
     * thread called in.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    IInAppBillingService mService;
    boolean mDebugLog = false;
    /**
     * These hold the request code and the listener of the single pending purchase. A new purchase
     * overwrites both.
     */
    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /**
     * The key would verify purchase signatures; the billing service here signs nothing.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept instead of ctx, so the helper does not hold on to an
        // activity.
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    void logDebug(String msg) {
        if (mDebugLog) Log.d("IabHelper", msg);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        mService = new IInAppBillingService();
        // 3 is the billing API version asked for in every call. The response code goes into the
        // IabResult, so any non-zero value reaches the listener as a failure.
        final int response = mService.isBillingSupported(3, mContext.getPackageName(), ITEM_TYPE_INAPP);
        mHandler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(response, "Setup finished."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        final Inventory inv = new Inventory();
        int response = BILLING_RESPONSE_RESULT_OK;
        // When querySkuDetails is false or the list is null, nothing is asked, and the listener
        // gets an empty inventory with a success code.
        if (querySkuDetails && moreSkus != null) {
            Bundle querySkus = new Bundle();
            querySkus.putStringArrayList(GET_SKU_DETAILS_ITEM_LIST, new ArrayList<String>(moreSkus));
            Bundle skuDetails = mService.getSkuDetails(3, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
            response = skuDetails.getInt(RESPONSE_CODE);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                try {
                    // Each JSON string becomes a SkuDetails keyed by its productId. A string that
                    // does not parse turns the whole result into IABHELPER_BAD_RESPONSE, but the
                    // details already parsed stay in the inventory.
                    for (String json : skuDetails.getStringArrayList(RESPONSE_GET_SKU_DETAILS_LIST)) {
                        SkuDetails d = new SkuDetails(json);
                        inv.getSkuMap().put(d.getSku(), d);
                    }
                } catch (JSONException e) {
                    response = IABHELPER_BAD_RESPONSE;
                }
            }
        }
        final IabResult result = new IabResult(response, "Inventory refresh.");
        mHandler.post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(result, inv);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, final int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        logDebug("Constructing buy intent for " + sku);
        Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
        int response = buyIntentBundle.getInt(RESPONSE_CODE);
        // A refused buy intent is reported synchronously, before this method returns, and it
        // leaves any earlier pending purchase state as it was.
        if (response != BILLING_RESPONSE_RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item."), null);
            return;
        }
        // Stored before posting, so that handleActivityResult recognises this purchase as the
        // pending one.
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        // There is no purchase screen to start here: the buy intent already holds the answer that
        // screen returns through onActivityResult, and it is handled the same way.
        final Intent answer = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
        mHandler.post(new Runnable() {
            public void run() {
                // Posted instead of called directly, so the listener still runs later on the UI
                // thread, like the other calls.
                handleActivityResult(requestCode, Activity.RESULT_OK, answer);
            }
        });
    }

    /**
     * Returns false for results that are not the pending purchase's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Each result is handled once. The listener is cleared before it is called, so a repeated
        // result with the same code returns false.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        // RESULT_CANCELED gives IABHELPER_USER_CANCELLED, and RESULT_OK with no data gives
        // IABHELPER_BAD_RESPONSE. Otherwise the intent's RESPONSE_CODE is used, and it counts as 0
        // when absent.
        int response = resultCode != Activity.RESULT_OK ? IABHELPER_USER_CANCELLED
                : data == null ? IABHELPER_BAD_RESPONSE : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        Purchase purchase = null;
        if (response == BILLING_RESPONSE_RESULT_OK) {
            try {
                // Only a successful response yields a Purchase. If the purchase JSON does not
                // parse, the response becomes IABHELPER_BAD_RESPONSE and the purchase stays null.
                purchase = new Purchase(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA));
            } catch (JSONException e) {
                response = IABHELPER_BAD_RESPONSE;
            }
        }
        logDebug("Purchase result " + response);
        listener.onIabPurchaseFinished(new IabResult(response, "Purchase finished."), purchase);
        return true;
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        // Consumption sends the purchase token. With IabResult appending the code, the message
        // reads, for example, "Consume coin_pack_1 (response: 0)".
        int response = mService.consumePurchase(3, mContext.getPackageName(), purchase.getToken());
        final IabResult result = new IabResult(response, "Consume " + purchase.getSku());
        mHandler.post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    public void dispose() {
        // After this, the calls that use mService need startSetup again, and a late purchase
        // result returns false because no listener is pending.
        mService = null;
        mPurchaseListener = null;
    }
}
