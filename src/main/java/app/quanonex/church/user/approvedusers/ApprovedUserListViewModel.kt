/*
 * Turns user lists into the flat row list the approved-user list displays, with
 * ApprovedUserSectionViewModel headers followed by ApprovedUserViewModel rows. One build makes a
 * single results section for a search, and the other makes one section per alphabetic key. Both
 * mark each row as first or last within its own section and compare its id with the signed-in
 * user's. They call the optional isChecked and isGroupAdmin predicates once per user and use false
 * when a predicate is absent.
 */
package app.quanonex.church.user.approvedusers

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.user.MinimalUser

sealed class ApprovedUserListViewModel {

    companion object {
        fun build(
            approvedUsers: List<MinimalUser>,
            resources: Resources,
            signedInUserId: String?,
            isCheckable: Boolean = false,
            isChecked: ((MinimalUser) -> Boolean)? = null,
            isGroupAdmin: ((MinimalUser) -> Boolean)? = null,
            searchQuery: String = "",
        ): List<ApprovedUserListViewModel> {
            // First and last are judged over the whole input list. With three users, index 0 is
            // first and index 2 is last, and a single user is both.
            val approvedUserViewModels = approvedUsers.mapIndexed { index, user ->
                val isSignedInUser = user.id == signedInUserId
                val isFirstUser = index == 0
                val isLastUser = index == approvedUsers.size - 1
                ApprovedUserViewModel(
                    user,
                    isSignedInUser = isSignedInUser,
                    isFirstInSection = isFirstUser,
                    isLastInSection = isLastUser,
                    isCheckable = isCheckable,
                    isChecked = isChecked?.invoke(user) ?: false,
                    isGroupAdmin = isGroupAdmin?.invoke(user) ?: false,
                    searchQuery = searchQuery
                )
            }
            // An empty input gives no rows at all, rather than a header with nothing under it.
            if (approvedUserViewModels.isEmpty()) return emptyList()

            val searchResultsHeaderViewModel = ApprovedUserSectionViewModel(resources.getString(R.string.user_list_section_header_number_of_results_users))
            return listOf(searchResultsHeaderViewModel) + approvedUserViewModels
        }

        fun build(
            usersByAlphabeticKey: Map<String, List<MinimalUser>>,
            signedInUserId: String?,
            isCheckable: Boolean = false,
            isChecked: ((MinimalUser) -> Boolean)? = null,
            isGroupAdmin: ((MinimalUser) -> Boolean)? = null
        ): List<ApprovedUserListViewModel> {
            // Sections follow the map's iteration order. A key whose user list is empty still
            // produces its header, with no rows under it.
            return usersByAlphabeticKey.flatMap { (alphabeticKey, users) ->
                val capitalizedAlphabeticKey = if (alphabeticKey.isNotEmpty()) {
                    // Only the first character changes, so "ab" becomes "Ab" and the rest of the
                    // key is left as is.
                    alphabeticKey.replaceFirstChar { it.uppercaseChar() }
                } else {
                    alphabeticKey
                }
                val sectionViewModel = ApprovedUserSectionViewModel(capitalizedAlphabeticKey)
                val userViewModels = users.mapIndexed { index, user ->
                    val isSignedInUser = user.id == signedInUserId
                    val isFirstUser = index == 0
                    // Positions restart in every section, so each key's group has its own first
                    // and last row. This overload passes no searchQuery to the rows.
                    val isLastUser = index == users.size - 1
                    ApprovedUserViewModel(
                        user,
                        isSignedInUser = isSignedInUser,
                        isFirstInSection = isFirstUser,
                        isLastInSection = isLastUser,
                        isCheckable = isCheckable,
                        isChecked = isChecked?.invoke(user) ?: false,
                        isGroupAdmin = isGroupAdmin?.invoke(user) ?: false
                    )
                }
                listOf(sectionViewModel) + userViewModels
            }
        }
    }
}
