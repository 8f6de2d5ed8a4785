/*
 * Sends statistics for a device id; the access token may be set to null.
 */
package app.quanonex.church.statistics

import androidx.annotation.Keep

@Keep
interface StatisticsApi {
    suspend fun sendDeviceStatistics(deviceId: String)

    fun setAccessToken(accessToken: String?)
}
