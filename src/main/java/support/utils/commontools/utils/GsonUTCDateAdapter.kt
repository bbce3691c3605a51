/*
 * Converts Date values for Gson: serialize formats with the millisecond UTC pattern, while
 * deserialize reads the element as text and tries the millisecond pattern first, then the
 * seconds-only one. It fails with JsonParseException when neither pattern matches.
 */
package support.utils.commontools.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Writes dates as ISO 8601 in UTC (yyyy-MM-dd'T'HH:mm:ss.SSS'Z') and reads them with or without the
 * milliseconds.
 */
class GsonUTCDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * Builds a new formatter on every call, so calls share no SimpleDateFormat. Locale.US keeps
     * the digits ASCII, and the UTC zone makes the literal Z true.
     */
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @Synchronized
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(format(PATTERN_MILLIS).format(src))
    }

    @Synchronized
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val text = json.asString
        // The order matters: text with milliseconds matches the first pattern, while text without
        // them fails it at the missing dot and falls through to the second.
        for (pattern in arrayOf(PATTERN_MILLIS, PATTERN)) {
            try {
                return format(pattern).parse(text)!!
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        throw JsonParseException("Unparseable UTC date: $text")
    }

    companion object {
        private const val PATTERN_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}
