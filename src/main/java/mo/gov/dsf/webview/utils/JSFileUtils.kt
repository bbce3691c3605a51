package mo.gov.dsf.webview.utils

import java.net.URLDecoder

import okhttp3.Headers

object JSFileUtils {
    fun getFileNameFromHeaders(headers: Headers): String? {
        val contentDisposition = headers["Content-Disposition"]

        if (contentDisposition != null) {
            // 尝试提取普通文件名
            val regex = """filename="([^"]+)"""".toRegex()
            val match = regex.find(contentDisposition)
            if (match != null) {
                return match.groupValues[1]
            }

            // 尝试提取UTF-8兼容的文件名
            val regexUtf8 = """filename\*=UTF-8''([^;]+)""".toRegex()
            val matchUtf8 = regexUtf8.find(contentDisposition)
            if (matchUtf8 != null) {
                // The filename* value is percent-decoded as UTF-8, and a literal "+" is kept
                // as a plus sign.
                return URLDecoder.decode(matchUtf8.groupValues[1].replace("+", "%2B"), "UTF-8")
            }
        }
        return null
    }
}
