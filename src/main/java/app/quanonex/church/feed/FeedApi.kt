package app.quanonex.church.feed

import Q7.f_2
import Q7.s_2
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
    okHttpInterceptor = authorizationInterceptor,
) {
    private val api: Api = retrofit.b(Api::class.java)

    suspend fun getFeed(id: String): Feed {
        return withExceptionHandler { api.getFeed(id) }
    }

    /**
     * The token is stored in the same interceptor instance passed to BackendClient, so later
     * requests share it.
     */
    fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.setAccessToken(accessToken)
    }

    interface Api {
        @f_2("v1/inspire/feeds/{feedId}")
        suspend fun getFeed(
            @s_2("feedId") feedId: String,
        ): Feed
    }
}
