package bundle;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.auth.SignatureInterceptor;
import app.zip.ZipCentralDirectory;
import app.zip.ZipDataBlock;
import app.zip.ZipDigitalSignature;
import download.ReactBundleDownloader;
import logging.Logger;
import mo.gov.dsf.react.domain.AppVersion;

/**
 * Checks that an app's React bundle may be run: the bundle file it names (getReactBundleFile) must match the
 * digital signature of the zip it came from. ReactBundleDownloader keeps that zip in the bundle folder under
 * the bundle URL's file name; the signature record (PK\5\5) at the end of its central directory holds the
 * Base64 HMAC-SHA256 of the bundle file under the app's signing key (keys/signing.key). A missing file, zip
 * or record, or another signature, fails.
 */
public final class BundleVerifier {

    private static final String TAG = "BundleVerifier";

    static final int CENTRAL_FILE_HEADER = 0x02014b50;
    static final int DIGITAL_SIGNATURE = 0x05054b50;
    static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;

    private BundleVerifier() {
    }

    public static boolean verifyBundleFile(AppVersion appVersion) {
        if (appVersion == null) {
            return false;
        }
        String path = appVersion.getReactBundleFile();
        String archiveName = TextUtils.isEmpty(appVersion.getBundleUrl()) ? null
                : ReactBundleDownloader.archiveName(appVersion.getBundleUrl());
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(archiveName) || TextUtils.isEmpty(appVersion.getLocalBundleDir())) {
            return false;
        }
        File file = new File(path);
        File archive = new File(appVersion.getLocalBundleDir(), archiveName);
        if (!file.isFile() || file.length() == 0 || !archive.isFile()) {
            return false;
        }
        try {
            ZipDigitalSignature signature = readCentralDirectory(readBytes(archive)).getDigitalSignature();
            if (signature == null || TextUtils.isEmpty(signature.getSignatureData())) {
                Logger.e(TAG, "unsigned bundle " + archive);
                return false;
            }
            byte[] key = SignatureInterceptor.getKeys();
            if (key == null) {
                return false;
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] expected = mac.doFinal(readBytes(file));
            boolean valid = MessageDigest.isEqual(expected, Base64.decode(signature.getSignatureData(), Base64.DEFAULT));
            if (!valid) {
                Logger.e(TAG, "signature mismatch " + path);
            }
            return valid;
        } catch (Exception e) {
            Logger.e(TAG, "verify " + path, e);
            return false;
        }
    }

    /**
     * The central directory of a zip: its file headers, as blocks, and the digital signature record that
     * may close it. Throws IOException when the zip has no end of central directory.
     */
    static ZipCentralDirectory readCentralDirectory(byte[] zip) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
        int end = -1;
        for (int i = zip.length - 22; i >= 0; i--) {
            if (buffer.getInt(i) == END_OF_CENTRAL_DIRECTORY) {
                end = i;
                break;
            }
        }
        if (end < 0) {
            throw new IOException("No end of central directory");
        }
        int position = buffer.getInt(end + 16);
        ArrayList<ZipDataBlock> headers = new ArrayList<>();
        ZipCentralDirectory directory = new ZipCentralDirectory();
        while (position >= 0 && position + 4 <= end) {
            int header = buffer.getInt(position);
            if (header == CENTRAL_FILE_HEADER) {
                int size = 46 + (buffer.getShort(position + 28) & 0xffff) + (buffer.getShort(position + 30) & 0xffff)
                        + (buffer.getShort(position + 32) & 0xffff);
                ZipDataBlock block = new ZipDataBlock();
                block.setHeader(header & 0xffffffffL);
                block.setSizeOfData(size);
                byte[] data = new byte[size];
                System.arraycopy(zip, position, data, 0, size);
                block.setData(data);
                headers.add(block);
                position += size;
            } else if (header == DIGITAL_SIGNATURE) {
                int size = buffer.getShort(position + 4) & 0xffff;
                ZipDigitalSignature signature = new ZipDigitalSignature();
                signature.setHeaderSignature(header);
                signature.setSizeOfData(size);
                signature.setSignatureData(new String(zip, position + 6, size, StandardCharsets.US_ASCII));
                directory.setDigitalSignature(signature);
                break;
            } else {
                break;
            }
        }
        directory.setFileHeaders(headers);
        return directory;
    }

    private static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return bytes;
        }
    }
}
