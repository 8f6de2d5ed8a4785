package app.quanonex.church.common.extension.json

import j5.O_2
import j5.n_2

class ExceptionAdapter {

    @O_2
    fun toJson(value: Exception): String {
        return ""
    }

    @n_2
    fun fromJson(exception: String): Exception? {
        // Only presence survives: any non-empty string becomes a bare Exception without a message.
        return if (exception == "") null else Exception()
    }
}
