/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private boolean idToken;
    private boolean accessToken;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        idToken = params.idToken;
        accessToken = params.accessToken;
    }

    public HuaweiIdAuthParamsHelper setIdToken() {
        idToken = true;
        return this;
    }

    public HuaweiIdAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return new HuaweiIdAuthParams(idToken, accessToken);
    }
}
