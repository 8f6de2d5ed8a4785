package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.UnreadNotification

import l7.L_2

@Keep
interface NotificationsApi {
    suspend fun getNotifications(from: String?): NotificationsResponse
    suspend fun getUnReadNotifications(): List<UnreadNotification>
    suspend fun markAsRead(body: MarkAsReadBody?): L_2
    /**
     * A null token is accepted and passed straight to the interceptor.
     */
    fun setAccessToken(accessToken: String?)
}
