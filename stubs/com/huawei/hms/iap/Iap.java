/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
