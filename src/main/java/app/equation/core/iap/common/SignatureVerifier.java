/*
 * Decodes a Base64 X.509 RSA public key and checks a Base64 SHA256withRSA signature over the UTF-8
 * bytes of the data. An empty input, bad Base64, a malformed key or a mismatched signature each
 * yield false rather than an exception. Callers therefore only branch on the boolean.
 */
package app.equation.core.iap.common;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks the store's signature (SHA256withRSA) over purchase data. */
public class SignatureVerifier {
    /**
     * The app's IAP public key (X.509, Base64) from the store's console. None is shipped, so no
     * purchase verifies until it is set.
     */
    private static final String PUBLIC_KEY = "";

    /**
     * Gives callers the app's key to pass to verify, since verify takes the key as an argument.
     */
    public static String getPublicKey() {
        return PUBLIC_KEY;
    }

    public static boolean verify(String data, String signature, String publicKey) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(publicKey)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            // The data is hashed as its UTF-8 bytes, so the signer must have signed the same
            // encoding.
            verifier.update(data.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
