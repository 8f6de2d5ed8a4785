package app.quanonex.church.search

import app.quanonex.church.search.models.SearchGroup

/**
 * The grid of matching groups the signed-in user is a member of.
 */
data class SearchMyGroupsViewModel(
    val groups: List<SearchGroup>,
) : SearchViewModel()
