/*
 * Sends this device's statistics to the backend with a single POST, reusing the Retrofit instance
 * and authorization interceptor set up by BackendClient. The same interceptor object is kept here,
 * so setAccessToken changes the token used by later requests. The request body combines the given
 * device id with the OS release and fixed app version numbers.
 */
package app.quanonex.church.statistics

import retrofit2.http.Body
import retrofit2.http.POST

import android.content.res.Resources
import android.os.Build

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

@Keep
class HttpStatisticsApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor), StatisticsApi {

    interface Api {
        /**
         * Retrofit generates the implementation, and the suspend call is declared to return
         * nothing.
         */
        @POST("v1/statistics/device")
        suspend fun deviceStatistics(@Body body: DeviceStatisticsBody)
    }

    @Keep
    data class DeviceStatisticsBody(
        val deviceId: String,
        val platform: String = "ANDROID",
        val osVersion: String,
        val appVersion: String,
        val appBuild: Int
    )

    /**
     * Created once at construction. The base constructor runs first, so retrofit is already
     * available here.
     */
    private val api: Api = retrofit.create(Api::class.java)

    /**
     * Sends the statistics of this device
     *
     * @param deviceId Id of current device
     */
    override suspend fun sendDeviceStatistics(deviceId: String) {
        withExceptionHandler {
            api.deviceStatistics(
                DeviceStatisticsBody(
                    deviceId = deviceId,
                    osVersion = Build.VERSION.RELEASE,
                    appVersion = "2.22.0",
                    appBuild = 121,
                )
            )
        }
    }

    override fun setAccessToken(accessToken: String?) {
        // Writes to the same interceptor instance given to the base client, so its later requests
        // see the new value; null is accepted.
        authorizationInterceptor.accessToken = accessToken
    }
}
