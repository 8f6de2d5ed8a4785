package app.quanonex.church.search

/**
 * One row of the search results: a section title, the matching groups, a post or comment, or the
 * row shown while a page of results loads.
 */
sealed class SearchViewModel
