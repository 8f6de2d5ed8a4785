/*
 * Immutable snapshot of a charity list's loading flag, user, balance, charity rows (empty by
 * default) and cause-editing permission.
 */
package app.quanonex.church.main.giving.charity.list

import app.quanonex.church.user.MinimalUser

data class CharityListViewModel(
    val isLoading: Boolean,
    val user: MinimalUser?,
    val balance: Double?,
    val charityViewModels: List<CharityViewModel> = emptyList(),
    val canCreateOrUpdateCauses: Boolean
)
