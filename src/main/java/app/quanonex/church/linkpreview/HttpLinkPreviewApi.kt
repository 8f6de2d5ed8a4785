/*
 * Fetches link previews from the backend's v1/linkpreviews endpoint through Retrofit and maps each
 * reply into a LinkPreviewResponse for the LinkPreviewApi interface. The access token lives in the
 * interceptor that is also handed to BackendClient, so setAccessToken affects requests made after
 * the call.
 */
package app.quanonex.church.linkpreview

import retrofit2.http.GET
import retrofit2.http.Query

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

@Keep
class HttpLinkPreviewApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor), LinkPreviewApi {

    private val api: Api = retrofit.create(Api::class.java)

    /**
     * Only urlWithProtocol is sent to the backend; originalUrl is copied into the result so
     * callers can match it to the text the user typed.
     */
    override suspend fun getLinkPreview(originalUrl: String, urlWithProtocol: String): LinkPreviewResponse? {
        return withExceptionHandler {
            val response = api.getLinkPreview(urlWithProtocol)
            LinkPreviewResponse(
                originalUrl = originalUrl,
                url = response.url,
                title = response.title,
                description = response.description,
                imageUrl = response.thumbnailUrl,
            )
        }
    }

    override fun setAccessToken(accessToken: String?) {
        // This is the same interceptor instance that BackendClient received.
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {

        @GET("v1/linkpreviews")
        suspend fun getLinkPreview(
            @Query("url") url: String,
        ): PreviewResponse
    }

    data class PreviewResponse(
        val url: String,
        val title: String,
        val description : String?,
        val thumbnailUrl : String?,
    )
}
