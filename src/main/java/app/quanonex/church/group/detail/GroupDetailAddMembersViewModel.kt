/*
 * Item for the add-members row; its two flags pick that row's background.
 */
package app.quanonex.church.group.detail

data class GroupDetailAddMembersViewModel(
    val isFirstInSection: Boolean,
    val isLastInSection: Boolean,
) : GroupDetailListViewModel()
