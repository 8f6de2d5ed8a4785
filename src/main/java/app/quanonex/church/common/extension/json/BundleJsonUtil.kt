package app.quanonex.church.common.extension.json

import android.os.Bundle

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Reads the value stored under [key]. A JSON string is parsed into [T] (generic types such as
 * lists keep their element type); any other value is returned when it is a [T].
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> Bundle.getObject(key: String): T? {
    @Suppress("DEPRECATION")
    val value = get(key)
    return if (value is String && T::class != String::class) {
        try {
            moshi.adapter<T>(typeOf<T>().javaType).fromJson(value)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    } else {
        value as? T
    }
}

/**
 * Stores [value] under [key] as a JSON string, a String as it is; null removes the key.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T : Any> Bundle.putObject(key: String, value: T?) {
    if (value == null) {
        remove(key)
    } else if (T::class == String::class) {
        putString(key, value as String)
    } else {
        putString(key, moshi.adapter<T>(typeOf<T>().javaType).toJson(value))
    }
}
