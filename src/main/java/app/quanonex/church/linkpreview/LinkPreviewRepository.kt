package app.quanonex.church.linkpreview

import app.quanonex.church.repository.SessionRepository

/**
 * Holds the link preview client for the editors and keeps its access token current.
 */
class LinkPreviewRepository(
    val linkPreviewApi: LinkPreviewApi
) : SessionRepository.Observer {

    override fun onAccessTokenUpdated(accessToken: String?) {
        linkPreviewApi.setAccessToken(accessToken)
    }
}
