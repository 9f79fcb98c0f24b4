/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.support.hwid.result;

/** A signed-in account; the stand-in refuses sign-in, so it never makes one. */
public class AuthHuaweiId {
    private String displayName;
    private String idToken;
    private String authorizationCode;

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
