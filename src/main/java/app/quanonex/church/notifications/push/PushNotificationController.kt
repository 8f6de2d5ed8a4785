/*
 * Turns incoming push messages and device tokens into app actions for a PushNotificationService.
 * At construction it sets itself as the service's data source and delegate and begins observing
 * the service's lifecycle. A new token is handed to the session repository on a coroutine in this
 * controller's MainScope. A message is handled only while signed in and only if its "type" entry
 * maps to a NotificationType. It then may trigger an unread reload, decodes the JSON under
 * "payload" into that type's payload class, and passes the result to the service and to a sticky
 * event. When the service is destroyed, the scope is cancelled and observation stops, so the
 * controller is not meant to be used afterwards.
 */
package app.quanonex.church.notifications.push

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.eventbus.postStickyEvent
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.ServiceLifecycleObserver
import app.quanonex.church.common.ui.observe
import app.quanonex.church.common.ui.stopObserving
import app.quanonex.church.model.Church
import app.quanonex.church.notifications.NotificationRepository
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.toNotificationType
import app.quanonex.church.notifications.push.payloads.CancelNotificationPayload
import app.quanonex.church.notifications.push.payloads.CommentOnCommentNotificationPayload
import app.quanonex.church.notifications.push.payloads.CommentOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.EventAttendanceUpdatedNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnCommentNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserApprovedNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRegisteredNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload
import app.quanonex.church.repository.SessionRepository

import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A controller for push notifications,
 * acting as the [PushNotificationService.Delegate]
 * to execute actions on receiving FCM messages and tokens.
 */
class PushNotificationController(
    private val service: PushNotificationService,
    private val sessionRepository: SessionRepository,
    private val notificationRepository: NotificationRepository,
    private val church: Church
) : PushNotificationService.DataSource,
    PushNotificationService.Delegate,
    ServiceLifecycleObserver,
    CoroutineScope by MainScope() {

    /**
     * The service holds these references, so its later callbacks and church() queries reach this
     * controller; observing comes last, once both references are set.
     */
    init {
        service.dataSource = this
        service.delegate = this

        observe(service)
    }

    /**
     * Answers the DataSource query with the Church given to the constructor, unchanged for the
     * controller's lifetime.
     */
    override fun church() = church

    private fun isSignedIn() = sessionRepository.isSignedIn()

    /**
     * The reload is skipped until the service reports the main page as created, so a message that
     * arrives with no main page leaves the repository untouched.
     */
    private fun loadUnreadNotificationsIfNeeded() {
        if (!service.isMainPageCreated) return
        notificationRepository.loadUnreadNotifications()
    }

    /**
     * The update runs through launchWithSupervisorScope on this controller's MainScope, so
     * cancelling the scope in onServiceDestroy also cancels an update still in progress.
     */
    override fun onNewTokenReceived(token: String) {
        launchWithSupervisorScope {
            sessionRepository.tryUpdateDeviceToken(token)
        }
    }

    /**
     * Checks run in a fixed order: sign-in, then type, then the unread reload, then payload
     * decoding. A message whose payload later fails to decode has therefore already triggered the
     * reload. A message with no "type" entry, or one that maps to null, ends here with no effect.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        if (!isSignedIn()) return
        val type = message.data["type"]
        val notificationType = type?.toNotificationType() ?: return
        loadUnreadNotificationsIfNeeded()
        when (notificationType) {
            NotificationType.USER_REGISTERED -> {
                // Every payload-backed branch works the same way. If the data has no "payload"
                // key, let yields null. A decoding exception is printed and turned into null.
                // Either null returns with no notification and no event; for example, a
                // USER_REGISTERED message carrying only a "type" entry does nothing further.
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(UserRegisteredNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                // The notification is shown before the event is posted. A sticky post keeps the
                // latest payload of this class for subscribers that register later.
                service.showUserRegisteredNotification(payload)
                postStickyEvent(payload)
            }
            // This branch reads nothing from the message and builds a default payload, so it
            // cannot exit early the way the decoded branches can.
            NotificationType.USER_APPROVED -> {
                val payload = UserApprovedNotificationPayload()
                service.showUserApprovedNotification()
                postStickyEvent(payload)
            }
            NotificationType.USER_ADDED_TO_GROUP -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(UserAddedToGroupNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showUserAddedToGroupNotification(payload)
                postStickyEvent(payload)
            }
            // The adapter class must match the type constant; decoding one type's JSON with
            // another branch's adapter would not fail here but would yield a payload built from
            // the wrong fields.
            NotificationType.USER_REQUESTED_ACCESS_TO_GROUP -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(UserRequestedAccessToGroupPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showUserRequestedAccessToGroupNotification(payload)
                postStickyEvent(payload)
            }
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(UserAccessGrantedToGroupNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showUserAccessGrantedToGroupNotification(payload)
                postStickyEvent(payload)
            }
            NotificationType.USER_ACCESS_DENIED_TO_GROUP -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(UserAccessDeniedToGroupNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showUserAccessDeniedToGroupNotification(payload)
                postStickyEvent(payload)
            }
            NotificationType.POST_PLACED_IN_GROUP -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(PostPlacedInGroupNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showPostPlacedInGroupNotification(payload)
                postStickyEvent(payload)
            }
            NotificationType.COMMENT_ON_POST -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(CommentOnPostNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showCommentOnPostNotification(payload)
                postStickyEvent(payload)
            }
            NotificationType.COMMENT_ON_COMMENT -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(CommentOnCommentNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showCommentOnCommentNotification(payload)
                postStickyEvent(payload)
            }
            // Like branches use their own payload classes for posts and comments, and each goes to
            // a separate service method.
            NotificationType.POST_LIKED -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(LikeOnPostNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showLikeOnPostNotification(payload)
                postStickyEvent(payload)
            }
            NotificationType.COMMENT_LIKED -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(LikeOnCommentNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showLikeOnCommentNotification(payload)
                postStickyEvent(payload)
            }
            // Attendance updates follow the same decode, show, post order as the other decoded
            // types.
            NotificationType.EVENT_ATTENDANCE_UPDATED -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(EventAttendanceUpdatedNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.showEventAttendanceUpdatedNotification(payload)
                postStickyEvent(payload)
            }
            // CANCEL dismisses a notification through cancelNotification instead of showing one,
            // yet it still posts its payload as a sticky event like every other branch.
            NotificationType.CANCEL -> {
                val payload = try {
                    message.data[PAYLOAD_KEY]?.let {
                        moshi
                            .adapter(CancelNotificationPayload::class.java)
                            .fromJson(it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } ?: return
                service.cancelNotification(payload)
                postStickyEvent(payload)
            }
        }
    }

    /**
     * The parent hook runs first. Cancelling coroutineContext stops any token update still
     * running, and stopObserving detaches from the service that observe attached to in init.
     */
    override fun onServiceDestroy() {
        super.onServiceDestroy()
        coroutineContext.cancel()
        stopObserving(service)
    }

    companion object {
        /**
         * This key in RemoteMessage.data holds the JSON string that each branch decodes.
         */
        private const val PAYLOAD_KEY = "payload"
    }
}
