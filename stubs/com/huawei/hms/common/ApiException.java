/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hms.common;

import com.huawei.hms.support.api.client.Status;

/** A failed call; its message starts with the status code. */
public class ApiException extends Exception {
    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
