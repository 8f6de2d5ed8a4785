package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.toDateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.DateTime

/**
 * Maps DateTime to and from the ISO string built by isoString and parsed by toDateTime.
 */
class DateTimeAdapter {

    @ToJson
    fun toJson(value: DateTime): String {
        return value.isoString
    }

    @FromJson
    fun fromJson(jsonString: String): DateTime? {
        return jsonString.toDateTime()
    }
}
