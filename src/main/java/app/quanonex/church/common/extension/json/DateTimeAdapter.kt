package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.getIsoString
import app.quanonex.church.common.extension.datetime.toDateTime
import j5.O_2
import j5.n_2
import org.joda.time.DateTime

/**
 * Maps DateTime to and from the ISO string built by getIsoString and parsed by toDateTime.
 */
class DateTimeAdapter {

    @O_2
    fun toJson(value: DateTime): String {
        return value.getIsoString()
    }

    @n_2
    fun fromJson(jsonString: String): DateTime {
        return jsonString.toDateTime()
    }
}
