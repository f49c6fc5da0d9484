/*
 * Reads typed values from a JSONObject without throwing. A missing key or a value of the wrong
 * type yields the default: 0 for getInt, and null for getString.
 */
package com.lanvatia.support;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static int getInt(JSONObject json, String key) {
        return getIntOrDefault(json, key, 0);
    }

    public static int getIntOrDefault(JSONObject json, String key, int defaultValue) {
        int val = defaultValue;
        try {
            Object value = json.get(key);
            // Only a boxed Integer counts, so a Long, a Double or a numeric string such as "5"
            // falls back to the default.
            if (value instanceof Integer) {
                val = (int) value;
            }
        } catch (JSONException e) {

        }
        return val;
    }

    public static String getString(JSONObject json, String key) {
        String val = null;
        try {
            Object value = json.get(key);
            if (value instanceof String) {
                val = (String) value;
            }
        } catch (JSONException e) {

        }
        return val;
    }
}
