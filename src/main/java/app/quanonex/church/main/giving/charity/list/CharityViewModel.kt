package app.quanonex.church.main.giving.charity.list

import app.quanonex.church.model.Charity

data class CharityViewModel(
    val charity: Charity,
    val amount: Double
)
