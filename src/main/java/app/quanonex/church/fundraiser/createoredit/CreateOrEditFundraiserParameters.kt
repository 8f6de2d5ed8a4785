/*
 * Carries an optional name and an optional fundraiser, both null by default.
 */
package app.quanonex.church.fundraiser.createoredit

import app.quanonex.church.main.giving.Fundraiser

data class CreateOrEditFundraiserParameters(
    val name: String? = null,
    var fundraiser: Fundraiser? = null
)
