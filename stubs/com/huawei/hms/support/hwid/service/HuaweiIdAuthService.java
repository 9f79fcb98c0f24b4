/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public class HuaweiIdAuthService {
    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.support.hwid.standin.SIGN_IN");
    }
}
