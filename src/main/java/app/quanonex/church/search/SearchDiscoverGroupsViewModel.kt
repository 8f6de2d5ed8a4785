package app.quanonex.church.search

import app.quanonex.church.search.models.SearchGroup

/**
 * The grid of matching groups the signed-in user is not a member of yet.
 */
data class SearchDiscoverGroupsViewModel(
    val groups: List<SearchGroup>,
) : SearchViewModel()
