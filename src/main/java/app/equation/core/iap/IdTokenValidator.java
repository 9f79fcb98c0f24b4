/*
 * Splits an ID token at its dots and checks the third part as a signature over the first two parts
 * joined by a dot, using SignatureVerifier with this class's own key. On success the callback gets
 * onVerified with the signature part, followed by onSuccess; otherwise it gets only onFailed.
 */
package app.equation.core.iap;

import app.equation.core.iap.common.IdTokenValidateCallback;
import app.equation.core.iap.common.SignatureVerifier;

/** Validates an account ID token (a JWT signed RS256: SHA256withRSA over "header.payload"). */
public class IdTokenValidator {
    /** The account service's ID-token public key (X.509, Base64). None is shipped, so no token validates. */
    private static final String ID_TOKEN_PUBLIC_KEY = "";

    public void validate(String idToken, IdTokenValidateCallback callback) {
        // split drops trailing empty strings, so "a.b." yields two parts. Any token that does not
        // give exactly three parts fails without reaching the verifier.
        String[] parts = idToken.split("\\.");
        // The JWT signature is Base64url; the verifier reads plain Base64.
        if (parts.length == 3 && SignatureVerifier.verify(parts[0] + "." + parts[1],
                parts[2].replace('-', '+').replace('_', '/'), ID_TOKEN_PUBLIC_KEY)) {
            // onVerified receives the signature part, not the payload, and always runs before
            // onSuccess.
            callback.onVerified(parts[2]);
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }
}
