package mo.gov.dsf.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON helpers.
 */
public class JsonUtils {

    /**
     * Whole numbers are read as Long, others as Double, so MapReader's getInt works on the map.
     */
    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    /**
     * The JSON object as a map; empty or unparsable JSON gives an empty map.
     */
    public static Map<String, Object> toMap(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            return map == null ? new HashMap<>() : map;
        } catch (JsonParseException e) {
            return new HashMap<>();
        }
    }
}
