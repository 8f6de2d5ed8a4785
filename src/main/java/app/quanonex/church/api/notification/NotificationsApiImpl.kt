/*
 * Implements NotificationsApi on BackendClient: a Retrofit proxy built from the inherited retrofit
 * turns each suspending call into an HTTP request inside withExceptionHandler. Both fetch calls
 * send the same fixed list of type names, and setAccessToken writes to the interceptor the base
 * class was constructed with.
 */
package app.quanonex.church.api.notification

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Query


import android.content.res.Resources

import androidx.annotation.Keep

import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.notifications.UnreadNotification

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

import okhttp3.ResponseBody

/**
 * A fresh AuthorizationInterceptor is created when none is passed; that one instance goes to
 * BackendClient and is later written by setAccessToken.
 */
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

    /**
     * Safe to build here because the base class constructor runs first and has set up retrofit.
     */
    private val api: Api = retrofit.create(Api::class.java)

    // Notification types requested from the backend
    private val notificationTypes = listOf(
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
    )

    /**
     * Retrofit leaves a null from out of the query string entirely.
     */
    override suspend fun getNotifications(from: String?): NotificationsResponse = withExceptionHandler {
        api.getNotifications(from, notificationTypes)
    }

    override suspend fun getUnreadNotifications(): List<UnreadNotification> = withExceptionHandler {
        api.getUnreadNotifications(notificationTypes)
    }

    /**
     * Returns the raw OkHttp ResponseBody unparsed; whoever consumes it should close it.
     */
    override suspend fun markAsRead(body: MarkAsReadBody?): ResponseBody = withExceptionHandler {
        api.markNotificationsAsRead(body)
    }

    override fun setAccessToken(accessToken: String?) {
        authorizationInterceptor.accessToken = accessToken
    }

    interface Api {
        @GET("v2/notifications")
        suspend fun getNotifications(@Query("from") from: String?, @Query("notificationTypes") notificationTypes: List<String>): NotificationsResponse

        @GET("v1/notifications/unread")
        suspend fun getUnreadNotifications(@Query("notificationTypes") notificationTypes: List<String>): List<UnreadNotification>

        @PATCH("v1/notifications/markasread")
        suspend fun markNotificationsAsRead(@Body body: MarkAsReadBody?): ResponseBody
    }
}
