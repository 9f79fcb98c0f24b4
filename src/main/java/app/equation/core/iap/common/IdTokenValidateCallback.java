/*
 * Receives IdTokenValidator's outcome: either onFailed alone, or onVerified followed by onSuccess.
 */
package app.equation.core.iap.common;

public interface IdTokenValidateCallback {
    void onFailed();

    void onVerified(String verifyIdToken);

    void onSuccess();
}
