/*
 * Reads and writes Bundle entries by type. get picks a typed getter from the reified type T, while
 * plusAssign and set pick a putter from the runtime type of each value. A null value removes the
 * key, and any unmatched value is stored as a Moshi JSON string. get has no JSON branch, so such
 * entries come back only when T is String, and then as the raw JSON text.
 */
package app.quanonex.church.common.extension.android

import android.os.Bundle
import android.os.Parcelable

import app.quanonex.church.common.extension.json.moshi

/**
 * Returns serializable object for the given [key].
 *
 * @param throwOnError throws an exception when the value is null (ex: a list).
 */
inline fun <reified T : Any> Bundle.get(
    key: String,
    throwOnError: Boolean = false,
) : T? {
    // A missing key returns null even when throwOnError is true.
    if(!containsKey(key)){
        return null
    }

    // Branch order matters: String is tested before the CharSequence branch, so strings use
    // getString.
    val value = when {
        T::class.java == String::class.java -> getString(key)
        T::class.java == Float::class.javaObjectType -> getFloat(key)
        T::class.java == Boolean::class.javaObjectType -> getBoolean(key)
        T::class.java == Byte::class.javaObjectType -> getByte(key)
        T::class.java == Char::class.javaObjectType -> getChar(key)
        T::class.java == Short::class.javaObjectType -> getShort(key)
        T::class.java == Double::class.javaObjectType -> getDouble(key)
        T::class.java == Int::class.javaObjectType -> getInt(key)
        T::class.java == Long::class.javaObjectType -> getLong(key)
        // isAssignableFrom lets subtypes of CharSequence or Parcelable match these two branches.
        CharSequence::class.java.isAssignableFrom(T::class.java) -> getCharSequence(key)
        Parcelable::class.java.isAssignableFrom(T::class.java) -> getParcelable<Parcelable>(key)
        else -> null
    }

    // Null here means T matched no branch or the stored entry was null.
    if (value == null && throwOnError) {
        throw NullPointerException()
    }

    return value as T?
}

/**
 * Sets any [key] with a value (including null values) in a [Bundle].
 */
inline operator fun Bundle.plusAssign(values: Map<String, Any?>) {
    // Entries are applied in the map's iteration order, and a null value deletes the key instead
    // of storing null.
    values.forEach { (key, value) ->
        when (value) {
            null -> remove(key)
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Short -> putShort(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)
            else -> putString(key, moshi.adapter(Any::class.java).toJson(value))
        }
    }
}

/**
 * Sets any [key] with a value in [Bundle].
 * Values of other types are stored as JSON strings.
 */
inline fun <reified T : Any?> Bundle.set(
    key: String,
    value: T?,
) {
    // The branch is chosen by the value's runtime type, not by T, in the same order as plusAssign.
    when {
        value == null -> remove(key)
        value is Boolean -> putBoolean(key, value)
        value is Byte -> putByte(key, value)
        value is Char -> putChar(key, value)
        value is Short -> putShort(key, value)
        value is Int -> putInt(key, value)
        value is Long -> putLong(key, value)
        value is Float -> putFloat(key, value)
        value is Double -> putDouble(key, value)
        value is String -> putString(key, value)
        value is CharSequence -> putCharSequence(key, value)
        value is Parcelable -> putParcelable(key, value)
        else -> putString(key, moshi.adapter(Any::class.java).toJson(value))
    }
}
