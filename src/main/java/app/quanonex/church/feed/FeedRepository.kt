/*
 * Reads feeds through FeedApi inside the session's withAccessToken. As a session observer, it
 * passes each updated token, null included, on to the API's interceptor.
 */
package app.quanonex.church.feed

import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository

class FeedRepository(
    private val api: FeedApi,
    private val session: Session,
) : SessionRepository.Observer {
    suspend fun getFeed(id: String): Feed {
        return session.withAccessToken { api.getFeed(id) }
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        api.setAccessToken(accessToken)
    }
}
