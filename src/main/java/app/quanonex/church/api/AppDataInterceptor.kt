/*
 * Adds two headers to every outgoing request: a JSON map describing the app build and OS version,
 * and the language tag taken from the given resources. The map is built once in the companion
 * object and serialized again on each call.
 */
package app.quanonex.church.api

import android.content.res.Resources
import android.os.Build
import app.quanonex.church.common.extension.android.languageTag
import app.quanonex.church.common.extension.json.getMoshi
import okhttp3.Interceptor
import okhttp3.Response

class AppDataInterceptor(private val resources: Resources) : Interceptor {

    companion object {

        private const val HEADER_APP_INFO = "Donkey-App-Info"
        val appInfo: Map<String, Any> = mapOf(
            "version" to "2.22.0",
            "build" to 121,
            "platform" to "Android",
            "applicationId" to "app.quanonex.pknhghg",
            "osVersion" to Build.VERSION.RELEASE
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Works on a copy of the request; header() replaces any existing value of the same name
        // instead of adding a second one.
        return chain.proceed(chain.request().newBuilder().also { builder ->
            builder.header(
                HEADER_APP_INFO,
                getMoshi().adapter(Map::class.java).toJson(appInfo)
            )
            builder.header(
                "Accept-Language",
                resources.languageTag
            )
        }.build())
    }
}
