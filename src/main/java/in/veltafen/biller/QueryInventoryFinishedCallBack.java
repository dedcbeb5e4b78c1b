/*
 * Receives the queried store items in a map keyed by string.
 */
package in.veltafen.biller;

import java.util.HashMap;

public interface QueryInventoryFinishedCallBack {

    void done(HashMap<String, SKU> skuList);
}
