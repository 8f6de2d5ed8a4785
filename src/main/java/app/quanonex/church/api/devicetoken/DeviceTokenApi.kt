package app.quanonex.church.api.devicetoken

import androidx.annotation.Keep

@Keep
interface DeviceTokenApi {
    /**
     * A null token makes later requests go without authorization.
     */
    fun setAccessToken(accessToken: String?)

    suspend fun addDeviceToken(token: String, deviceId: String)
}
