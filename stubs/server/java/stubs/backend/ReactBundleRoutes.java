package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.BackendServer.Reply;
import stubs.backend.BackendServer.Request;

/**
 * Stands in for the download of the React apps' bundles (AppVersion.bundleUrl, eserv5
 * MacauTax/bundle/NAME.zip): the zip of the app of appmenu.json whose bundleUrl is the asked one,
 * built from its plain bundle file bundles/BUNDLE_NAME.android.bundle. The zip's central directory
 * ends with a digital signature record (header PK\5\5, a 2-byte length, the signature text): the
 * Base64 HMAC-SHA256 of the bundle file under the key the backend shares with the app
 * (keys/signing.key of the app's assets, -Dstubs.backend.signingKey), which the app's
 * bundle.BundleVerifier checks.
 */
final class ReactBundleRoutes {

    static final int DIGITAL_SIGNATURE = 0x05054b50;
    static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;

    private ReactBundleRoutes() {
    }

    static void register(BackendServer server, BackendData data) {
        server.on("GET", StartRoutes.ESERV5, "/MacauTax/bundle/{file}", request -> bundle(request, data));
    }

    static Reply bundle(Request request, BackendData data) throws Exception {
        String url = "https://" + request.host + request.path;
        for (JsonElement element : data.get("appmenu").getAsJsonObject().getAsJsonArray("apps")) {
            JsonObject app = element.getAsJsonObject();
            if (app.has("bundleUrl") && url.equals(app.get("bundleUrl").getAsString())) {
                String bundleName = app.get("bundleName").getAsString();
                Path file = data.dir().resolve("bundles").resolve(bundleName + ".android.bundle");
                if (!Files.isRegularFile(file)) {
                    return Reply.error(404, "No bundle file for " + bundleName);
                }
                return new Reply(200, "application/zip", signedZip(bundleName + ".android.bundle", Files.readAllBytes(file)));
            }
        }
        return Reply.error(404, "No app has the bundle " + url);
    }

    /** A zip holding the one file, with the signature record before the end of the central directory. */
    static byte[] signedZip(String name, byte[] content) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        byte[] plain = out.toByteArray();
        byte[] signature = sign(content).getBytes(StandardCharsets.US_ASCII);
        ByteBuffer record = ByteBuffer.allocate(6 + signature.length).order(ByteOrder.LITTLE_ENDIAN);
        record.putInt(DIGITAL_SIGNATURE).putShort((short) signature.length).put(signature);
        int end = plain.length - 22;  // ZipOutputStream writes no archive comment
        ByteBuffer zip = ByteBuffer.allocate(plain.length + record.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        zip.put(plain, 0, end).put(record.array()).put(plain, end, 22);
        if (zip.getInt(end + record.capacity()) != END_OF_CENTRAL_DIRECTORY) {
            throw new IllegalStateException("No end of central directory");
        }
        int sizeAt = end + record.capacity() + 12;  // the central directory's size now holds the record
        zip.putInt(sizeAt, zip.getInt(sizeAt) + record.capacity());
        return zip.array();
    }

    static String sign(byte[] content) throws Exception {
        byte[] key = Files.readAllBytes(Paths.get(System.getProperty("stubs.backend.signingKey", "src/main/assets/keys/signing.key")));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(content));
    }
}
