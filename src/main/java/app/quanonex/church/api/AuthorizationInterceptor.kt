/*
 * Adds a bearer Authorization header while accessToken is set and passes requests through
 * unchanged while it is null; the field is read on every request, so changing it affects later
 * calls only.
 */
package app.quanonex.church.api

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor : Interceptor {

    var accessToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = accessToken ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().also { builder ->
            builder.header(
                "Authorization",
                "Bearer $accessToken"
            )
        }.build())
    }
}
