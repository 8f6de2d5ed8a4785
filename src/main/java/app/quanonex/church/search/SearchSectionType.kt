package app.quanonex.church.search

/**
 * The sections of the search results, in the order they are listed.
 */
enum class SearchSectionType {
    MY_GROUPS,
    DISCOVER_GROUPS,
    POSTS_AND_COMMENTS
}
