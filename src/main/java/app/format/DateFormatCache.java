/*
 * Caches Format objects keyed by pattern, time zone and locale. It also caches the pattern strings
 * that DateFormat yields for a date/time style pair and locale, and subclasses supply
 * createFormat. getDateTimeInstance resolves styles to a pattern through patternCache, then
 * getInstance looks up or builds the Format in formatCache. Both caches fill entries with
 * putIfAbsent, so callers racing on the same key all get the instance that was stored first.
 */
package app.format;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public abstract class DateFormatCache {

    public final ConcurrentMap formatCache = new ConcurrentHashMap<>(7);
    public final ConcurrentMap patternCache = new ConcurrentHashMap<>(7);

    public abstract Format createFormat(String pattern, TimeZone timeZone, Locale locale);

    public Format getInstance(String pattern, TimeZone tz, Locale locale) {
        if (pattern == null) throw new NullPointerException("pattern must not be null");
        // Nulls are replaced by the defaults before the key is built, so a null argument and the
        // default value share one cache entry.
        if (tz == null) tz = TimeZone.getDefault();
        if (locale == null) locale = Locale.getDefault();

        CacheKey cacheKey = new CacheKey(pattern, tz, locale);
        Format format = (Format) formatCache.get(cacheKey);
        if (format == null) {
            // Under contention createFormat may run more than once for a key; the extra instances
            // are dropped in favour of the stored one.
            format = createFormat(pattern, tz, locale);
            Format previousValue = (Format) this.formatCache.putIfAbsent(cacheKey, format);
            if (previousValue != null) format = previousValue;
        }
        return format;
    }

    public Format getInstance() {
        return getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, TimeZone.getDefault(), Locale.getDefault());
    }

    public Format getDateTimeInstance(Integer dateStyle, Integer timeStyle, TimeZone timeZone, Locale locale) {
        if (locale == null) locale = Locale.getDefault();
        // The pattern key leaves out the time zone, so one resolved pattern serves every zone and
        // the zone is applied only in getInstance.
        CacheKey key = new CacheKey(dateStyle, timeStyle, locale);
        String pattern = (String) patternCache.get(key);
        if (pattern == null) {
            try {
                DateFormat formatter;
                if (dateStyle == null) formatter = DateFormat.getTimeInstance(timeStyle, locale);
                else if (timeStyle == null) formatter = DateFormat.getDateInstance(dateStyle, locale);
                else formatter = DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale);
                // A locale whose DateFormat is not a SimpleDateFormat has no pattern to read, and
                // the resulting ClassCastException is rethrown as IllegalArgumentException.
                pattern = ((SimpleDateFormat) formatter).toPattern();
                String previousValue = (String) patternCache.putIfAbsent(key, pattern);
                if (previousValue != null) pattern = previousValue;
            } catch (ClassCastException ex) {
                throw new IllegalArgumentException("No date time pattern for locale: " + locale);
            }
        }
        return getInstance(pattern, timeZone, locale);
    }

    public static class CacheKey {
        public final Object[] values;
        public int hashCache;

        /**
         * The varargs array is stored as given and compared element by element with Arrays.equals,
         * so argument order matters.
         */
        public CacheKey(Object... paramArgs) {
            values = paramArgs;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            else if (!(obj instanceof CacheKey)) return false;
            else return Arrays.equals(values, ((CacheKey) obj).values);
        }

        @Override
        public int hashCode() {
            // Computed lazily, skipping null elements; e.g. element hashes 2 and 3 give 0*7+2=2,
            // then 2*7+3=17. A sum of 0 is recomputed on every call.
            if (hashCache == 0) {
                int hashCorde = 0;
                for (Object object : values) {
                    if (object != null) hashCorde = hashCorde * 7 + object.hashCode();
                }
                hashCache = hashCorde;
            }
            return hashCache;
        }
    }
}
