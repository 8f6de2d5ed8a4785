/*
 * Supplies a stable device identifier stored in the injected SharedPreferences. getDeviceId reads
 * the string stored under a fixed key. If none is present, or the stored value can't be read as a
 * string, it creates a random UUID, saves it and returns it, so later calls return the same value
 * while the preference is kept.
 */
package app.quanonex.church.deviceid

import android.content.SharedPreferences

import androidx.annotation.Keep

import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.json.getMoshi

import java.util.UUID

import kotlin.reflect.KClass


class DeviceIdRepository(
    private val encryptedPreferences: SharedPreferences
) {

    @Keep
    companion object {
        private const val DEVICE_ID_KEY = "device_id_key"
    }

    /**
     * Get the deviceId.
     *
     * Will never return null, but instead generate and save a new UUID if not yet done.
     *
     * @return String
     */
    fun getDeviceId(): String {
        var deviceId: String? = null
        if (encryptedPreferences.contains(DEVICE_ID_KEY)) {
            try {
                // Typed preference lookup, resolved for String values
                val type: KClass<*> = String::class
                deviceId = when (type) {
                    Boolean::class -> encryptedPreferences.getBoolean(DEVICE_ID_KEY, false) as String
                    Int::class -> encryptedPreferences.getInt(DEVICE_ID_KEY, 0) as String
                    Long::class -> encryptedPreferences.getLong(DEVICE_ID_KEY, 0L) as String
                    Float::class -> encryptedPreferences.getFloat(DEVICE_ID_KEY, 0.0f) as String
                    // getString throws ClassCastException when the key holds a value that is not a
                    // string; the catch below then leaves deviceId null, so the value gets
                    // replaced.
                    String::class -> encryptedPreferences.getString(DEVICE_ID_KEY, null)
                    else -> {
                        val json = encryptedPreferences.getString(DEVICE_ID_KEY, null)
                        if (json == null) {
                            null
                        } else {
                            try {
                                getMoshi().adapter(String::class.java).fromJson(json)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                        }
                    }
                }
            } catch (e: ClassCastException) {
                // A stored value of another type counts as no device id
            }
        }
        // Reached on first use or after an unreadable value, and the new UUID overwrites whatever
        // was stored: a stored Int under this key, for example, is replaced by a 36-character UUID
        // string.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
            if (deviceId == null) {
                encryptedPreferences.remove(DEVICE_ID_KEY)
            } else {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so an immediate second call already sees this id.
                encryptedPreferences.edit().putString(DEVICE_ID_KEY, deviceId).apply()
            }
        }
        return deviceId
    }
}
