package app.quanonex.church.common.extension.json

import app.quanonex.church.common.extension.datetime.isoString
import app.quanonex.church.common.extension.datetime.toLocalDate
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.joda.time.LocalDate

/**
 * Reads and writes LocalDate as the ISO string from isoString and toLocalDate.
 */
class LocalDateAdapter {

    @FromJson fun fromJson(jsonString: String) = jsonString.toLocalDate()

    @ToJson fun toJson(value: LocalDate) = value.isoString
}
