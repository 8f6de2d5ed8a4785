package app.quanonex.church.main.giving.history

import androidx.annotation.Keep

import app.quanonex.church.model.TransactionType

/**
 * One transaction of a giving history row. A contribution names the charity or the fundraiser it
 * went to; a balance deposit names neither.
 */
@Keep
data class GivingHistoryTransaction(
    val id: String,
    val type: TransactionType,
    val amount: Double,
    val charityName: String? = null,
    val fundraiserName: String? = null,
    val isAdminCorrection: Boolean = false
)
