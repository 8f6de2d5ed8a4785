package app.quanonex.church.main.giving.transaction

/**
 * The kind of transaction prepared in the app before the payment method is chosen.
 */
enum class LocalTransactionType {
    DONATE_TO_CHARITIES_WITH_EXTERNAL_PAYMENT_METHOD,
    DONATE_TO_FUNDRAISER_WITH_EXTERNAL_PAYMENT_METHOD,
    UPDATE_BALANCE,
    UPDATE_BALANCE_AND_DONATE_TO_CHARITIES,
}
