package app.quanonex.church.search

/**
 * The title above a section; each type appears at most once.
 */
data class SearchSectionViewModel(
    val type: SearchSectionType,
    val title: String,
) : SearchViewModel()
