package app.quanonex.church.model

/**
 * A top-up of the balance, or a gift to a charity or fundraiser.
 */
enum class TransactionType {
    BALANCE_DEPOSIT, CONTRIBUTION
}
