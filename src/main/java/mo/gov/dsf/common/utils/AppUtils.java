/*
 * Static helpers for app and device details. They read package signatures and hash them as hex,
 * check whether packages are installed, read version data and check whether the app process is
 * running. They also give a device identifier, backed by a random UUID kept in SharedPreferences
 * and cached in a static field. openGooglePlay opens the store listing, falling back to a browser.
 * Most methods swallow exceptions and return null, "", 0 or false.
 */
package mo.gov.dsf.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

import mo.gov.dsf.application.CustomApplication;

public abstract class AppUtils {

    /**
     * Each digest byte becomes two lowercase hex digits. 0x0100 + value always gives three digits,
     * and characters 1 and 2 keep the leading zero, e.g. byte 0x0A gives "10a", then "0a". An
     * unknown algorithm name returns null. "SHA1" gives 40 characters.
     */
    public static String getSignatureHash(Signature signature, String algorithm) {
        byte[] signatureBytes = signature.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (md != null) {
                final byte[] digest = md.digest(signatureBytes);
                final StringBuilder hexString = new StringBuilder();
                for (final byte digestByte : digest) {
                    hexString.append(Integer.toHexString(0x0100 + (digestByte & 0x00FF)).substring(1, 3));
                }
                return hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also finds packages removed with their data kept, so those report
     * true as well.
     */
    public static boolean checkAppInstalled(Context ctx, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            ApplicationInfo info = ctx.getPackageManager()
                    .getApplicationInfo(
                            packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null when the package is not found.
     */
    public static Signature[] getSignatures(Context ctx, String packageName) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Once set, it is reused by getCustomId; assigning it directly changes what later calls return
     * without touching the stored preference.
     */
    public static String customId;

    /**
     * Synchronized so concurrent first calls create only one UUID. The value is read from, or
     * written once to, preference "PREF_UNIQUE_ID". commit writes it to disk before returning. It
     * then stays the same across restarts until app data is cleared.
     */
    public synchronized static String getCustomId(Context context) {
        if (customId == null) {
            SharedPreferences pref = context.getSharedPreferences("PREF_UNIQUE_ID", Context.MODE_PRIVATE);
            customId = pref.getString("PREF_UNIQUE_ID", null);
            if (customId == null) {
                customId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("PREF_UNIQUE_ID", customId);
                editor.commit();
            }
        }
        return customId;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceID(Context context) {
        try {
            if (PermissionHelper.hasSelfPermissions(context, Manifest.permission.READ_PHONE_STATE)) {
                return getCustomId(context);
            }

            final TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();

            androidId = ""
                    + android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);

            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

            return deviceUuid.toString();
        } catch (Exception e) {
            return getCustomId(context);
        }
    }

    /**
     * Every signature is hashed, but only the last one's SHA1 hex is returned. An empty array
     * gives null, as does a missing package.
     */
    public static String getSingInfo(Context ctx, String packageName) {
        Signature[] signatures = getSignatures(ctx, packageName);
        if (signatures == null) {
            return null;
        }
        String signatureHash = null;
        for (Signature signature : signatures) {
            signatureHash = getSignatureHash(signature, "SHA1");
        }
        return signatureHash;
    }

    /**
     * 获取当前版本名
     */
    public static String getVersion(Context context) {
        String version = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 当前版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断程序是否已经运行
     */
    public static boolean isAppRunning(Context ctx) {
        try {
            ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            String mainProcess = ctx.getPackageName();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.processName.equals(mainProcess) && info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void openGooglePlay(Context context) {
        openGooglePlay(context, "https://play.google.com/store/apps/details?id=" + CustomApplication.getInstance().getPackageName());
    }
    /**
     * Among activities that resolve the URL, the first one from package "com.android.vending" is
     * targeted explicitly in a new task. If none is found, or any step throws, the URL opens
     * through IntentUtils.startBrowser.
     */
    public static void openGooglePlay(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            List<ResolveInfo> mInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo mInfo : mInfos) {
                if (mInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                    ActivityInfo activity = mInfo.activityInfo;
                    ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(componentName);
                    context.startActivity(intent);
                    return;
                }
            }

            IntentUtils.startBrowser(context, Uri.parse(url));
        } catch (Exception e) {
            IntentUtils.startBrowser(context, Uri.parse(url));
        }
    }
}
