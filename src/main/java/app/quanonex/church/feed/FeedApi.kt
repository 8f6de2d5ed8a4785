/*
 * Fetches a single feed by id from the backend, using BackendClient's Retrofit setup and wrapping
 * each call in its withExceptionHandler. The same interceptor instance goes to the base client and
 * is also kept here, so setAccessToken changes the token that later requests carry.
 */
package app.quanonex.church.feed

import retrofit2.http.GET
import retrofit2.http.Path
import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

@Keep
class FeedApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(
    baseUrl = baseUrl,
    resources = resources,
    authorizationInterceptor = authorizationInterceptor,
) {
    private val api: Api = retrofit.create(Api::class.java)

    suspend fun getFeed(id: String): Feed {
        return withExceptionHandler { api.getFeed(id) }
    }

    fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {
        @GET("v1/inspire/feeds/{feedId}")
        suspend fun getFeed(
            @Path("feedId") feedId: String,
        ): Feed
    }
}
