package app.quanonex.church.api.giving

import androidx.annotation.Keep
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.main.giving.history.GivingHistoryRow
import app.quanonex.church.model.Charity
import app.quanonex.church.model.QRCode

@Keep
data class GetBalanceResponse(
    val amount: Double
)

/**
 * qrCode is the church's general giving QR code, absent when the church has none.
 */
@Keep
data class GetCharitiesResponse(
    val charities: List<Charity>,
    val qrCode: QRCode? = null
)

@Keep
data class GetFundraisersResponse(
    val fundraisers: List<Fundraiser>
)

/**
 * A null nextFrom means the last page has been fetched.
 */
@Keep
data class GetGivingHistoryResponse(
    val historyRows: List<GivingHistoryRow>,
    val nextFrom: String? = null
)

@Keep
data class GetGivingHistoryTaxesResponse(
    val amount: Double? = null,
    val hasDirectDebitTransactions: Boolean = false
)

@Keep
data class CreateCharityBody(
    val name: String,
    val description: String?
)

/**
 * isActive false stops the charity: donors no longer see it.
 */
@Keep
data class UpdateCharityBody(
    val description: String?,
    val isActive: Boolean
)
