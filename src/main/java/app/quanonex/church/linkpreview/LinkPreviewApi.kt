package app.quanonex.church.linkpreview

import androidx.annotation.Keep

@Keep
interface LinkPreviewApi {
    /**
     * Null when the server found no preview for the page.
     */
    suspend fun getLinkPreview(originalUrl: String, urlWithProtocol: String): LinkPreviewResponse?

    fun setAccessToken(accessToken: String?)
}
