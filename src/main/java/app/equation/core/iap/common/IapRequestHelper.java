/*
 * Wraps the IAP client's asynchronous requests. Each obtain or create method fills a request
 * object with the price type and product ids and starts the call. It then forwards the task's
 * result or failure exception to the matching callback, so callers never handle the task API
 * themselves. startResolutionForResult is the step after a purchase intent: it launches the
 * store's screen from the result's status. The outcome arrives later in the activity's
 * onActivityResult under the given request code.
 */
package app.equation.core.iap.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import app.equation.core.iap.callback.OwnedPurchasesCallback;
import app.equation.core.iap.callback.ProductInfoCallback;
import app.equation.core.iap.callback.PurchaseIntentResultCallback;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

import java.util.List;

/** The store calls of the purchase screen, each answered through its callback. */
public class IapRequestHelper {
    /**
     * Log tag for the resolution errors below.
     */
    private static final String TAG = "IapRequestHelper";

    /**
     * Returns at once. When the query completes, the callback's onSuccess gets the result or
     * onFail gets the exception.
     */
    public static void obtainOwnedPurchases(IapClient iapClient, int priceType, final OwnedPurchasesCallback callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Only purchases of this price type are queried.
        req.setPriceType(priceType);
        iapClient.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    /**
     * Asks for details, such as the name and price, of the listed product ids filtered by
     * priceType. The result is forwarded to the callback unchanged.
     */
    public static void obtainProductInfo(IapClient iapClient, List<String> productIds, int priceType, final ProductInfoCallback callback) {
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(priceType);
        req.setProductIds(productIds);
        iapClient.obtainProductInfo(req).addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    /**
     * Creates the intent for buying one product. Its result carries the status that
     * startResolutionForResult needs to open the checkout.
     */
    public static void createPurchaseIntent(IapClient iapClient, String productId, int priceType, final PurchaseIntentResultCallback callback) {
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setPriceType(priceType);
        iapClient.createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    /** Starts the store's screen for the status (the checkout); its result comes to onActivityResult. */
    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        // A null status, or one with nothing to launch, is only logged, so onActivityResult never
        // sees this request.
        if (status == null || !status.hasResolution()) {
            Log.e(TAG, "nothing to resolve");
            return;
        }
        try {
            status.startResolutionForResult(activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, "startResolutionForResult: " + e.getMessage());
        }
    }
}
