package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.toLocalDateTime
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDateTime

/**
 * Reads and writes LocalDateTime as the ISO string from isoString and toLocalDateTime.
 */
class LocalDateTimeAdapter {

    @FromJson fun fromJson(jsonString: String) = jsonString.toLocalDateTime()

    @ToJson fun toJson(value: LocalDateTime) = value.isoString
}
