/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

/**
 * The store as the stand-in answers it: nothing is owned, every product asked for is listed with
 * a price, and every checkout ends cancelled. Only the test hooks below (which the app never calls)
 * make it report a purchase or fail the ownership query.
 */
public class IapClient {
    public interface PriceType {
        int IN_APP_NONCONSUMABLE = 1;
    }

    static final String CHECKOUT_ACTION = "com.huawei.hms.iap.standin.CHECKOUT";
    static final String PRICE = "¥6.00";

    private static String reportedData;
    private static String reportedSignature;
    private static int ownedQueryError;

    /** Test hook: the store reports this purchase (owned, and as the result of the next checkout). */
    public static void reportPurchaseForTest(String inAppPurchaseData, String signature) {
        reportedData = inAppPurchaseData;
        reportedSignature = signature;
    }

    /** Test hook: the ownership query fails with this status code. */
    public static void failOwnedPurchasesForTest(int statusCode) {
        ownedQueryError = statusCode;
    }

    /** Test hook: back to answering unpaid. */
    public static void resetForTest() {
        reportedData = null;
        reportedSignature = null;
        ownedQueryError = 0;
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        if (ownedQueryError != 0) {
            return new Task<>(new ApiException(new Status(ownedQueryError, "owned purchases query failed", null)));
        }
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        if (reportedData != null) {
            data.add(reportedData);
            signatures.add(reportedSignature);
        }
        return new Task<>(new OwnedPurchasesResult(data, signatures));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> products = new ArrayList<>();
        for (String productId : req.getProductIds()) {
            products.add(new ProductInfo(productId, productId, PRICE));
        }
        return new Task<>(new ProductInfoResult(products));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent checkout = new Intent(CHECKOUT_ACTION).putExtra("productId", req.getProductId());
        return new Task<>(new PurchaseIntentResult(new Status(0, "checkout", checkout)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (reportedData != null) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_SUCCESS, reportedData, reportedSignature);
        }
        return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, null, null);
    }
}
