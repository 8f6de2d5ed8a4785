/*
 * Contract for notification backend calls: three suspending network methods plus a non-suspending
 * setAccessToken that supplies the credential.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.UnreadNotification

import okhttp3.ResponseBody

@Keep
interface NotificationsApi {
    suspend fun getNotifications(from: String?): NotificationsResponse
    suspend fun getUnreadNotifications(): List<UnreadNotification>
    suspend fun markAsRead(body: MarkAsReadBody?): ResponseBody
    fun setAccessToken(accessToken: String?)
}
