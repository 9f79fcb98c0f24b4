/*
 * Receives the product details query result, or the exception the query failed with.
 */
package app.equation.core.iap.callback;

import com.huawei.hms.iap.entity.ProductInfoResult;

public interface ProductInfoCallback {
    void onSuccess(ProductInfoResult result);

    void onFail(Exception e);
}
