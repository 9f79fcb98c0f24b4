/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase, read from its JSON text. */
public class InAppPurchaseData {
    private final String productId;
    private final int purchaseState;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        productId = object.optString("productId");
        purchaseState = object.optInt("purchaseState", -1);
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
