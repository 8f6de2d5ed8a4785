package app.quanonex.church.search

import app.quanonex.church.api.search.SearchApi
import app.quanonex.church.api.search.SearchResponse
import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository

/**
 * Searches the posts and comments of the church, one page at a time.
 */
class SearchRepository(
    private val searchApi: SearchApi,
    private val session: Session
) : SessionRepository.Observer {

    suspend fun search(query: String, page: Int): SearchResponse =
        session.withAccessToken { searchApi.search(query, page) }

    override fun onAccessTokenUpdated(accessToken: String?) {
        searchApi.setAccessToken(accessToken)
    }
}
