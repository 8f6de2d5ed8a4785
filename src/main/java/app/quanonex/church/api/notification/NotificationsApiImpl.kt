package app.quanonex.church.api.notification

import Q7.a_2
import Q7.f_2
import Q7.n_2
import Q7.t

import V5.c_2

import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.notifications.UnreadNotification

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

import l7.L_2

@Keep
class NotificationsApiImpl @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
) constructor(
        baseUrl: String,
        resources: Resources,
        private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()
) : BackendClient(baseUrl, resources, authorizationInterceptor), NotificationsApi {

    private val api: Api = retrofit.b(Api::class.java)

    // Notification types requested from the backend
    private val notificationTypes = c_2.w0(arrayOf(
            "COMMENT_ON_POST",
            "COMMENT_ON_COMMENT",
            "COMMENT_LIKED",
            "POST_LIKED",
            "POST_PLACED_IN_GROUP",
            "USER_ACCESS_DENIED_TO_GROUP",
            "USER_ACCESS_GRANTED_TO_GROUP",
            "USER_ADDED_TO_GROUP",
            "USER_APPROVED",
            "USER_REGISTERED",
            "USER_REQUESTED_ACCESS_TO_GROUP",
            "EVENT_ATTENDANCE_UPDATED"
    ))

    /**
     * Both fetches send the same fixed notificationTypes list. A type missing from it is never
     * requested.
     */
    override suspend fun getNotifications(from: String?): NotificationsResponse = withExceptionHandler {
        api.getNotifications(from, notificationTypes)
    }

    override suspend fun getUnReadNotifications(): List<UnreadNotification> = withExceptionHandler {
        api.getUnreadNotifications(notificationTypes)
    }

    /**
     * A null body is forwarded unchanged.
     */
    override suspend fun markAsRead(body: MarkAsReadBody?): L_2 = withExceptionHandler {
        api.markNotificationsAsRead(body)
    }

    /**
     * This is the same interceptor instance given to BackendClient, so a token set here applies to
     * later calls from this client.
     */
    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.setAccessToken(accessToken)
    }

    /**
     * These paths mix v1 and v2 endpoints, so each one changes independently.
     */
    interface Api {
        @f_2("v2/notifications")
        suspend fun getNotifications(@t("from") from: String?, @t("notificationTypes") notificationTypes: List<String>): NotificationsResponse

        @f_2("v1/notifications/unread")
        suspend fun getUnreadNotifications(@t("notificationTypes") notificationTypes: List<String>): List<UnreadNotification>

        @n_2("v1/notifications/markasread")
        suspend fun markNotificationsAsRead(@a_2 body: MarkAsReadBody?): L_2
    }
}
