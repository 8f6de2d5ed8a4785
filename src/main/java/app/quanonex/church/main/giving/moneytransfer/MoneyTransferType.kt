package app.quanonex.church.main.giving.moneytransfer

/**
 * The kind of money transfer a receipt is shown for; each MoneyTransferViewModel subtype has one.
 */
enum class MoneyTransferType {
    DONATE_TO_CHARITIES,
    DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT,
    DONATE_TO_FUNDRAISER_WITH_EXTERNAL_PAYMENT_METHOD,
    UPDATE_BALANCE,
    UPDATE_BALANCE_AND_DONATE_TO_CHARITIES,
}
