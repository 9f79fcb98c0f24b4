/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.support.hwid.request;

/** Which tokens a sign-in asks for. */
public class HuaweiIdAuthParams {
    public static final HuaweiIdAuthParams DEFAULT_AUTH_REQUEST_PARAM = new HuaweiIdAuthParams(false, false);

    final boolean idToken;
    final boolean accessToken;

    HuaweiIdAuthParams(boolean idToken, boolean accessToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
    }
}
