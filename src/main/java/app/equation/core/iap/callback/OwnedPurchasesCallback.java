/*
 * Receives the owned-purchases query result, or the exception the query failed with.
 */
package app.equation.core.iap.callback;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;

public interface OwnedPurchasesCallback {
    void onSuccess(OwnedPurchasesResult result);

    void onFail(Exception e);
}
