package app.quanonex.church.api.devicetoken

import Q7.a_2
import Q7.o_2

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

/**
 * The same interceptor is handed to BackendClient, so a token set later applies to this client's
 * requests.
 */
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
     * Built once per instance from the inherited retrofit.
     */
    private val api = retrofit.b(Api::class.java)

    override fun setAccessToken(accessToken: String) {
        authorizationInterceptor.setAccessToken(accessToken)
    }

    override suspend fun addDeviceToken(token: String, deviceId: String) {
        withExceptionHandler {
            api.addDeviceToken(AddDeviceTokenBody(token, deviceId))
        }
    }

    interface Api {
        /**
         * Path is relative to baseUrl.
         */
        @o_2("v1/devicetokens")
        suspend fun addDeviceToken(@a_2 addDeviceTokenBody: AddDeviceTokenBody)
    }
}
