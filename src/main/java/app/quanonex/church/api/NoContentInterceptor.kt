package app.quanonex.church.api

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Turns a 204 or 205 answer into a 200 with an empty body, so calls declared to return Unit
 * complete instead of failing on the missing body.
 */
class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 204 && response.code != 205) return response
        val contentType = response.body?.contentType()
        response.body?.close()
        return response.newBuilder()
            .code(200)
            .body("".toResponseBody(contentType))
            .build()
    }
}
