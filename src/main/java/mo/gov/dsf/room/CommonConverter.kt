/*
 * Room type converters in matching pairs that store BigDecimal as text, Date as epoch milliseconds
 * and string lists as JSON text.
 */
package mo.gov.dsf.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.BigDecimal
import java.util.Date
import support.utils.commontools.extensions.toJSON

class CommonConverter {
    @TypeConverter
    fun BigDecimalTo(data: String?): BigDecimal? {
        return if (data != null) BigDecimal(data) else null
    }

    @TypeConverter
    fun date(date: Date?): Long {
        // A null date is stored as 0, and the reverse converter turns any value of 0 or less back
        // into null, so the epoch instant itself reads back as null.
        return date?.time ?: 0L
    }

    @TypeConverter
    fun listString(data: List<String>?): String {
        return data?.toJSON() ?: ""
    }

    @TypeConverter
    fun BigDecimalTo(data: BigDecimal?): String? {
        return if (data != null) data.toString() else null
    }

    @TypeConverter
    fun date(roles: Long): Date? {
        return if (roles > 0) Date(roles) else null
    }

    @TypeConverter
    fun listString(data: String?): List<String>? {
        return if (data != null) Gson().fromJson(data, object : TypeToken<List<String>>() {}.type) else null
    }
}
