/*
 * Posts a content report to the backend through a Retrofit Api built from BackendClient's
 * retrofit, with failures handled by withExceptionHandler. setAccessToken updates the same
 * interceptor instance given to BackendClient, so later reports carry that token.
 */
package app.quanonex.church.api

import android.content.res.Resources
import androidx.annotation.Keep
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
class UGCReportApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor) {

    private val api = retrofit.create(Api::class.java)

    suspend fun createUGCReport(reason: String, postId: String?, userId: String?) = withExceptionHandler {
        // postId takes priority over userId: if both are set, only the post body is sent; if
        // neither is set, only the reason is sent.
        val body = when {
            postId != null -> CreateUGCReportPostBody(
                reason = reason,
                postId = postId,
            )
            userId != null -> CreateUGCReportUserBody(
                reason = reason,
                userId = userId,
            )
            else -> CreateUGCReportBody(
                reason = reason,
            )
        }
        api.createUGCReport(body)
    }

    interface Api {
        @POST("v1/ugcreports")
        suspend fun createUGCReport(@Body body: Any)
    }

    fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }
}
