package app.quanonex.church.main.giving

/**
 * How a donation to a fundraiser is made: once, or as a recurring direct debit.
 */
enum class DonationType {
    SINGLE,
    RECURRING,
}
