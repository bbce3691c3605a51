/*
 * Encrypts and decrypts strings, files and streams with AES under one built-in passphrase, and
 * wraps a file as an OkHttp multipart/form-data request body. Every cipher path goes through
 * getCipher. getCipher turns the passphrase into an AES key, choosing the derivation by Android
 * version, and by default returns an AES/CTR/NoPadding cipher with a zero-filled IV. The key and
 * IV are rebuilt the same way on each call, so output of an encrypting method can go back through
 * the matching decrypting one with no stored state. The file methods print and swallow exceptions
 * and close their own streams in finally blocks.
 */
package support.utils.commontools.crypto

import android.annotation.SuppressLint
import android.os.Build
import android.util.Base64
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.Provider
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import keyderivation.InsecureKeyDerivator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import support.utils.commontools.file.utils.FileIOUtils

object AESUtils {
    /**
     * Charset for both the passphrase key bytes and the text around encryption; changing it
     * changes the derived key.
     */
    const val CHARSET = "utf-8"
    private const val SHA1_PRNG = "SHA1PRNG"
    /**
     * Key length in bytes requested from the derivator on SDK 28 and above; 16 bytes is the 128
     * bits fixSmallVersion asks KeyGenerator for.
     */
    private const val KEY_SIZE = 16
    /**
     * Passphrase that every default cipher is keyed from; changing it leaves earlier output
     * undecryptable.
     */
    private const val KEY = "YOUR_AES_KEY"

    /**
     * 按 opmode 加密或解密 byteData
     *
     * @param byteKey
     * @param byteData
     * @param opmode
     * @return
     */
    private fun runCipher(
        byteKey: ByteArray,
        byteData: ByteArray,
        opmode: Int
    ): ByteArray {
        // Builds a fresh default CTR cipher for opmode and processes the whole array in one
        // doFinal, so with NoPadding the result is as long as byteData.
        return getCipher(opmode).doFinal(byteData)
    }

    /**
     * 不安全的密钥派生，兼容旧版 SHA1PRNG 生成的密钥
     *
     * @param byteKey
     * @return
     */
    private fun deriveKeyInsecurely(byteKey: ByteArray): SecretKeySpec {
        // Wraps the KEY_SIZE bytes from the derivator as an AES key; getCipher takes this branch
        // from SDK 28 on.
        return SecretKeySpec(
            InsecureKeyDerivator.deriveInsecureKey(byteKey, KEY_SIZE), "AES"
        )
    }

    /**
     * 低版本（SDK < 28）使用 SHA1PRNG 随机数产生器派生 AES 密钥
     *
     * @param byteKey
     * @return
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     */
    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    @SuppressLint("DeletedProvider")
    private fun fixSmallVersion(byteKey: ByteArray): SecretKeySpec {
        val kgen = KeyGenerator.getInstance("AES")
        // Takes SHA1PRNG from CryptoProvider, so the implementation class that provider maps
        // serves the request.
        val sr = SecureRandom.getInstance(SHA1_PRNG, CryptoProvider())

        // Seeding before any output makes SHA1PRNG deterministic, so the same key bytes yield the
        // same generated key each time.
        sr.setSeed(byteKey)
        kgen.init(128, sr)

        //获取原始密钥数据
        val raw = kgen.generateKey().encoded

        //获得AES密钥
        return SecretKeySpec(raw, "AES")
    }

    /**
     * 低于 Android 9.0 时使用的 SHA1PRNG 提供者
     */
    class CryptoProvider : Provider(
        "Crypto",
        1.0,
        "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)"
    ) {
        /**
         * Maps the SHA1PRNG service name to its implementation class and marks it as software,
         * which is the entry SecureRandom.getInstance looks up in this provider.
         */
        init {
            put(
                "SecureRandom.$SHA1_PRNG",
                "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl"
            )
            put("SecureRandom.$SHA1_PRNG ImplementedIn", "Software")
        }
    }

    /**
     * 加密下载文件
     *
     * @param sourceFilePath
     * @param destFilePath
     * @return
     */
    fun encryptDownloadFile(
        sourceFilePath: InputStream?,
        destFilePath: String?
    ): File? {
        var out: FileOutputStream? = null
        var destFile: File? = null
        try {
            // File(null) throws, so destFile stays null and null is returned.
            destFile = File(destFilePath)
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            destFile.createNewFile()
            out = FileOutputStream(destFile)
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            // Encryption happens while reading: each read pulls plaintext from the caller's stream
            // and yields ciphertext, copied unchanged into destFile.
            val cis = CipherInputStream(sourceFilePath, cipher)
            val buffer = ByteArray(1024)
            var len = 0
            while (cis.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
                out.flush()
            }
            cis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // The caller's stream is closed here even when encryption fails, so it cannot be
            // reused after this call.
            if (sourceFilePath != null) {
                try {
                    sourceFilePath.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Returned whether or not the copy succeeded; failures are only printed.
        return destFile
    }

    /**
     * 解密文件
     */
    fun decryptFile(sourceFilePath: String?, destFilePath: String?): File? {
        var fis: FileInputStream? = null
        var out: FileOutputStream? = null
        var destFile: File? = null
        try {
            val sourceFile = File(sourceFilePath)
            destFile = File(destFilePath)
            if (!sourceFile.exists()) {
                // A missing or non-regular source returns the target path without creating it.
                return destFile
            }
            if (!sourceFile.isFile) {
                return destFile
            }
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            destFile.createNewFile()
            fis = FileInputStream(sourceFile)
            out = FileOutputStream(destFile)
            val cipher = getCipher(Cipher.DECRYPT_MODE)
            // Decryption happens while writing: plaintext reaches out only through this wrapper,
            // and closing it pushes the cipher's final output and closes out.
            val cis = CipherOutputStream(out, cipher)
            var buffer = ByteArray(1024)
            var len = 0
            // read returns -1 only at end of file, so this >= 0 test ends at the same point as the
            // != -1 tests elsewhere.
            while (fis.read(buffer).also { len = it } >= 0) {
                cis.write(buffer, 0, len)
            }
            cis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return destFile
    }

    /**
     * 加密文件
     */
    fun encryptFile(sourceFilePath: String?, destFilePath: String?): File? {
        var fis: FileInputStream? = null
        var out: FileOutputStream? = null
        var destFile: File? = null
        try {
            val sourceFile = File(sourceFilePath)
            destFile = File(destFilePath)
            if (!sourceFile.exists()) {
                return destFile
            }
            if (!sourceFile.isFile) {
                return destFile
            }
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            // createNewFile keeps an existing target, and FileOutputStream then truncates it, so
            // old content is overwritten.
            destFile.createNewFile()
            fis = FileInputStream(sourceFile)
            out = FileOutputStream(destFile)
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            val cis = CipherInputStream(fis, cipher)
            val buffer = ByteArray(1024)
            var len = 0
            while (cis.read(buffer).also { len = it } != -1) {
                out.write(buffer, 0, len)
                out.flush()
            }
            cis.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (out != null) {
                try {
                    out.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (fis != null) {
                try {
                    fis.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return destFile
    }

    /**
     * Reverses encrypt: Base64-decodes the text, decrypts it with the default CTR cipher and reads
     * the bytes as CHARSET text.
     */
    fun decrypt(cipherText: String): String {
        return String(
            runCipher(
                KEY.toByteArray(charset(CHARSET)),
                Base64.decode(cipherText, Base64.DEFAULT), Cipher.DECRYPT_MODE
            ), charset(CHARSET)
        )
    }

    /**
     * CTR keeps length, so a 3-byte input such as "abc" gives 3 cipher bytes and 4 Base64
     * characters; Base64.DEFAULT also appends a line break, which decode accepts.
     */
    fun encrypt(plainText: String): String {
        return String(
            Base64.encode(
                runCipher(
                    KEY.toByteArray(charset(CHARSET)),
                    plainText.toByteArray(charset(CHARSET)),
                    Cipher.ENCRYPT_MODE
                ), Base64.DEFAULT
            ), charset(CHARSET)
        )
    }

    fun getCipher(opmode: Int, t: String?, key: String): Cipher {
        // SDK 28 and above use the derivator and older releases seed SHA1PRNG; data moves between
        // the two only if both give the same key bytes.
        val secretKeySpec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            deriveKeyInsecurely(key.toByteArray(charset(CHARSET)))
        } else {
            fixSmallVersion(key.toByteArray(charset(CHARSET)))
        }
        val cipher = Cipher.getInstance(t)
        // The IV is a zero-filled array one cipher block long (16 bytes for AES), so each cipher
        // for a key starts at the same counter and decryption needs no stored IV.
        cipher.init(opmode, secretKeySpec, IvParameterSpec(ByteArray(cipher.blockSize)))
        return cipher
    }

    fun getCipher(opmode: Int): Cipher {
        // Every file and string method uses this overload, so they share the CTR transformation
        // and KEY.
        return getCipher(opmode, AESType.CTR_NO_PADDING.transformation, KEY)
    }

    /**
     * 将文件包装为 multipart/form-data 请求体
     */
    fun createDecryptFileByte(file: File): RequestBody {
        // Wraps the file as it is, without reading or decrypting it; the body streams the file's
        // bytes when it is sent.
        return file.asRequestBody("multipart/form-data".toMediaType())
    }

    /**
     * 字节数据加密后写到文件中
     * @param bytes ByteArray
     * @return Boolean
     */
    fun writeFileFromBytes(file: File?, bytes: ByteArray?): Boolean {
        // A null array or a file that cannot be created returns false before anything is written.
        if (bytes == null) {
            return false
        }
        if (!FileIOUtils.createOrExistsFile(file)) {
            return false
        }
        var os: OutputStream? = null
        try {
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            // Bytes pass through the buffer, then the cipher, then the file; the close in finally
            // flushes the buffer through the cipher, so the file is complete only after close.
            os = BufferedOutputStream(CipherOutputStream(FileOutputStream(file), cipher))
            os.write(bytes)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (os != null) {
                try {
                    os.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }
}
