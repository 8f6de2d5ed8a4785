package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.getIsoString
import app.quanonex.church.common.extension.datetime.toLocalDate
import j5.O_2
import j5.n_2
import org.joda.time.LocalDate

/**
 * Reads and writes LocalDate as the ISO string from getIsoString and toLocalDate.
 */
class LocalDateAdapter {

    @n_2 fun fromJson(jsonString: String) = jsonString.toLocalDate()

    @O_2 fun toJson(value: LocalDate) = value.getIsoString()
}
