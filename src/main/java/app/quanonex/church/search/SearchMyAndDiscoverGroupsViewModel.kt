package app.quanonex.church.search

import app.quanonex.church.search.models.SearchGroup

/**
 * Both kinds of matching groups side by side in one row, used when together they fit in a single
 * row of the grid.
 */
data class SearchMyAndDiscoverGroupsViewModel(
    val myGroups: List<SearchGroup>,
    val discoverGroups: List<SearchGroup>,
) : SearchViewModel()
