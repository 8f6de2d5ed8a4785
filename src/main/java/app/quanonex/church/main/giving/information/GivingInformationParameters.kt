/*
 * Holds the arguments of the giving-information screen as Moshi-serializable data. The generated
 * adapter requires givingInformationType, while the direct-debit flag and date default to null
 * when absent.
 */
package app.quanonex.church.main.giving.information

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class GivingInformationParameters(

    @Json(name = "givingInformationType")
    val givingInformationType: GivingInformationView.GivingInformationType,

    @Json(name = "canDonateWithDirectDebit")
    val canDonateWithDirectDebit: Boolean? = null,

    @Json(name = "nextDirectDebitDate")
    val nextDirectDebitDate: DateTime? = null
)
