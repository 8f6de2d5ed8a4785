/*
 * Sends content reports about a post or a user through the report API. As a session observer, it
 * also passes each updated access token, including null, straight to that API.
 */
package app.quanonex.church.repository

import app.quanonex.church.api.UGCReportApi

class UGCReportRepository internal constructor(
    private val ugcReportApi: UGCReportApi,
    private val session: Session,
) : SessionRepository.Observer {

    suspend fun createUGCReport(
        reason: String,
        postId: String?,
        userId: String?,
    ) {
        // The API call runs inside the session's access-token handling.
        session.withAccessToken {
            ugcReportApi.createUGCReport(
                reason = reason,
                postId = postId,
                userId = userId,
            )
        }
    }

    override fun onAccessTokenUpdated(accessToken: String?) {
        ugcReportApi.setAccessToken(accessToken)
    }

}
