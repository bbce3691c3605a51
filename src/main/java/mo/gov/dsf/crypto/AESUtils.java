/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding. encrypt and decrypt convert text to
 * UTF-8 bytes and Base64 around crypt, which picks the key derivation by Android version. On API
 * 28 and up, deriveKey takes 32 bytes from the key through KeyUtils.copyKey. Earlier versions seed
 * SHA1PRNG with the key and generate a 128-bit key. The two paths yield different keys, so text
 * encrypted on one path decrypts only on the same path. Any failure is printed and turned into "".
 */
package mo.gov.dsf.crypto;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mo.gov.dsf.security.KeyUtils;

public final class AESUtils {

	/**
	 * 根据传入的key，用以key为种子的 SHA1PRNG 生成一个128位的AESKey(不含初始化向量)
	 * 
	 * @param key 密钥种子
	 * @return a SecretKeySpec seeded with key
	 * @throws NoSuchAlgorithmException
	 * @throws NoSuchProviderException
	 */
	// Key Derivation Function
	@SuppressLint("DeletedProvider")
	public static SecretKeySpec generateSeededKey(byte[] key) throws NoSuchAlgorithmException, NoSuchProviderException {
		KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
		SecureRandom secureRandom;
		// From API 24, the SHA1PRNG comes from a locally built CryptoProvider; before that, the
		// provider is looked up by the name "Crypto".
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			secureRandom = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
		} else {
			secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		}
		// Seeding before the generator produces any output makes it deterministic, so the same key
		// bytes always yield the same AES key.
		secureRandom.setSeed(key);
		keyGenerator.init(128, secureRandom);
		byte[] b = keyGenerator.generateKey().getEncoded();
		SecretKeySpec secretKeySpec = new SecretKeySpec(b, "AES");
		return secretKeySpec;
	}

	/**
	 * 
	 * @param key 密钥
	 * @param data 需要进行AES加密解密的数据
	 * @param mode 可选值Cipher.ENCRYPT_MODE（加密）和Cipher.DECRYPT_MODE（解密） 
	 * @return 根据密钥以及要进行加密/解密的数据得到的字节
	 * @throws Exception
	 */
	public static byte[] crypt(byte[] key, byte[] data, int mode) throws Exception {
		SecretKeySpec secretKeySpec;
		// Selects the 256-bit derivation from API 28, otherwise the seeded 128-bit one.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			secretKeySpec = deriveKey(key);
		} else {
			secretKeySpec = generateSeededKey(key);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// 使用全为零的初始化向量(IV)
		IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);
		cipher.init(mode, secretKeySpec, iv);
		// doFinal throws on a bad padding or block length, which encrypt and decrypt catch.
		return cipher.doFinal(data);
	}

	public static String encrypt(String source) {
		// Null or empty input is returned unchanged without encrypting.
		if (TextUtils.isEmpty(source)) {
			return source;
		}
		try {
			String keyString = "YOUR_AES_KEY";
			byte[] key = keyString.getBytes("utf-8");
			byte[] data = source.getBytes("utf-8");
			byte[] encryptedData = crypt(key, data, Cipher.ENCRYPT_MODE);
			// Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
			return new String(Base64.encode(encryptedData, 0));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String decrypt(String cipherText) {
		if (TextUtils.isEmpty(cipherText)) {
			return cipherText;
		}
		try {
			String keyString = "YOUR_AES_KEY";
			byte[] key = keyString.getBytes("utf-8");
			byte[] encryptedData = Base64.decode(cipherText, 0);
			byte[] decryptedData = crypt(key, encryptedData, Cipher.DECRYPT_MODE);
			return new String(decryptedData);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 由key得到32字节的值，组成一个SecretKeySpec
	 * @param key
	 * @return
	 */
	public static SecretKeySpec deriveKey(byte[] key) {
		byte[] c = KeyUtils.copyKey(key, 256 / 8);
		SecretKeySpec secretKeySpec = new SecretKeySpec(c, "AES");
		return secretKeySpec;
	}

	/**
	 * 提供 Harmony 的 SHA1PRNG 实现的 Crypto Provider。
	 */
	public static class CryptoProvider extends Provider {

		/**
		 * Registers the Harmony SHA1PRNG class under the provider name "Crypto", matching the name
		 * used for older versions.
		 */
		public CryptoProvider() {
			/* Apache Harmony 取名叫 Crypto */
			super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
			put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
			put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
		}
	}

}
