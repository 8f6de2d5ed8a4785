/*
 * Paged search: each call returns one SearchResponse for a query and a page number.
 */
package app.quanonex.church.api.search

import androidx.annotation.Keep

@Keep
interface SearchApi {
    suspend fun search(query: String, page: Int): SearchResponse

    fun setAccessToken(accessToken: String?)
}
