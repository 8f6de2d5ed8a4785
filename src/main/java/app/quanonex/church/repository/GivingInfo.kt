package app.quanonex.church.repository

import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.model.Charity

/**
 * What the giving tab shows, handed to observers after each load.
 */
data class GivingInfo(
    val balance: Double?,
    val charities: List<Charity>,
    val fundraisers: List<Fundraiser>
)
