package app.quanonex.church.main.giving.charity.list

import app.quanonex.church.user.MinimalUser

data class CharityListViewModel(
    val isLoading: Boolean,
    val signedInUser: MinimalUser?,
    val amount: Double?,
    val charityViewModels: List<CharityViewModel> = emptyList(),
    val canCreateOrUpdateCharities: Boolean
)
