/*
 * Turns a user list into display rows: nothing for an empty list, otherwise one untitled header
 * followed by one row per user.
 */
package app.quanonex.church.user.unapprovedusers

import app.quanonex.church.user.MinimalUser

sealed class UnapprovedUserListViewModel {
    companion object {
        fun build(unapprovedUsers: List<MinimalUser>, searchQuery: String = ""): List<UnapprovedUserListViewModel> {
            if (unapprovedUsers.isEmpty()) return emptyList()

            val header = UnapprovedUserSectionViewModel("")
            // With a single user, index 0 is both first and last, so both flags are true.
            val rows = unapprovedUsers.mapIndexed { i, u -> UnapprovedUserViewModel(u, i == 0, i == unapprovedUsers.size - 1, searchQuery) }
            return listOf(header) + rows
        }
    }
}
