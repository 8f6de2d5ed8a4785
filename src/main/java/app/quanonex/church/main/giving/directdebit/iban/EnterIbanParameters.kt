package app.quanonex.church.main.giving.directdebit.iban

/**
 * @property fundraiserId The fundraiser's ID.
 * @property fundraiserName The fundraiser's name.
 */
data class EnterIbanParameters(
    val fundraiserId: String,
    val fundraiserName: String,
    val amount: Double
)
