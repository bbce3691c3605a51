/*
 * Groups storage helpers for finding, measuring and deleting an app's cache directories and for
 * reading external-storage state. Cache locations come from getCacheDir. It tries a folder under
 * Android/data/<package> on mounted external storage and falls back to the internal cache
 * directory. clearCache and getTotalCacheSize pass such directories to the recursive deleteFile
 * and getFolderSize. Free-space figures come from StatFs on either the external root or the data
 * directory. No state is kept between calls beyond constants.
 */
package support.utils.commontools.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import androidx.annotation.RequiresApi
import java.io.File
import java.io.IOException

/**
 * Desc 缓存分类管理技术
 *
 *
 * 内部缓存 /data/data/包名/cache
 */
@RequiresApi(Build.VERSION_CODES.FROYO)
object SDCardDir {
    private const val EXTERNAL_STORAGE_PERMISSION =
        "android.permission.WRITE_EXTERNAL_STORAGE"

    /**
     * 获取外部私有的缓存目录/Android/data/package_name/cache/
     */
    private fun getExternalCacheDir(context: Context, dir: String): File? {

        // 得到外部存储目录 /Android/data
        val dataFile = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")

        // 得到应用自己的缓存目录
        val appCacheDir = File(File(dataFile, context.packageName), dir)

        // The directory and its .nomedia marker are set up only when the directory is first
        // created.
        if (!appCacheDir.exists()) { // 创建外部缓存目录

            // Returning null lets getCacheDir fall back to the internal cache directory.
            if (!appCacheDir.mkdirs()) { // 没有创建成功

                return null

            }

            try {

                // The .nomedia marker keeps media scanners from indexing cached files; if it
                // cannot be created, the error is only logged and the directory is still returned.
                File(appCacheDir, ".nomedia").createNewFile()

            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        // The result is the requested directory under the app's external data directory.
        return appCacheDir

    }

    /**
     * 是否有sd卡权限
     */
    private fun hasExternalStoragePermission(context: Context): Boolean {
        // checkCallingOrSelfPermission also counts a calling process's grant during IPC, not only
        // this app's own.
        val perm = context.checkCallingOrSelfPermission(
            EXTERNAL_STORAGE_PERMISSION
        )
        return perm == PackageManager.PERMISSION_GRANTED
    }

    /**
     * 清除应用程序全部缓存
     *
     * @param context
     */
    fun clearAllCache(context: Context) {
        // Both cache roots are removed themselves, not just emptied; a null externalCacheDir ends
        // up in deleteFile's catch.
        deleteFile(context.cacheDir)
        deleteFile(context.externalCacheDir)
    }

    /**
     * 清除指定缓存目录
     *
     * @param context
     */
    fun clearCache(context: Context) {
        // Deletes the directory that getCacheDir(context) resolves: the external cache folder when
        // storage is mounted and the folder can be created, otherwise the internal one.
        deleteFile(getCacheDir(context))
    }

    /**
     * 删除文件
     *
     * @param f
     */
    fun deleteFile(f: File?) {
        try {
            // A null argument throws here and the catch below swallows it, so nothing is deleted.
            if (f!!.exists()) { // 判断文件是否存在
                if (f.isDirectory) { // 如果它是一个目录
                    val files = f.listFiles() // 声明目录下所有的文件 files[];
                    // A directory whose listing is null or empty is deleted directly.
                    if (files == null || files.size == 0) {
                        f.delete()
                        return
                    }
                    for (i in files.indices) { // 遍历目录下所有的文件
                        if (files[i].isDirectory) { // 判断是否是文件夹
                            // Subdirectories are emptied recursively before they are deleted.
                            deleteFile(files[i]) // 递归删除子目录
                        } else {
                            files[i].delete() // 删除文件
                        }
                    }
                    // The directory is deleted last, since File.delete fails on a directory that
                    // still has children; a false return is not reported.
                    f.delete()
                } else {
                    f.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取默认的存储缓存目录
     *
     * @param context
     * @return
     */
    fun getCacheDir(context: Context): File {
        return getCacheDir(context, true, "cache")
    }

    /**
     * 获取外置卡的路径集合
     * */
    fun getExtSDCardPaths(): Array<String> {
        // A set, so a path reported twice is returned once.
        val paths = HashSet<String>()
        val extFileStatus = System.getenv("EXTERNAL_STORAGE")
        val secondaryStorage = System.getenv("SECONDARY_STORAGE")
        // The primary external path is added only when neither EMULATED_STORAGE_TARGET nor
        // SECONDARY_STORAGE is defined.
        if (TextUtils.isEmpty(System.getenv("EMULATED_STORAGE_TARGET")) && secondaryStorage == null && !TextUtils.isEmpty(
                extFileStatus
            )
        ) {
            paths.add(extFileStatus!!)
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            // SECONDARY_STORAGE can list several mounts joined by the path separator; trailing
            // empty pieces are dropped.
            val paths2 = secondaryStorage!!.split(File.pathSeparator.toRegex()).dropLastWhile(String::isEmpty)
                .toTypedArray()
            for (i in paths2.indices) {
                // Only entries whose path contains sdcard are kept.
                if (paths2[i].contains("sdcard")) {
                    paths.add(paths2[i])
                }
            }
        }
        return paths.toTypedArray()
    }

    /**
     * 获取指定文件的大小
     *
     * @param folder
     * @return
     */
    fun getFolderSize(folder: File?): Long {
        var size: Long = 0
        try {
            // A null or missing input gives 0, and a plain file gives its own length.
            if (folder != null && folder.exists()) {
                if (folder.isFile) {
                    return folder.length()
                }
                // If listFiles returns null, the exception is caught and the total gathered so far
                // is returned.
                val fileList = folder.listFiles()
                for (i in fileList.indices) {
                    // 如果下面还有文件
                    if (fileList[i].isDirectory) {
                        size += getFolderSize(fileList[i])
                    } else {
                        size += fileList[i].length()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return size
    }

    /**
     * 获取指定路径所在存储的可用容量
     *
     * @return 单位byte
     */
    fun getFreeBytes(filePath: String): Long {

        // 如果是sd卡的下的路径，则获取sd卡可用容量

        var filePath = filePath
        // Because sDCardPath ends with a separator, only paths beneath the external root match;
        // every other path is measured on the data partition.
        filePath = if (filePath.startsWith(sDCardPath)) {
            sDCardPath
        } else {// 如果是内部存储的路径，则获取内存存储的可用容量

            Environment.getDataDirectory().absolutePath

        }

        val stat = StatFs(filePath)
        // Four blocks are subtracted before multiplying; with 4096-byte blocks and 1000 available,
        // the result is 4096 × 996 = 4,079,616 bytes.
        val availableBlocks = stat.availableBlocks.toLong() - 4
        return stat.blockSize.toLong() * availableBlocks

    }

    /**
     * 获取系统存储路径
     *
     * @return
     */
    val rootDirectoryPath: String
        get() = Environment.getRootDirectory().absolutePath

    /**
     * 获取SD卡的可用空间大小
     *
     * @return 单位byte
     */
    fun getSDCardAllSize(): Long {

        // Reports free bytes on external storage, or 0 when it is not mounted.
        if (isSDCardEnable) {

            val stat = StatFs(sDCardPath)

            // 获取空闲的数据块的数量
            val availableBlocks = stat.availableBlocks.toLong() - 4
            // 获取单个数据块的大小（byte）
            val blockSize = stat.blockSize.toLong()
            return blockSize * availableBlocks

        }

        return 0

    }

    /**
     * 获取SD卡路径
     *
     * @return
     */
    val sDCardPath: String
        get() = Environment.getExternalStorageDirectory().absolutePath + File.separator

    /**
     * 获取缓存总大小
     *
     * @param context
     * @return
     */
    fun getTotalCacheSize(context: Context): Long {
        // getFolderSize returns 0 for a null directory, so a missing external cache adds nothing.
        val cacheSize = getFolderSize(context.cacheDir) + getFolderSize(context.externalCacheDir)
        return cacheSize
    }

    /**
     * 判断SDCard是否可用
     *
     * @return
     */
    val isSDCardEnable: Boolean
        get() = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    /**
     * 获取内部缓存或者外部缓存的目录
     *
     * @param context
     * @param preferExternal true 优先获取sd卡上的缓存路径
     * @param dir 自定义二级目录
     * @return
     */
    @RequiresApi(Build.VERSION_CODES.FROYO)
    private fun getCacheDir(context: Context, preferExternal: Boolean, dir: String): File {
        var appCacheDir: File? = null
        // 如果有外部存储，则优先获取

        if (preferExternal && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {

            // This can still be null if the external directory cannot be created.
            appCacheDir = getExternalCacheDir(context, dir)

        }

        if (appCacheDir == null) {

            appCacheDir = context.cacheDir

        }

        // Last resort when context.cacheDir is null: a path under /data/data/<package>/<dir> is
        // built but not created on disk.
        if (appCacheDir == null) {

            val cacheDirStr = ("/data/data/" + context.packageName
                + "/" + dir + "/")

            appCacheDir = File(cacheDirStr)

        }

        return appCacheDir

    }

    /**
     * 获取缓存路径
     *
     * @param context
     * @param dirName
     * @return
     */
    fun getCacheDir(context: Context, dirName: String): File {
        // External storage is always preferred for the named subdirectory.
        return getCacheDir(context, true, dirName)
    }
}
