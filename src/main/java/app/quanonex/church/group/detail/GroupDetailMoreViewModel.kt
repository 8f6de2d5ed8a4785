/*
 * List item that carries only a member count, with no section-position flags.
 */
package app.quanonex.church.group.detail

data class GroupDetailMoreViewModel(
    val numberOfMembers: Int,
) : GroupDetailListViewModel()
