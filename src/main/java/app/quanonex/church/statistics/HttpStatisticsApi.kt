package app.quanonex.church.statistics

import Q7.a_2
import Q7.o_2

import android.content.res.Resources
import android.os.Build

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient

/**
 * Kept from shrinking so reflection-based serialization keeps the class and field names.
 */
@Keep
class HttpStatisticsApi(
    baseUrl: String,
    resources: Resources,
    private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor(),
) : BackendClient(baseUrl, resources, authorizationInterceptor), StatisticsApi {

    interface Api {
        @o_2("v1/statistics/device")
        suspend fun deviceStatistics(@a_2 body: DeviceStatisticsBody)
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
     * Built once per instance from the base client's retrofit.
     */
    private val api: Api = retrofit.b(Api::class.java)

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

    override fun setAccessToken(accessToken: String) {
        // The same interceptor was handed to BackendClient, so later requests carry this token.
        authorizationInterceptor.setAccessToken(accessToken)
    }
}
