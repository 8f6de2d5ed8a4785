package app.quanonex.church.group.detail

/**
 * One row of the group detail list: a section title, a member, a pending request, the add members
 * row, the show more row or a setting.
 */
sealed class GroupDetailListViewModel
