/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
