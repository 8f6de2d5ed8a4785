/*
 * Reads and writes typed values in SharedPreferences through index operators. Boolean, Int, Long,
 * Float and String use the matching native getter or putter, and any other type is stored as a
 * JSON string through the moshi adapter for its class. The named accessors below fix the reified
 * type, so callers need not state it. Writes go through edit().apply(), and writing null removes
 * the key.
 */
package app.quanonex.church.common.extension.android

import android.content.SharedPreferences
import app.quanonex.church.common.extension.json.moshi

inline operator fun <reified T: Any> SharedPreferences.get(key: String): T? {

    // Without this check a missing key would read as the getter default, such as false or 0, and
    // look like a stored value.
    if (!contains(key)) {
        return null
    }

    val type = T::class

    // A value stored under another native type, such as an Int read as Boolean, throws
    // ClassCastException here and yields null.
    try {

        when (type) {

            Boolean::class -> {
                return getBoolean(key, false) as T
            }
            Int::class -> {
                return getInt(key, 0) as T
            }
            Long::class -> {
                return getLong(key, 0) as T
            }
            Float::class -> {
                return getFloat(key, 0f) as T
            }
            String::class -> {
                return getString(key, null) as T
            }
            else -> {
                // A JSON parse failure is printed and falls through to the final null.
                val json = getString(key, null) ?: return null
                try {
                    return moshi.adapter(T::class.java).fromJson(json)
                }
                catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }
    catch (exception: ClassCastException) {
        return null
    }

    return null
}

inline operator fun <reified T: Any> SharedPreferences.set(key: String, value: T?) {

    if (value == null) {
        // Removing the key makes a later get return null through the contains check.
        return remove(key)
    }

    when (value) {

        is Boolean -> {
            edit().putBoolean(key, value).apply()
        }
        is Int -> {
            edit().putInt(key, value).apply()
        }
        is Long -> {
            edit().putLong(key, value).apply()
        }
        is Float -> {
            edit().putFloat(key, value).apply()
        }
        is String -> {
            edit().putString(key, value).apply()
        }
        else -> {
            // get must read this value back with the same class, or the JSON will not map onto it.
            edit().putString(key, moshi.adapter(T::class.java).toJson(value)).apply()
        }
    }
}

fun SharedPreferences.remove(key: String) {
    edit().remove(key).apply()
}

fun SharedPreferences.bool(key: String): Boolean? {
    return get(key)
}

fun SharedPreferences.int(key: String): Int? {
    return get(key)
}

fun SharedPreferences.long(key: String): Long? {
    return get(key)
}

fun SharedPreferences.float(key: String): Float? {
    return get(key)
}

fun SharedPreferences.string(key: String): String? {
    return get(key)
}

fun SharedPreferences.jsonObject(key: String): Map<String, Any>? {
    return get(key)
}

fun SharedPreferences.jsonList(key: String): List<Any>? {
    return get(key)
}
