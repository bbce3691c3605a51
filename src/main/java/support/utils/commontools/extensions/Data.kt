/*
 * Gathers standalone helpers for dates, hashing, JSON, null checks, lists and view visibility.
 * Dates are formatted and parsed with a new SimpleDateFormat on each call, in the device zone,
 * except for the API pair. That pair fixes UTC, so formatApiTime and parseApiTime round-trip. JSON
 * writing goes through the shared gson, which has a Date adapter. afterDate and beforeDate reuse
 * the format and parse helpers to drop the time of day before comparing.
 */
package support.utils.commontools.extensions

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View

import androidx.annotation.RequiresApi

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import support.utils.commontools.utils.GsonUTCDateAdapter

const val DateFormat1 = "yyyy-MM-dd HH:mm"

const val DateFormat2 = "yyyy-MM-dd HH:mm:ss"

/**
 * Shared instance whose registered adapter decides how Date fields are written in toJSON.
 */
val gson: Gson = GsonBuilder()
    .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
    .create()

/**
 * 比较两个日期，某天早于还是晚于另一天
 * @param date 另一天的时间
 */
fun Date.afterDate(date: Date): Boolean {
    // Formatting to yyyy-MM-dd and parsing back gives midnight of the same day, so only the days
    // are compared. For example, 09:00 on one day against 23:59 on the previous day returns true,
    // while two times on the same day return false.
    val thisDate = (Calendar.getInstance().apply { time = this@afterDate }).formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    val dateDate = (Calendar.getInstance().apply { time = date }).formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    return thisDate.after(dateDate)
}

/**
 * 比较两个日期，某天早于还是晚于另一天
 * @param date 另一天的时间
 */
fun Date.beforeDate(date: Date): Boolean {
    // Uses the same day truncation as afterDate, so two times on the same day return false here
    // too.
    val thisDate = (Calendar.getInstance().apply { time = this@beforeDate }).formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    val dateDate = (Calendar.getInstance().apply { time = date }).formatTimeByPattern("yyyy-MM-dd").parseTimeByPattern("yyyy-MM-dd")
    return thisDate.before(dateDate)
}

/**
 * 深度复制
 */
fun <T> Any.deepCopy(type: Type): T? = Gson().fromJson(toJSON(), type)

/**
 * 将日期转化为API接口需要的时间格式
 */
fun Date.formatApiTime(): String {
    // 使用 SimpleDateFormat 将 Date 对象转换为字符串
    val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = this
    // The formatter writes in UTC, so the literal Z matches the written time on any device zone.
    return dateFormat.format(calendar.time)
}

/**
 * MD5 32位小写
 */
@RequiresApi(Build.VERSION_CODES.FROYO)
fun String.formatMd5(): String? {
    // Empty input returns an empty string rather than a hash.
    return if (TextUtils.isEmpty(this)) {
        ""
    } else try {
        val md5 = MessageDigest.getInstance("MD5")
        val bs: ByteArray = md5.digest(this.toByteArray())
        var hexValue = ""
        for (value in bs) {
            // Masking with 0xFF turns a negative byte into 0..255, and one-digit results are
            // padded. For example, byte 10 gives a and then 0a, which keeps the output at 32
            // characters.
            var str = Integer.toHexString(value.toInt() and 0xFF)
            if (str.length == 1) {
                str = "0$str"
            }
            hexValue += str
        }
        hexValue
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        // 无MD5时退回为去掉换行的Base64
        Base64.encodeToString(this.toByteArray(), Base64.DEFAULT).replace(Regex("\r|\n"), "")
    }
}

/**
 * 日期格式化
 */
fun Calendar.formatTime(): String {
    return this.time.formatTime()
}

/**
 * 日期格式化
 */
fun Date.formatTime(pattern: String = "yyyy-MM-dd"): String {
    val mFormatter = SimpleDateFormat(pattern)
    return mFormatter.format(this)
}

/**
 * 日期格式化
 */
fun Date.formatTimeByPattern(pattern: String): String {
    val mFormatter = SimpleDateFormat(pattern)
    return mFormatter.format(this)
}

/**
 * 日期格式化
 */
fun Calendar.formatTimeByPattern(pattern: String): String {
    return this.time.formatTimeByPattern(pattern)
}

/**
 * 根据路径查询文件名称
 */
fun String.getNameFromFilepath(): String? {
    return if (TextUtils.isEmpty(this)) {
        ""
    } else {
        // For a/b/c.txt this returns c.txt. A path without a slash, or one ending in a slash,
        // returns an empty string.
        val pos = this.lastIndexOf('/')
        if (pos != -1) {
            this.substring(pos + 1)
        } else {
            ""
        }
    }
}

/**
 * View隐藏
 */
fun View.hide() {
    this.visibility = View.GONE
}

/**
 * 为空判断，非空
 */
fun Any?.isAnyNotNULL(): Boolean {
    return this != null
}

/**
 * 为空判断，非空字符串
 */
fun Any?.isAnyNotNULLAndEmpty(): Boolean {
    // Any non-null value whose toString is not blank passes, so a string of spaces fails but the
    // number 0 passes.
    return isAnyNotNULL() && this?.toString()?.isNotBlank() == true
}

fun List<*>.isIndexValid(index: Int): Boolean {
    return index in this.indices
}

/**
 * 字符串是否为空
 */
fun String?.isNULL(): String? {
    return if (TextUtils.isEmpty(this)) null else this
}

/**
 * 为空或以local开头时返回true
 * */
fun String?.isTem(): Boolean {
    // The check ignores case, so LocalPath and localhost both return true.
    return if (this.isNullOrEmpty()) true else this.lowercase().startsWith("local")
}

/**
 * 将API时间字符串转化为时间
 */
fun String.parseApiTime(): Date {
    // 从 ISO 8601 字符串解析为 Date 对象
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return dateFormat.parse(this)
}

/**
 * 将字符串转化为时间
 */
fun String.parseTimeByPattern(pattern: String): Date {
    val mFormatter = SimpleDateFormat(pattern)
    return mFormatter.parse(this)
}

/**
 * 安全添加数据
 */
fun <T> MutableList<T>?.safe(element: T): MutableList<T> {
    // Callers must use the returned list, because a null receiver yields a new list holding only
    // the element.
    return if (this != null) {
        this.add(element)
        this
    } else {
        mutableListOf(element)
    }
}

/**
 * View显示
 */
fun View.show() {
    this.visibility = View.VISIBLE
}

/**
 * 转换为JSON字符串
 */
fun Any.toJSON(): String {
    return gson.toJson(this)
}

/**
 * JSON字符串转为数组
 */
fun <T> String.toJSONArray(): MutableList<T> {
    return Gson().fromJson<MutableList<T>>(this, object : TypeToken<MutableList<T?>?>() {}.type)
}

/**
 * md5 32位小写
 */
fun String.toMD5(): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    // Reading the digest as a positive BigInteger drops leading zero digits, and padStart restores
    // them to the full 32 hex characters.
    return BigInteger(
        1,
        messageDigest.digest(toByteArray())
    ).toString(16).padStart(32, '0')
}

/**
 * 保留位数
 */
fun Double.toScale(number: Int): Double {
    // HALF_UP rounds ties away from zero, so 1.25 rounded to one place gives 1.3.
    return BigDecimal(this).setScale(number, RoundingMode.HALF_UP).toDouble()
}

/**
 * View转换显示与隐藏
 */
fun View.toggleVisibility() {
    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
