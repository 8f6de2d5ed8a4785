/*
 * Typed lookups on a decoded JSON map, each returning null when the key is absent or holds another
 * type; the numeric ones go through number, so any Number converts.
 */
package app.quanonex.church.common.extension.json

fun Map<String, Any>.boolean(key: String): Boolean? {
    return this[key] as? Boolean
}

fun Map<String, Any>.double(key: String): Double? {
    return number(key)?.toDouble()
}

fun Map<String, Any>.float(key: String): Float? {
    return number(key)?.toFloat()
}

fun Map<String, Any>.int(key: String): Int? {
    // Conversion truncates, so 3.9 becomes 3.
    return number(key)?.toInt()
}

// Keeps only the entries whose keys are strings
@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.json(key: String): Map<String, Any>? {
    // Non-string keys are dropped before casting, so the mapKeys cast cannot fail.
    return (this[key] as? Map<Any?, Any>)?.filterKeys {
        it is String
    }?.mapKeys { it.key as String }
}

fun Map<String, Any>.list(key: String): List<*>? {
    return this[key] as? List<*>
}

inline fun <reified U> Map<String, Any>.listOf(key: String): List<U>? {
    return list(key)?.filterIsInstance<U>()
}

inline fun <reified T : Enum<T>> Map<String, Any>.enum(key: String): T? {
    return try {
        // A missing key yields the text "null", which fails enumValueOf and returns null unless
        // the enum has such a constant.
        enumValueOf<T>(this[key].toString())
    } catch (e: IllegalArgumentException) {
        null
    }
}

inline fun <reified T : Enum<T>> Map<String, Any>.enumList(key: String): List<T>? {
    // Entries that match no constant are dropped, so the result may be shorter than the source
    // list.
    return list(key)?.mapNotNull { type ->
        try {
            enumValueOf<T>(type.toString())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}

fun Map<String, Any>.long(key: String): Long? {
    return number(key)?.toLong()
}

fun Map<String, Any>.number(key: String): Number? {
    return this[key] as? Number
}

fun Map<String, Any>.string(key: String): String? {
    return this[key] as? String
}
