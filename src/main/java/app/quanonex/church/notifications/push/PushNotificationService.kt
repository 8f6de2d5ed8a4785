/*
 * Declares the contract for a push-notification component that offers one display method per
 * payload type and a cancel method. Two nullable collaborators hang off it: a Delegate that is
 * handed raw Firebase RemoteMessage objects and token strings, and a DataSource that supplies the
 * current Church. It also extends ObservableLifecycleService.
 */
package app.quanonex.church.notifications.push

import app.quanonex.church.common.ui.ObservableLifecycleService
import app.quanonex.church.model.Church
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
import app.quanonex.church.notifications.push.payloads.UserRegisteredNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload

import com.google.firebase.messaging.RemoteMessage

interface PushNotificationService : ObservableLifecycleService {

    /**
     * Both collaborators are mutable and nullable, so every call through them needs a null check,
     * and either may be swapped or cleared at any time.
     */
    var dataSource: DataSource?
    var delegate: Delegate?

    val isMainPageCreated: Boolean

    /**
     * Each show method takes its own typed payload class, so a caller must parse a message into
     * the matching payload before choosing which method to call.
     */
    fun showUserRegisteredNotification(payload: UserRegisteredNotificationPayload)
    /**
     * This is the only show method with no payload argument, so it can carry no per-message data.
     */
    fun showUserApprovedNotification()
    fun showUserRequestedAccessToGroupNotification(payload: UserRequestedAccessToGroupPayload)
    fun showUserAccessGrantedToGroupNotification(payload: UserAccessGrantedToGroupNotificationPayload)
    fun showUserAccessDeniedToGroupNotification(payload: UserAccessDeniedToGroupNotificationPayload)
    fun showPostPlacedInGroupNotification(payload: PostPlacedInGroupNotificationPayload)
    fun showUserAddedToGroupNotification(payload: UserAddedToGroupNotificationPayload)
    fun showLikeOnPostNotification(payload: LikeOnPostNotificationPayload)
    fun showLikeOnCommentNotification(payload: LikeOnCommentNotificationPayload)
    fun showCommentOnPostNotification(payload: CommentOnPostNotificationPayload)
    fun showCommentOnCommentNotification(payload: CommentOnCommentNotificationPayload)
    fun showEventAttendanceUpdatedNotification(payload: EventAttendanceUpdatedNotificationPayload)

    /**
     * Removal is driven by one payload whose action string and optional ids and event start
     * describe what to take down.
     */
    fun cancelNotification(payload: CancelNotificationPayload)

    //region Service & provider protocols
    interface Delegate {
        // The message arrives unparsed, so turning it into a payload is left to the receiver.
        fun onMessageReceived(message: RemoteMessage)
        // The token arrives as a plain string, with no check on format or emptiness.
        fun onNewTokenReceived(token: String)
    }

    interface DataSource {
        /**
         * This may return null, so callers must cope with no current church.
         */
        fun church(): Church?
    }
    //endregion
}
