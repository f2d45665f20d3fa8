/*
 * Static AES helpers: readKey loads the raw bytes of the key asset, and encrypt and decrypt each
 * build a new Cipher through cipher. Nothing is cached between calls.
 */
package crypto;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES cipher of the server list (bundled asset and stored copy) and of the account password.
 * The key ships with the app as the asset region.key; callers use its first 16 characters.
 */
public class CryptoUtil {
    public static final String KEY_ASSET = "region.key";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * The key file's bytes, or null when it cannot be read.
     */
    public static byte[] readKey(Context context) {
        // try-with-resources closes the asset stream whether reading ends normally or fails.
        try (InputStream in = context.getAssets().open(KEY_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in chunks of up to 256 bytes until read returns -1 at the end of the stream.
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // Any failure, such as a missing asset, is printed and becomes null, so callers must
            // check for null.
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encrypt(Context context, String key, String plain) {
        try {
            // PKCS5 padding fills up to the next 16-byte block, so 20 bytes of text encrypt to 32
            // bytes, and 16 bytes also become 32.
            return cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            // Wraps the checked exception, so encrypt throws unchecked while decrypt passes
            // GeneralSecurityException to its caller.
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(Context context, String key, byte[] data) throws GeneralSecurityException {
        // Data that is not whole 16-byte blocks, or whose padding does not check out, makes
        // doFinal throw.
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key string's UTF-8 bytes are the AES key, so a 16-character ASCII key gives AES-128;
        // lengths other than 16, 24 or 32 bytes make init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
