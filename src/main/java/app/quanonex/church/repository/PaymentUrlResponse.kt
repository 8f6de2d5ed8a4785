package app.quanonex.church.repository

/**
 * Holds just the payment URL string; nothing else is modelled here.
 */
data class PaymentUrlResponse(
    val url: String,
)
