package app.quanonex.church.main.giving.moneytransfer

import android.content.res.Resources
import app.quanonex.church.R

/**
 * getName turns the "DEFAULT_CHARITY" marker into the localized default charity name and returns
 * any other name unchanged.
 */
data class DonateToCharityTransaction(
    private val name: String,
    val amount: Double
) {
    fun getName(resources: Resources): String {
        return when (name) {
            "DEFAULT_CHARITY" -> resources.getString(R.string.general_default_charity)
            else -> name
        }
    }
}
