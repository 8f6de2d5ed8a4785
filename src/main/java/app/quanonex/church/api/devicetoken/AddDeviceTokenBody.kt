/*
 * Request body pairing a token with the device id it is registered for.
 */
package app.quanonex.church.api.devicetoken

import androidx.annotation.Keep

@Keep
data class AddDeviceTokenBody(
    val token: String,
    val deviceId: String
)
