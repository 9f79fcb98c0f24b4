/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
