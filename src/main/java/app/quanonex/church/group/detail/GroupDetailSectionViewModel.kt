/*
 * List item for a section heading, carrying only its title text.
 */
package app.quanonex.church.group.detail

data class GroupDetailSectionViewModel(
    val title: String,
) : GroupDetailListViewModel()
