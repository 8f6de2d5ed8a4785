/*
 * Stand-in for the app's backend REST server (not the real service): JSON reading and writing
 * through Moshi's Map/List adapter, plus small helpers to build answers and read request fields.
 */
package stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class);

    private Json() {
    }

    static String write(Object value) {
        return ADAPTER.toJson(value);
    }

    static Object parse(String text) {
        try {
            return ADAPTER.lenient().fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw ApiError.bad("Malformed JSON: " + e.getMessage());
        }
    }

    /** Parsed JSON object/array/string, else the text itself (e.g. the raw ids sent as userIds[]{}). */
    static Object parseLenientOrString(String text) {
        String t = text.trim();
        if (!t.startsWith("{") && !t.startsWith("[") && !t.startsWith("\"")) return text;
        try {
            Object v = ADAPTER.lenient().fromJson(text);
            return v == null ? text : v;
        } catch (IOException | RuntimeException e) {
            return text;
        }
    }

    /** Ordered map from key/value pairs; pairs whose value is null are left out (nulls omitted). */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asObject(Object v, String what) {
        if (v instanceof Map) return (Map<String, Object>) v;
        throw ApiError.bad(what + " must be a JSON object");
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) return null;
        if (v instanceof String) return (String) v;
        throw ApiError.bad("Field " + key + " must be a string");
    }

    static String reqStr(Map<String, Object> m, String key) {
        String v = str(m, key);
        if (v == null || v.isBlank()) throw ApiError.bad("Missing field " + key);
        return v;
    }

    static Boolean bool(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) return null;
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof String && (v.equals("true") || v.equals("false"))) return Boolean.valueOf((String) v);
        throw ApiError.bad("Field " + key + " must be a boolean");
    }

    static Double num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v == null) return null;
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return Double.valueOf(v.toString());
        } catch (NumberFormatException e) {
            throw ApiError.bad("Field " + key + " must be a number");
        }
    }

    static List<String> strList(Map<String, Object> m, String key) {
        Object v = m.get(key);
        List<String> out = new ArrayList<>();
        if (v == null) return out;
        if (!(v instanceof List)) throw ApiError.bad("Field " + key + " must be an array");
        for (Object o : (List<?>) v) {
            if (!(o instanceof String)) throw ApiError.bad("Field " + key + " must hold strings");
            out.add((String) o);
        }
        return out;
    }
}
