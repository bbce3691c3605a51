/*
 * Wraps a raw Map and offers typed getters that fall back to a default when a key is absent or
 * holds an unexpected type. The map is built either from a JSON string through JsonUtils or from a
 * Uri's query parameters. Every getter reads the shared map field directly, so changes made
 * through getData or the public field are seen at once. Values read from a Uri are always strings,
 * so getBoolean, getFloat and getInt return their defaults for them.
 */
package mo.gov.dsf.common.utils;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapReader {
    public final Map map;

    public MapReader(Map map) {
        this.map = map;
    }

    public static MapReader readMap(String json) {
        Map map = JsonUtils.toMap(json);
        return new MapReader(map);
    }

    /**
     * Copies each query parameter name into a new map with a string value; for a repeated name
     * getQueryParameter yields only its first value, so there is one entry per distinct name.
     */
    public static MapReader readMap(Uri url) {
        Map map = new HashMap();
        Set<String> keys = url.getQueryParameterNames();
        for (String key : keys) {
            String value = url.getQueryParameter(key);
            map.put(key, value);
        }
        return new MapReader(map);
    }

    public boolean isEmpty() {
        return map==null || map.isEmpty();
    }

    public boolean hasKey(@NonNull String key) {
        // A key mapped to null counts as absent, so this is false both for a missing key and for
        // an explicit null value.
        return !map.isEmpty() && map.get(key)!=null;
    }

    public Map<String, Object> getData() {
        return map;
    }

    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        if (!map.isEmpty()) {
            Object value = map.get(key);
            // Only a real Boolean is accepted; a string such as "true" from a query parameter
            // returns the default.
            if (value != null && value instanceof Boolean) {
                return (boolean) value;
            }
        }
        return defaultValue;
    }

    /**
     * 解析成Float类型
     */
    public float getFloat(@NonNull String key) {
        return getFloat(key, 0.0f);
    }

    /**
     * Float is returned as is, Double is converted through its string form, and any other Number
     * such as Integer or Long goes through floatValue, so 3L yields 3.0f; non-numeric values
     * return the default.
     */
    public float getFloat(@NonNull String key, float defaultValue) {
        if (!map.isEmpty()) {
            Object value = map.get(key);
            if (value != null) {
                if (value instanceof Float) {
                    return (float) value;
                }
                if (value instanceof Double) {
                    return (Double.valueOf(value.toString())).floatValue();
                }
                if (value instanceof Number) {
                    Number number = (Number) value;
                    return number.floatValue();
                }
            }
            if (value != null && value instanceof Float) {
                return (float) value;
            }
        }
        return defaultValue;
    }


    /**
     * 解析成Integer类型
     */
    public int getInt(@NonNull String key) {
        return getInt(key, 0);
    }

    /**
     * Only Integer and Long are converted; a Long is narrowed by intValue, which keeps its low 32
     * bits, so 4294967297L yields 1, while Double or Float values fall through to the default.
     */
    public int getInt(@NonNull String key, int defaultValue) {
        if (!map.isEmpty()) {
            Object value = map.get(key);
            if (value != null) {
                if (value instanceof Integer){
                    return (int) value;
                }
                if (value instanceof Long) {
                    return (Long.valueOf(value.toString())).intValue();
                }
            }
            if (value != null && value instanceof Integer) {
                return (int) value;
            }
        }
        return defaultValue;
    }

    /**
     * 解析成String类型
     */
    public String getString(@NonNull String key) {
        return getString(key, null);
    }

    /**
     * Any non-null value is turned into text with toString; unlike the other getters, this one
     * does not check for an empty map first.
     */
    public String getString(@NonNull String key,String defaultValue) {
        Object value = map.get(key);
        return value!=null ? value.toString() : defaultValue;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change the map's
     * contents.
     */
    public List<Object> getList(@NonNull String key) {
        if (!map.isEmpty()) {
            Object value = map.get(key);
            if (value instanceof List) {
                return ((List) value);
            }
        }
        return null;
    }

    /**
     * Builds a new ArrayList by calling toString on each element, so the result is detached from
     * the map's list; a missing key or a non-list value yields null.
     */
    public ArrayList<String> getStringList(@NonNull String key) {
        if (!map.isEmpty()) {
            Object value = map.get(key);
            if (value instanceof List) {
                List stringList = (List) value;
                ArrayList<String> array = new ArrayList<>();
                for (Object v : stringList) {
                    array.add(v.toString());
                }
                return array;
            }
        }
        return null;
    }

    /**
     * 解析成Map类型
     */
    public Map<String, Object> getMap(@NonNull String key) {
        if (!map.isEmpty()) {
            Object value = map.get(key);
            if (value instanceof Map){
                return ((Map<String, Object>) value);
            }
        }
        return null;
    }
}
