/*
 * Receives the created purchase intent, or the exception raised when creating it failed.
 */
package app.equation.core.iap.callback;

import com.huawei.hms.iap.entity.PurchaseIntentResult;

public interface PurchaseIntentResultCallback {
    void onSuccess(PurchaseIntentResult result);

    void onFail(Exception e);
}
