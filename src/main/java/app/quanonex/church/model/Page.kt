package app.quanonex.church.model

/**
 * The page a PIN flow returns to once the PIN is entered.
 */
enum class Page {
    CREATE_OR_EDIT_CHARITY, FUNDRAISER_NAME, MAIN, MONEY_TRANSFER, PAYMENT
}
