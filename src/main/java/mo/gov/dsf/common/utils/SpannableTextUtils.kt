/*
 * Colors the text inside ASCII and full-width bracket pairs by scanning the string once and
 * matching each opening bracket to the next closer of the same kind, without tracking nesting.
 */
package mo.gov.dsf.common.utils

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

object SpannableTextUtils {
    /**
     * Only these five keys start a span.
     */
    private val bracketPairs = mapOf(
        '(' to ')',
        '（' to '）',
        '[' to ']',
        '【' to '】',
        '{' to '}',
    )

    // Colors the text between each opening bracket and the next matching closing bracket.
    fun getTextWithBracketRed(text: String?, context: Context, redColorRes: Int): SpannableString {
        // Null input yields an empty, uncolored result.
        val safeText = text ?: ""
        val spannableString = SpannableString(safeText)
        val textLength = safeText.length
        val redColor = ContextCompat.getColor(context, redColorRes)

        var index = 0
        while (index < textLength) {
            val openChar = safeText[index]
            val closeChar = bracketPairs[openChar]
            if (closeChar != null) {
                // In "a(bc)d" the opener is at 1 and the closer at 4, so the span covers 2 until
                // 4, coloring "bc" but neither bracket.
                val closeIndex = safeText.indexOf(closeChar, startIndex = index + 1, ignoreCase = false)
                if (closeIndex != -1 && closeIndex > index) {
                    spannableString.setSpan(
                        ForegroundColorSpan(redColor),
                        index + 1,
                        closeIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Stepping by one means an opener inside a colored range gets its own overlapping
            // span.
            index += 1
        }
        return spannableString
    }
}
