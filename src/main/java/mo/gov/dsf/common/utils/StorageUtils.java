/*
 * Collects file-system helpers for finding external storage and its free space, for measuring and
 * deleting directory trees, and for choosing an app cache directory. getDiskCacheDir picks the
 * cache path. It prefers a directory under Android/data created by getExternalDataDir, then the
 * context cache dir, then a path under /data/data. getTotalCacheSize and clearCache apply
 * getFolderSize and deleteFile to that same directory. The recursive helpers print their
 * exceptions instead of throwing them.
 */
package mo.gov.dsf.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;

@SuppressWarnings("all")
public abstract class StorageUtils {

    /**
     * 获取SD卡路径.
     **/
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }

    /**
     * 获取文件夹大小.
     **/
    public static long getFolderSize(File file) {
        // Sums file lengths recursively: a null or missing file gives 0, and a plain file gives
        // its own length. Any exception, such as a null listing from an unreadable directory, is
        // printed, and the total gathered so far is returned.
        long size = 0;
        try {
            if (file != null && file.exists()) {
                File[] fileList = file.listFiles();
                if (file.isFile()) {
                    return file.length();
                }
                for (File aFileList : fileList) {
                    if (aFileList.isDirectory()) {
                        size = size + getFolderSize(aFileList);
                    } else {
                        size = size + aFileList.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除文件.
     **/
    public static void deleteFile(File file) {
        // Deletes the children depth-first, so each directory is already empty when its own delete
        // runs; the results of delete are not checked, so entries that cannot be removed stay
        // without any report.
        try {
            if (file.exists()) {
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File f : files) {
                            if (f.isDirectory()) {
                                deleteFile(f);
                            } else {
                                f.delete();
                            }
                        }
                    }
                    file.delete();
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查是否安装SD卡.
     **/
    public static boolean isSDCardEnable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取扩展SD卡存储目录
     **/
    public static String[] getExtSDCardPaths() {
        // The set keeps the paths unique and gives no fixed order in the returned array.
        HashSet<String> pathSet = new HashSet<>();
        String firstExternalStorage = System.getenv("EXTERNAL_STORAGE");
        String sedcondary = System.getenv("SECONDARY_STORAGE");
        String emulated = System.getenv("EMULATED_STORAGE_TARGET");

        //primary physical SD-CARD (not emulated)
        if (TextUtils.isEmpty(emulated) && sedcondary == null) {
            if (!TextUtils.isEmpty(firstExternalStorage)) {
                pathSet.add(firstExternalStorage);
            }
        }

        if (!TextUtils.isEmpty(sedcondary)) {
            // The variable can hold several paths joined by the path separator, and only those
            // containing "sdcard" are kept, so "/storage/sdcard1:/storage/usbdisk" yields just
            // /storage/sdcard1.
            String[] externalStorages = sedcondary.split(File.pathSeparator);
            if (externalStorages.length > 0) {
                for (int i = 0; i < externalStorages.length; i++) {
                    if (externalStorages[i].contains("sdcard")) {
                        pathSet.add(externalStorages[i]);
                    }
                }
            }
        }

        return pathSet.toArray(new String[pathSet.size()]);
    }

    /**
     * 获取SDCard可用空间大小
     **/
    public static long getSDCardAllSize() {
        if (isSDCardEnable()) {
            StatFs stat = new StatFs(getSDCardPath());
            // 获取空闲的数据块的数量
            long availableBlocks = (long) stat.getAvailableBlocks() - 4;
            // 获取单个数据块的大小（byte）
            long blockSize = stat.getBlockSize();
            // The product is a long because availableBlocks is a long, so large volumes do not
            // overflow int; for example, 1000 free blocks of 4096 bytes give (1000 - 4) * 4096 =
            // 4079616 bytes.
            return blockSize * availableBlocks;
        }
        return 0;
    }

    /**
     * 获取指定路径所在空间的剩余可用容量字节数.
     *
     * @return 容量字节 SDCard可用空间，内部存储可用空间
     */
    public static long getFreeBytes(String filePath) {
        // 如果是sd卡的下的路径，则获取sd卡可用容量
        if (filePath.startsWith(getSDCardPath())) {
            filePath = getSDCardPath();
        } else {// 如果是内部存储的路径，则获取内存存储的可用容量
            filePath = Environment.getDataDirectory().getAbsolutePath();
        }
        // The whole volume is measured, not the given path: an SD card path is measured at the SD
        // root and any other path at the data directory, with 4 blocks held back as in
        // getSDCardAllSize.
        StatFs stat = new StatFs(filePath);
        long availableBlocks = (long) stat.getAvailableBlocks() - 4;
        return stat.getBlockSize() * availableBlocks;
    }

    /**
     * 获取系统存储路径.
     */
    public static String getRootDirectoryPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }

    public static long getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(getCacheDir(context));
        return cacheSize;
    }

    public static void clearCache(Context context) {
        // deleteFile removes the cache directory itself along with its contents.
        deleteFile(getCacheDir(context));
    }

    public static File getCacheDir(Context context) {
        // Uses the name "cache" and always asks for the external location first.
        return getCacheDir(context, "cache");
    }

    public static File getCacheDir(Context context, String uniqueName) {
        return getDiskCacheDir(context, true, uniqueName);
    }

    public static File getDiskCacheDir(Context context, boolean external, String uniqueName) {
        File appCacheDir = null;
        // External storage is used only when it is requested, mounted and WRITE_EXTERNAL_STORAGE
        // is granted; otherwise, or when the directory cannot be created, the internal cache dir
        // is used.
        if (external && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && hasExternalStoragePermission(context)) {
            appCacheDir = getExternalDataDir(context, uniqueName);
        }

        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // The last fallback builds the internal path by hand from the package name, such as
            // /data/data/<package>/cache/ for the name "cache"; this directory is not created
            // here.
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/" + uniqueName + "/";
            appCacheDir = new File(cacheDirPath);
        }

        return appCacheDir;
    }

    public static File getExternalDataDir(Context context, String name) {
        File root = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File dir = new File(new File(root, context.getPackageName()), name);

        // The .nomedia marker, which keeps the media scanner out, is written only when the
        // directory is newly made; a failed mkdirs returns null, which sends getDiskCacheDir to
        // internal storage.
        if (!dir.exists()) {
            boolean isCreated = dir.mkdirs();
            if (!isCreated) return null;
            File nomedia = new File(dir, ".nomedia");
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dir;
    }

    public static boolean hasExternalStoragePermission(Context context) {
        // Only WRITE_EXTERNAL_STORAGE is checked; the read permission is not consulted.
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }
}
