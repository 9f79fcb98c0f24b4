/*
 * Turns a failed store call into a status code, showing a toast for every error except an
 * already-owned product.
 */
package app.equation.core.iap.common;

import android.app.Activity;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.entity.OrderStatusCode;

/** Shows a failed store call; returns the status code the caller acts on, else 0. */
public class ExceptionHandler {
    public static int handle(Activity activity, Exception e) {
        // An already-owned product is not shown as an error; returning its code lets the caller
        // treat the product as owned.
        if (e instanceof ApiException
                && ((ApiException) e).getStatusCode() == OrderStatusCode.ORDER_PRODUCT_OWNED) {
            return OrderStatusCode.ORDER_PRODUCT_OWNED;
        }
        // Any other exception, whether from the store or not, shows its message and yields 0.
        MessageHelper.show(activity, e.getMessage());
        return 0;
    }
}
