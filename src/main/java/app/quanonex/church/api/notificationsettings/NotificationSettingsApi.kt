/*
 * Reads and updates NotificationSettings; an update sends the whole settings object and gets a
 * NotificationSettings back.
 */
package app.quanonex.church.api.notificationsettings

import androidx.annotation.Keep
import app.quanonex.church.model.NotificationSettings

@Keep
interface NotificationSettingsApi {
    suspend fun getNotificationSettings(): NotificationSettings

    fun setAccessToken(accessToken: String?)

    suspend fun updateNotificationSettings(notificationSettings: NotificationSettings): NotificationSettings
}
