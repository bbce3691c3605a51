package bundle;

import android.text.TextUtils;

import java.io.File;

import mo.gov.dsf.react.domain.AppVersion;

/**
 * Checks that an app's React bundle is usable: AppVersion holds no checksum, so the bundle file it names
 * (getReactBundleFile) must exist as a non-empty file.
 */
public final class BundleVerifier {

    private BundleVerifier() {
    }

    public static boolean verifyBundleFile(AppVersion appVersion) {
        if (appVersion == null) {
            return false;
        }
        String path = appVersion.getReactBundleFile();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
