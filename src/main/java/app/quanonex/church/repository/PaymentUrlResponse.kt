package app.quanonex.church.repository

import app.quanonex.church.api.giving.transactions.CreateTransactionsResponse

/**
 * Holds just the payment URL string; nothing else is modelled here.
 */
data class PaymentUrlResponse(
    val url: String,
)

/**
 * Only valid for transactions that need the payment page of an external provider.
 */
fun CreateTransactionsResponse.toPaymentUrlResponse() = PaymentUrlResponse(
    url = requireNotNull(paymentUrl) { "No payment url in the response" }
)
