/*
 * Moshi adapter that writes any Exception as an empty string.
 */
package app.quanonex.church.common.extension.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ExceptionAdapter {

    @ToJson
    fun toJson(value: Exception): String {
        return ""
    }

    @FromJson
    fun fromJson(exception: String): Exception? {
        // An empty string reads as null; any other text becomes a bare Exception.
        return if (exception == "") null else Exception()
    }
}
