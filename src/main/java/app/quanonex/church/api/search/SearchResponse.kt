/*
 * Holds one page of search results together with the paging counts returned with them.
 */
package app.quanonex.church.api.search

data class SearchResponse(
    val limit: Int,
    val numberOfPages: Int,
    val page: Int,
    val totalNumberOfResults: Int,
    val results: SearchResult
)
