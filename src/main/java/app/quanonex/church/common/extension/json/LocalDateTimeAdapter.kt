package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.getIsoString
import app.quanonex.church.common.extension.datetime.toLocalDateTime
import j5.O_2
import j5.n_2
import org.joda.time.LocalDateTime

/**
 * Reads and writes LocalDateTime as the ISO string from getIsoString and toLocalDateTime.
 */
class LocalDateTimeAdapter {

    @n_2 fun fromJson(jsonString: String) = jsonString.toLocalDateTime()

    @O_2 fun toJson(value: LocalDateTime) = value.getIsoString()
}
