/* Stand-in for Huawei's SDK (HMS Core): a plain billing/sign-in stand-in that answers unpaid. */
package com.huawei.hmf.tasks;

/** A task that the stand-in completes at once, with a result or with an exception. */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    public Task(TResult result) {
        this.result = result;
        this.exception = null;
    }

    public Task(Exception exception) {
        this.result = null;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        if (isSuccessful()) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (!isSuccessful()) {
            listener.onFailure(exception);
        }
        return this;
    }
}
