package support.utils.commontools.file.utils

import java.io.File
import java.io.IOException

object FileIOUtils {

    /**
     * True when the file exists as a file afterwards: an existing file is kept, a missing one is
     * created together with its folders. A null file or an existing folder gives false.
     */
    @JvmStatic
    fun createOrExistsFile(file: File?): Boolean {
        if (file == null) return false
        if (file.exists()) return file.isFile
        val parent = file.parentFile
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
