/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a fixed key string
 * and Base64 text on the encrypted side. aesCrypt picks the key derivation by API level:
 * createKeySpec on API 28 and above, createLegacyKeySpec, backed by CryptoProvider, below it. When
 * decryption on API 28 or above fails on padding, it retries once with a 16-byte derived key.
 * encrypt and decrypt wrap aesCrypt and turn any failure into an empty string.
 */
package mo.gov.dsf.common.crypto;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import keyderivation.InsecureKeyDerivator;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AESUtils {

    private static final String AES_MODE = "AES/CBC/PKCS5Padding";

    public static byte[] aesCrypt(byte[] key, byte[] data, int opmode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec;
        // The key bytes depend on the device's API level, so text encrypted on one side of API 28
        // decrypts here only through the padding fallback below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            keySpec = createKeySpec(key);
        } else {
            keySpec = createLegacyKeySpec(key);
        }

        Cipher cipher = Cipher.getInstance(AES_MODE);
        // Encryption and decryption both build this same all-zero IV of one block (16 bytes for
        // AES), which is what lets a value encrypted here be decrypted here.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(new byte[cipher.getBlockSize()]); //zero IV
        cipher.init(opmode, keySpec, ivParameterSpec);
        try {
            return cipher.doFinal(data);
        } catch (BadPaddingException e) {
            // The retry applies only to decryption on API 28 or above. Encryption errors and any
            // error below API 28 propagate unchanged.
            if (opmode != Cipher.DECRYPT_MODE || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                throw e;
            }
            // data written before API 28 used the 128-bit SHA1PRNG-derived key
            cipher.init(opmode, new SecretKeySpec(InsecureKeyDerivator.deriveInsecureKey(key, 16), "AES"), ivParameterSpec);
            return cipher.doFinal(data);
        }
    }

    /**
     * A 32-byte derived key gives AES-256.
     */
    public static SecretKeySpec createKeySpec(byte[] key) {
        return new SecretKeySpec(InsecureKeyDerivator.deriveInsecureKey(key, 32), "AES");
    }

    /**
     * Derives the key from a SHA1PRNG seeded with the key bytes; used below API 28.
     */
    public static SecretKeySpec createLegacyKeySpec(byte[] key) throws NoSuchAlgorithmException {
        // The key is drawn from a SHA1PRNG seeded with the key bytes. Earlier ciphertext stays
        // readable only if the same seed yields the same 128-bit key on every call.
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        secureRandom.setSeed(key);
        generator.init(128, secureRandom);

        byte[] raw = generator.generateKey().getEncoded();
        return new SecretKeySpec(raw, "AES");
    }

    /**
     * Provider that maps the SHA1PRNG SecureRandom service to the named Harmony implementation
     * class. That class must be loadable on the device for createLegacyKeySpec to work.
     */
    public static class CryptoProvider extends Provider {
        /**
         * Creates a Provider and puts parameters
         */
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            //noinspection ConstantConditions
            put("SecureRandom.SHA1PRNG",
                    "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Null or empty input is returned as is. Otherwise the input is Base64-decoded, then
     * decrypted. Any failure, including bad Base64 or a wrong key, prints a stack trace and
     * returns "". The result uses the platform default charset, which is UTF-8 on Android.
     */
    public static String decrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String key = "AES_KEY_PLACEHOLDER";
        try {
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            data = aesCrypt(key.getBytes("utf-8"), data, Cipher.DECRYPT_MODE);
            return new String(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null or empty input is returned unchanged. The encrypted bytes are Base64-encoded with
     * DEFAULT flags, which wraps lines and adds a trailing newline; decode accepts that form. Any
     * exception gives "".
     */
    public static String encrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        String key = "AES_KEY_PLACEHOLDER";
        try {
            byte[] data = content.getBytes("utf-8");
            data = aesCrypt(key.getBytes("utf-8"), data, Cipher.ENCRYPT_MODE);
            return new String(Base64.encode(data, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
