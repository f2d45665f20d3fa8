package app.billing;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import util.AdLog;

/**
 * Checks purchase data against a Base64 RSA public key using SHA1withRSA.
 */
public class SignatureVerifier {
    public static final String TAG = "Security";

    public static class VerifierInstanceHolder {
        public static SignatureVerifier INSTANCE = new SignatureVerifier();

        public static SignatureVerifier getInstance() {
            return INSTANCE;
        }
    }

    public SignatureVerifier() {
    }

    public static SignatureVerifier getInstance() {
        return VerifierInstanceHolder.getInstance();
    }

    public String keyAlgorithm = "RSA";
    public String signatureAlgorithm = "SHA1withRSA";

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IllegalArgumentException if encodedPublicKey is invalid
     */
    public final PublicKey decodePublicKey(String encodedPublicKey) {
        // Returns null instead of throwing when the algorithm or the key spec is rejected.
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data.  Returns true if the data is correctly signed.
     *
     * @param publicKey  public key
     * @param signedData signed data
     * @param signature  signature of the data
     * @return true if the data and signature match
     */
    public final boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // A malformed signature fails the check instead of throwing.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            AdLog.w(TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature signatureAlgorithm = Signature.getInstance(this.signatureAlgorithm);
            signatureAlgorithm.initVerify(publicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            signatureAlgorithm.update(signedData.getBytes());
            if (!signatureAlgorithm.verify(signatureBytes)) {
                AdLog.w(TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            // unsupported algorithm: treated as a failed check
        } catch (InvalidKeyException e) {
            AdLog.w(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            AdLog.w(TAG, "Signature exception.");
        }
        return false;
    }

    /**
     * Verifies that the data was signed with the given signature.
     *
     * @param base64PublicKey the base64-encoded public key to use for verifying.
     * @param signedData      the signed string
     * @param signature       the signature for the data, signed with the private key
     * @return true if all inputs are present and the signature matches
     */
    public boolean verifyPurchase(String base64PublicKey, String signedData, String signature)  {
        // Any empty input fails before the key is decoded.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = decodePublicKey(base64PublicKey);
        return verify(key, signedData, signature);
    }
}
