/*
 * Registers a token for a device by posting it through a Retrofit service built on BackendClient's
 * shared setup. The same interceptor instance is passed to BackendClient and also kept here, so
 * setAccessToken changes state on the object the base client was given.
 */
package app.quanonex.church.api.devicetoken

import retrofit2.http.Body
import retrofit2.http.POST

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

@Keep
class DeviceTokenApiImpl(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : DeviceTokenApi, BackendClient(
    baseUrl,
    resources,
    authorizationInterceptor
) {

    /**
     * Retrofit generates this Api implementation from the interface's annotations.
     */
    private val api = retrofit.create(Api::class.java)

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    override suspend fun addDeviceToken(token: String, deviceId: String) {
        // The request runs inside BackendClient's withExceptionHandler, which decides how failures
        // surface.
        withExceptionHandler {
            api.addDeviceToken(AddDeviceTokenBody(token, deviceId))
        }
    }

    interface Api {
        /**
         * A relative path, resolved against the Retrofit base URL.
         */
        @POST("v1/devicetokens")
        suspend fun addDeviceToken(@Body addDeviceTokenBody: AddDeviceTokenBody)
    }
}
