/*
 * Turns Firebase push payloads into Android system notifications, and removes them again when the
 * server reports that the underlying item changed or went away. Incoming messages and tokens go to
 * a delegate, which routes decoded payloads back into one of the show methods or into
 * cancelNotification. Each show method formats the title and text, then posts a child notification
 * and, in most cases, a summary sharing the same group key. Both go through a private
 * showNotification that wraps the tap target in a back-stack PendingIntent. Notification ids and
 * group keys are derived from payload ids, and cancelNotification recomputes them the same way to
 * find what to remove, while the data source supplies the church-specific small icon.
 */
package app.quanonex.church.notifications.push

import android.Manifest
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.service.notification.StatusBarNotification
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.quanonex.church.Application
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.Intent
import app.quanonex.church.common.extension.android.defaultNotificationBuilder
import app.quanonex.church.common.extension.android.notificationManager
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.core.contains
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.mvc.BaseActivity
import app.quanonex.church.common.mvc.BaseNotificationService
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.model.drawable
import app.quanonex.church.model.notificationIconResId
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.push.payloads.CancelNotificationPayload
import app.quanonex.church.notifications.push.payloads.CommentOnCommentNotificationPayload
import app.quanonex.church.notifications.push.payloads.CommentOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.EventAttendanceUpdatedNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnCommentNotificationPayload
import app.quanonex.church.notifications.push.payloads.LikeOnPostNotificationPayload
import app.quanonex.church.notifications.push.payloads.PostPlacedInGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.PushNotificationGroup
import app.quanonex.church.notifications.push.payloads.PushNotificationPost
import app.quanonex.church.notifications.push.payloads.UserAccessDeniedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAccessGrantedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserAddedToGroupNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRegisteredNotificationPayload
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload
import app.quanonex.church.notifications.push.payloads.creatorName
import app.quanonex.church.notifications.push.payloads.name
import app.quanonex.church.notifications.push.payloads.notificationId
import app.quanonex.church.post.PostType
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.post.detail.PostDetailParameters
import com.google.firebase.messaging.RemoteMessage
import kotlin.reflect.KClass

/**
 * The delegate and data source are the only mutable fields; the system notification manager serves
 * as the shared record of what is on screen, which the update checks and the cancel paths query
 * through activeNotifications.
 */
class PushNotificationServiceImpl : BaseNotificationService(), PushNotificationService {
    
    /**
     * Reads the flag kept on the app's Application object; the cast assumes the running
     * application is that class and throws a ClassCastException otherwise.
     */
    override val isMainPageCreated: Boolean
        get() = (application as Application).isMainActivityCreated
    
    /**
     * Firebase calls this for each incoming message; decoding and routing are left entirely to the
     * delegate, so with no delegate set the message is dropped.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        delegate?.onMessageReceived(message)
    }
    
    /**
     * Forwards a refreshed registration token; as with messages, a null delegate means the token
     * is not passed on anywhere.
     */
    override fun onNewToken(token: String) {
        delegate?.onNewTokenReceived(token)
    }
    
    override fun showCommentOnCommentNotification(payload: CommentOnCommentNotificationPayload) {
        // Destructuring follows the payload's component order (group, post, comment, update flag),
        // so reordering the payload's properties would silently swap these values.
        val (group, post, comment, isUpdated) = payload
        
        val title = getString(R.string.notification_comment_created_no_group, comment.creatorName(this))
        val contentText = comment.message
        // The comment group key is built from the post id, so all comment notifications on one
        // post share a group; cancelNotification later finds them by checking that a group key
        // contains the post id.
        val groupId = PushNotificationGroupKey.forComments(post.id)
        
        // The comment's notification id is the hash of its id; showCommentOnPostNotification and
        // the COMMENT_DELETED branch derive the same value, so a comment maps to one slot
        // whichever path posted it.
        val commentNotification = comment.id.hashCode()
        // An update only refreshes a notification that is still on screen: if the user already
        // dismissed it, or it was never shown, the update is ignored instead of popping up again.
        if (isUpdated && notificationManager.activeNotifications.none { it.id == commentNotification }) {
            return
        }
        showNotification(
            commentNotification,
            PostDetailActivity::class,
            NotificationType.COMMENT_ON_COMMENT,
            defaultNotificationBuilder(
                channelId = COMMENT_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = group.id,
                    postId = post.id,
                    postType = post.type,
                    commentId = comment.id,
                    isFromPushNotification = true
                )
            )
        )
        
        // The summary id is the group key's hash, so each new comment on the post reposts the same
        // summary and replaces its text with the latest comment. Its tap target omits commentId,
        // opening the post rather than one comment.
        showNotification(
            groupId.hashCode(),
            PostDetailActivity::class,
            NotificationType.COMMENT_ON_COMMENT,
            defaultNotificationBuilder(
                channelId = COMMENT_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isGroupSummary = true
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = group.id,
                    postId = post.id,
                    postType = post.type,
                    isFromPushNotification = true
                )
            )
        )
    }
    
    override fun showCommentOnPostNotification(payload: CommentOnPostNotificationPayload) {
        // Same component-order caveat as above; here the fourth component is the show-group-name
        // flag and the fifth the update flag.
        val (group, post, comment, showGroupName, isUpdated) = payload
        
        // Same update rule as for replies: with isUpdated true and no active notification carrying
        // this comment's hash id, nothing is posted at all.
        if (isUpdated && notificationManager.activeNotifications.none { it.id == comment.id.hashCode() }) {
            return
        }
        
        // The group name goes into the title only when the payload asks for it; both variants use
        // the comment creator's name resolved against this context.
        val title = if (showGroupName) {
            getString(R.string.notification_comment_created_with_group, comment.creatorName(this), group.name)
        } else {
            getString(R.string.notification_comment_created_no_group, comment.creatorName(this))
        }
        
        val contentText = comment.message
        val groupId = PushNotificationGroupKey.forComments(post.id)
        
        showNotification(
            comment.id.hashCode(),
            PostDetailActivity::class,
            NotificationType.COMMENT_ON_POST,
            defaultNotificationBuilder(
                channelId = COMMENT_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = group.id,
                    postId = post.id,
                    postType = post.type,
                    commentId = comment.id,
                    isFromPushNotification = true
                )
            )
        )
        
        // Summary for the post's comment group; its key and id match those in
        // showCommentOnCommentNotification, so replies and top-level comments on one post collapse
        // under one summary.
        showNotification(
            groupId.hashCode(),
            PostDetailActivity::class,
            NotificationType.COMMENT_ON_POST,
            defaultNotificationBuilder(
                channelId = COMMENT_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isGroupSummary = true
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = group.id,
                    postId = post.id,
                    postType = post.type,
                    isFromPushNotification = true
                )
            )
        )
    }
    
    override fun showEventAttendanceUpdatedNotification(payload: EventAttendanceUpdatedNotificationPayload) {
        val name = payload.user.name
        val title = payload.event.title
        // Only ABSENT and MAYBE have their own wording; every other state falls through to the
        // "present" text.
        val contentText = when (payload.attendanceState) {
            EventAttendanceState.ABSENT -> getString(R.string.notification_event_attendance_updated_absent, name)
            EventAttendanceState.MAYBE -> getString(R.string.notification_event_attendance_updated_maybe, name)
            else -> getString(R.string.notification_event_attendance_updated_present, name)
        }
        
        val userId = payload.user.id
        // The group key combines the event id and its start, so attendance updates for the same
        // event at different start times form separate groups; the EVENT_ATTENDANCE_REMOVED branch
        // matches on both parts.
        val groupId =
            PushNotificationGroupKey.forEventAttendances(eventId = payload.event.id, eventStart = payload.event.start)
        // Builds the event reference that EventDetailParameters carries; the child and the summary
        // open the same event screen with it.
        val event = SharedEvent(
            id = payload.event.id,
            groupId = payload.groupId,
            title = payload.event.title,
            start = payload.event.start
        )
        // The child id combines event, start and user, so a user changing their answer replaces
        // their earlier notification instead of adding a second one. The removal path recomputes
        // this exact id.
        showNotification(
            PushNotificationId.forEventAttendance(
                eventId = payload.event.id,
                eventStart = payload.event.start,
                userId = userId
            ),
            EventDetailActivity::class,
            NotificationType.EVENT_ATTENDANCE_UPDATED,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isUpdatingNotification = payload.isUpdated
            ),
            getMoshi().adapter(EventDetailParameters::class.java).toJson(
                EventDetailParameters(sharedEvent = event, isFromPushNotification = true)
            )
        )
        
        // isUpdatingNotification is forwarded to the summary too, so an update is handled the same
        // way for both posts of the pair.
        showNotification(
            groupId.hashCode(),
            EventDetailActivity::class,
            NotificationType.EVENT_ATTENDANCE_UPDATED,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isGroupSummary = true,
                isUpdatingNotification = payload.isUpdated
            ),
            getMoshi().adapter(EventDetailParameters::class.java).toJson(
                EventDetailParameters(sharedEvent = event, isFromPushNotification = true)
            ),
        )
    }
    
    override fun showLikeOnCommentNotification(payload: LikeOnCommentNotificationPayload) {
        // The liker's name is the title and the text names the group the comment sits in.
        val title = payload.likeCreator.name
        val contentText = getString(R.string.notification_comment_liked, payload.group.name)
        // Comment-like groups are keyed by the comment id; the COMMENT_LIKE_REMOVED branch finds
        // siblings by checking that a group key contains that id.
        val groupId = PushNotificationGroupKey.forLikes(payload.commentId)
        
        // One notification per comment and liker, so a repeat like by the same user replaces the
        // previous one, and the removal path derives the identical id. The large icon is decoded
        // from the like type's drawable and is set only on the child, not on the summary.
        showNotification(
            PushNotificationId.forCommentLike(
                commentId = payload.commentId,
                userId = payload.likeCreator.id
            ),
            PostDetailActivity::class,
            NotificationType.COMMENT_LIKED,
            defaultNotificationBuilder(
                channelId = LIKE_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId
            ).setLargeIcon(BitmapFactory.decodeResource(resources, payload.likeType.drawable)),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = payload.group.id,
                    postId = payload.postId,
                    commentId = payload.commentId,
                    isFromPushNotification = true
                )
            )
        )
        
        // The summary opens the post without a commentId, while the child above also passes the
        // liked comment.
        showNotification(
            groupId.hashCode(),
            PostDetailActivity::class,
            NotificationType.COMMENT_LIKED,
            defaultNotificationBuilder(
                channelId = LIKE_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isGroupSummary = true
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = payload.group.id,
                    postId = payload.postId,
                    isFromPushNotification = true
                )
            )
        )
    }
    
    override fun showLikeOnPostNotification(payload: LikeOnPostNotificationPayload) {
        val title = payload.likeCreator.name
        val contentText = getString(R.string.notification_post_liked)
        // Post likes use the same key builder as comment likes but with the post id;
        // POST_LIKE_REMOVED and POST_DELETED search for group keys containing that id.
        val groupId = PushNotificationGroupKey.forLikes(payload.postId)
        
        // One notification per post and liker, recomputed identically by POST_LIKE_REMOVED.
        showNotification(
            PushNotificationId.forPostLike(
                postId = payload.postId,
                userId = payload.likeCreator.id
            ),
            PostDetailActivity::class,
            NotificationType.POST_LIKED,
            defaultNotificationBuilder(
                channelId = LIKE_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId
            ).setLargeIcon(BitmapFactory.decodeResource(resources, payload.likeType.drawable)),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = payload.groupId,
                    postId = payload.postId,
                    isFromPushNotification = true
                )
            )
        )
        
        showNotification(
            groupId.hashCode(),
            PostDetailActivity::class,
            NotificationType.POST_LIKED,
            defaultNotificationBuilder(
                channelId = LIKE_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isGroupSummary = true
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = payload.groupId,
                    postId = payload.postId,
                    isFromPushNotification = true
                )
            )
        )
    }
    
    override fun showPostPlacedInGroupNotification(payload: PostPlacedInGroupNotificationPayload) {
        // Component order here is post, group, tagged flag, update flag.
        val (post, group, userIsTagged, isUpdated) = payload
        
        // Checked before anything is posted, so it records whether this post was already visible;
        // the result decides both the update skip and whether a summary is posted further down.
        val isPostNotificationShown =
            notificationManager.activeNotifications.any { it.id == post.id.hashCode() }
        if (isUpdated && !isPostNotificationShown) {
            return
        }
        
        // Tagged users get a title worded around the tag, others the regular new-post title; both
        // helpers pick their wording by post type.
        val title = if (!userIsTagged) {
            getPostPlacedInGroupTitle(group, post)
        } else {
            getUserTaggedInPostTitle(group, post)
        }
        
        // USER posts always get text, falling back to a placeholder when the message is blank;
        // FEED and GROUP posts get null text when blank. The when has no else, so adding a
        // PostType value makes it fail to compile until handled here.
        val contentText = when (post.type) {
            PostType.USER -> if (post.message.isNotNullOrBlank()) post.message!! else getString(R.string.notification_post_created_user_no_message)
            PostType.FEED, PostType.GROUP -> if (post.message.isNotNullOrBlank()) post.message!! else null
        }
        // Post notifications are grouped by the raw group id, which is what GROUP_DELETED and
        // POST_DELETED search for.
        val groupId = group.id
        
        // Same hash derivation the POST_DELETED branch uses to cancel this post.
        val postNotificationId = post.id.hashCode()
        showNotification(
            postNotificationId,
            PostDetailActivity::class,
            NotificationType.POST_PLACED_IN_GROUP,
            defaultNotificationBuilder(
                channelId = POST_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = contentText,
                groupKey = groupId,
                isUpdatingNotification = isUpdated
            ),
            getMoshi().adapter(PostDetailParameters::class.java).toJson(
                PostDetailParameters(
                    groupId = group.id,
                    postId = post.id,
                    postType = post.type,
                    isFromPushNotification = true
                )
            )
        )
        
        // The group summary is only shown for posts that were not yet on screen
        if (!isPostNotificationShown) {
            // The summary id comes from the group's notificationId extension, and tapping it opens
            // the main screen with the group id rather than a single post. Skipping it on an edit
            // leaves the existing summary untouched.
            showNotification(
                group.notificationId,
                MainViewImpl::class,
                NotificationType.POST_PLACED_IN_GROUP,
                defaultNotificationBuilder(
                    channelId = POST_NOTIFICATION_CHANNEL_ID,
                    smallIcon = getNotificationIconResId(),
                    title = title,
                    message = contentText,
                    groupKey = groupId,
                    isGroupSummary = true
                ),
                getMoshi().adapter(MainParameters::class.java).toJson(
                    MainParameters(
                        postPlacedInGroupId = group.id
                    )
                )
            )
        }
    }
    
    override fun showUserAccessDeniedToGroupNotification(payload: UserAccessDeniedToGroupNotificationPayload) {
        // This notification has no title; the group name is carried only in the message text.
        val text = getString(R.string.notification_user_denied_access_to_group, payload.groupName)
        
        // The whole payload is serialized into the intent extras under its EXTRA key, so the
        // map-taking showNotification overload handles this call.
        showNotification(
            payload.notificationId,
            MainViewImpl::class,
            NotificationType.USER_ACCESS_DENIED_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = null,
                message = text,
                groupKey = NotificationType.USER_ACCESS_DENIED_TO_GROUP.value
            ),
            mapOf(
                Pair(
                    EXTRA_USER_ACCESS_DENIED_TO_GROUP,
                    getMoshi()
                        .adapter(UserAccessDeniedToGroupNotificationPayload::class.java)
                        .toJson(payload)
                )
            )
        )
        
        // One summary per type: the id is the type's hash and the key is its value, so denials for
        // different groups all collapse together.
        showNotification(
            NotificationType.USER_ACCESS_DENIED_TO_GROUP.hashCode(),
            MainViewImpl::class,
            NotificationType.USER_ACCESS_DENIED_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = null,
                message = text,
                groupKey = NotificationType.USER_ACCESS_DENIED_TO_GROUP.value,
                isGroupSummary = true
            ),
            mapOf(
                Pair(
                    EXTRA_USER_ACCESS_DENIED_TO_GROUP,
                    getMoshi()
                        .adapter(UserAccessDeniedToGroupNotificationPayload::class.java)
                        .toJson(payload)
                )
            )
        )
    }
    
    override fun showUserAccessGrantedToGroupNotification(payload: UserAccessGrantedToGroupNotificationPayload) {
        // Title is a fixed greeting; the text names the user and the granted group.
        val title = getString(R.string.global_hooray)
        val text = getString(
            R.string.notification_user_granted_access_to_group,
            payload.userFirstName,
            payload.userLastName,
            payload.groupName
        )
        
        // Child id from the payload's notificationId extension; the serialized payload travels in
        // the extras for the main screen to read.
        showNotification(
            payload.notificationId,
            MainViewImpl::class,
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text,
                groupKey = NotificationType.USER_ACCESS_GRANTED_TO_GROUP.value
            ),
            mapOf(
                Pair(
                    EXTRA_USER_ACCESS_GRANTED_TO_GROUP,
                    getMoshi()
                        .adapter(UserAccessGrantedToGroupNotificationPayload::class.java)
                        .toJson(payload)
                )
            )
        )
        
        // Single summary for all granted-access notifications, keyed and numbered by the type just
        // like the denied case.
        showNotification(
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP.hashCode(),
            MainViewImpl::class,
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text,
                groupKey = NotificationType.USER_ACCESS_GRANTED_TO_GROUP.value,
                isGroupSummary = true
            ),
            mapOf(
                Pair(
                    EXTRA_USER_ACCESS_GRANTED_TO_GROUP,
                    getMoshi()
                        .adapter(UserAccessGrantedToGroupNotificationPayload::class.java)
                        .toJson(payload)
                )
            )
        )
    }
    
    override fun showUserAddedToGroupNotification(payload: UserAddedToGroupNotificationPayload) {
        val title = getString(R.string.notification_user_added_to_group_title)
        // Text names the admin who added the user and the group.
        val text = getString(R.string.notification_user_added_to_group_text, payload.admin.name, payload.group.name)
        
        // This type groups by the type's toString() rather than value; child and summary below use
        // the same form, which is what keeps them in one group.
        showNotification(
            payload.notificationId,
            MainViewImpl::class,
            NotificationType.USER_ADDED_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text,
                groupKey = NotificationType.USER_ADDED_TO_GROUP.toString()
            ),
            mapOf(
                Pair(
                    EXTRA_ADDED_TO_GROUP,
                    getMoshi()
                        .adapter(UserAddedToGroupNotificationPayload::class.java)
                        .toJson(payload)
                )
            )
        )
        
        // Summary for all added-to-group notifications, sharing the toString() key.
        showNotification(
            NotificationType.USER_ADDED_TO_GROUP.hashCode(),
            MainViewImpl::class,
            NotificationType.USER_ADDED_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text,
                groupKey = NotificationType.USER_ADDED_TO_GROUP.toString(),
                isGroupSummary = true
            ),
            mapOf(
                Pair(
                    EXTRA_ADDED_TO_GROUP,
                    getMoshi()
                        .adapter(UserAddedToGroupNotificationPayload::class.java)
                        .toJson(payload)
                )
            )
        )
    }
    
    /**
     * A single notification with a fixed id, so a repeat approval replaces it, and it has no group
     * key or summary. The trailing null only fits the String? parameter, which selects the second
     * showNotification overload.
     */
    override fun showUserApprovedNotification() {
        val title = getString(R.string.notification_user_approved_title)
        val text = getString(R.string.notification_user_approved_text)
        
        showNotification(
            NotificationType.USER_APPROVED.hashCode(),
            MainViewImpl::class,
            NotificationType.USER_APPROVED,
            defaultNotificationBuilder(
                channelId = ADMIN_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text
            ),
            null
        )
    }
    
    /**
     * Registration notices carry no extras, so tapping one only opens the main screen.
     */
    override fun showUserRegisteredNotification(payload: UserRegisteredNotificationPayload) {
        val title = getString(R.string.notification_user_registered_title)
        val text = getString(R.string.notification_user_registered_text, payload.name)
        
        // Child id from the payload's notificationId extension, grouped under the type's
        // toString() key.
        showNotification(
            payload.notificationId,
            MainViewImpl::class,
            NotificationType.USER_REGISTERED,
            defaultNotificationBuilder(
                channelId = ADMIN_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text,
                groupKey = NotificationType.USER_REGISTERED.toString()
            ),
            null
        )
        
        // Summary id is the type's hash, so all registration notices share one summary.
        showNotification(
            NotificationType.USER_REGISTERED.hashCode(),
            MainViewImpl::class,
            NotificationType.USER_REGISTERED,
            defaultNotificationBuilder(
                channelId = ADMIN_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = title,
                message = text,
                groupKey = NotificationType.USER_REGISTERED.toString(),
                isGroupSummary = true
            ),
            null
        )
    }
    
    override fun showUserRequestedAccessToGroupNotification(payload: UserRequestedAccessToGroupPayload) {
        val text = getString(
            R.string.notification_user_requested_access_to_group,
            payload.userFirstName,
            payload.userLastName,
            payload.groupName
        )
        // Parameters are serialized once and shared by the child and summary, both opening the
        // group detail screen.
        val parameters = getMoshi().adapter(GroupDetailParameters::class.java).toJson(
            GroupDetailParameters(
                groupId = payload.groupId,
                isFromPushNotification = true
            )
        )
        
        // Grouped by the group id, so access requests to the same group collapse together and
        // GROUP_DELETED can find them by that id.
        showNotification(
            payload.notificationId,
            GroupDetailActivity::class,
            NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = null,
                message = text,
                groupKey = payload.groupId
            ),
            parameters
        )
        
        // The summary id comes from the payload's groupNotificationId, which gives one summary per
        // group.
        showNotification(
            payload.groupNotificationId,
            GroupDetailActivity::class,
            NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
            defaultNotificationBuilder(
                channelId = OTHER_NOTIFICATION_CHANNEL_ID,
                smallIcon = getNotificationIconResId(),
                title = null,
                message = text,
                groupKey = payload.groupId,
                isGroupSummary = true
            ),
            parameters
        )
    }
    
    
    /**
     * Helpers
     */
    private fun <T : BaseActivity> showNotification(
        id: Int,
        activityClass: KClass<T>,
        notificationType: NotificationType,
        notificationBuilder: NotificationCompat.Builder,
        extras: Map<String, Any> = emptyMap(),
        flags: Int? = null
    ) {
        // Posting requires POST_NOTIFICATIONS; without the grant this returns before building
        // anything, so no notification or pending intent is created. This overload hands a map of
        // extras straight to the intent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        
        // The notification type's value becomes the intent action, letting the opened activity
        // tell which kind of notification launched it.
        val intent = Intent(
            activityClass = activityClass,
            action = notificationType.value,
            extras = extras,
            flags = flags
        )
        // TaskStackBuilder places the target's declared parent activities before it, so Back from
        // the opened screen leads into the app. The component is used when set, otherwise it is
        // resolved, and with neither no parent stack is added.
        val stackBuilder = TaskStackBuilder.create(this)
        val targetActivity = intent.component ?: intent.resolveActivity(packageManager)
        if (targetActivity != null) stackBuilder.addParentStack(targetActivity)
        stackBuilder.addNextIntent(intent)
        // The notification id doubles as the request code. Intents differing only in extras count
        // as the same PendingIntent, so distinct codes keep one notification from reusing
        // another's extras.
        val pendingIntent = stackBuilder.getPendingIntent(id, getPendingIntentFlags())
        notificationBuilder.setContentIntent(pendingIntent)
        
        // Notifying with an id that is already active replaces that notification, which is how
        // updates and summaries are refreshed in place.
        notificationManager.notify(
            id,
            notificationBuilder.build()
        )
    }
    
    /**
     * Same flow as the map overload, except the extras come as one serialized JSON string attached
     * through putParameters; which overload runs depends on the type of the fifth argument.
     */
    private fun <T : BaseActivity> showNotification(
        id: Int,
        activityClass: KClass<T>,
        notificationType: NotificationType,
        notificationBuilder: NotificationCompat.Builder,
        parameters: String? = null,
        flags: Int? = null
    ) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        
        // Extras are passed as null here because the serialized parameters are added right after
        // the intent is built.
        val intent = Intent(
            activityClass = activityClass,
            action = notificationType.value,
            extras = null,
            flags = flags
        ).putParameters(parameters)
        
        val stackBuilder = TaskStackBuilder.create(this)
        val targetActivity = intent.component ?: intent.resolveActivity(packageManager)
        if (targetActivity != null) stackBuilder.addParentStack(targetActivity)
        stackBuilder.addNextIntent(intent)
        // Same request-code rule as above: one PendingIntent per notification id.
        val pendingIntent = stackBuilder.getPendingIntent(id, getPendingIntentFlags())
        notificationBuilder.setContentIntent(pendingIntent)
        
        notificationManager.notify(
            id,
            notificationBuilder.build()
        )
    }
    
    /**
     * Dispatches on the action string sent by the server, and unknown actions do nothing. Each
     * branch recomputes ids and group keys with the same rules the show methods used, then cancels
     * the item and, when it was the last one, the group's leftover summary.
     */
    @Suppress("NAME_SHADOWING")
    override fun cancelNotification(payload: CancelNotificationPayload) {
        when (payload.action) {
            "COMMENT_LIKE_REMOVED" -> {
                // Returns early when either id is missing, since neither the notification id nor
                // the sibling filter can be built without both.
                val commentId = payload.commentId ?: return
                val userId = payload.userId ?: return
                val id = PushNotificationId.forCommentLike(commentId, userId = userId)
                // Siblings are notifications whose group key contains the comment id, excluding
                // the like itself. Example: likes A and B plus summary S are active; removing A
                // leaves {B, S}, two, so S stays; removing B then leaves {S}, one, so S is
                // cancelled too.
                cancelNotifications(id) {
                    it.groupKey.contains(commentId) && it.id != id
                }
            }
            "COMMENT_DELETED" -> {
                // A missing comment id falls back to 0 as the id to cancel.
                val commentId = payload.commentId?.hashCode() ?: 0
                val notifications = notificationManager.activeNotifications
                    .filter { it.groupKey.contains(payload.postId!!) }
                val notificationOnSameGroup = notifications.filter { it.id != commentId }
                
                // Cancel the comment notification
                notificationManager.cancel(commentId)
                
                // Exactly one other notification left is taken as the lone summary, and then every
                // notification in the post's set is cancelled. Example: comment C and summary S
                // are active; the others are {S}, size 1, so both are cancelled.
                if (notificationOnSameGroup.size == 1) {
                    notifications.forEach { notificationManager.cancel(it.id) }
                }
            }
            "POST_LIKE_REMOVED" -> {
                // Both ids are required to rebuild the like's notification id; if either is
                // missing, nothing is cancelled.
                val postId = payload.postId ?: return
                val userId = payload.userId ?: return
                val id = PushNotificationId.forPostLike(postId = postId, userId = userId)
                
                // Collects every notification whose group key contains the post id, both before
                // and after excluding this like.
                val notifications = notificationManager.activeNotifications
                    .filter { it.groupKey.contains(postId) }
                val notificationsOnSameGroup = notifications.filter { it.id != id }
                
                // Cancel the post notification
                notificationManager.cancel(id)
                
                // Same leftover-summary rule: if only one other notification remains, all of the
                // matching notifications are cancelled.
                if (notificationsOnSameGroup.size == 1) {
                    notifications.forEach { notificationManager.cancel(it.id) }
                }
            }
            "GROUP_DELETED" -> {
                // This will cancel all the group's notifications
                notificationManager.activeNotifications
                    .filter { it.groupKey.contains(payload.groupId!!) }
                    .forEach { notificationManager.cancel(it.id) }
            }
            "EVENT_ATTENDANCE_REMOVED" -> {
                // All three parts are needed to rebuild the attendance id, so any missing one
                // aborts the removal.
                val eventId = payload.eventId ?: return
                val eventStart = payload.eventStart ?: return
                val userId = payload.userId ?: return
                val id = PushNotificationId.forEventAttendance(
                    eventId = eventId,
                    eventStart = eventStart,
                    userId = userId
                )
                // Siblings must match both the event id and the start millis in their group key,
                // so attendance notifications for another start of the same event are not counted.
                cancelNotifications(id) {
                    it.groupKey.contains(eventId) &&
                        it.groupKey.contains(eventStart.millis.toString()) &&
                        it.id != id
                }
            }
            "POST_DELETED" -> {
                // A missing post id falls back to 0; groupId and postId are dereferenced with !!
                // below and must be present.
                val postId = payload.postId?.hashCode() ?: 0
                
                val notifications = notificationManager.activeNotifications
                // Other notifications in the post's group, which is keyed by group id, excluding
                // the post itself.
                val notificationsOnSameGroup = notifications
                    .filter { it.groupKey.contains(payload.groupId!!) }
                    .filter { it.id != postId }
                // Notifications whose group key contains the post id, such as the comment and like
                // groups built from it.
                val notificationsOfPost = notifications.filter { it.groupKey.contains(payload.postId!!) }
                
                // Cancel the post notification
                notificationManager.cancel(postId)
                
                // A single leftover in the group is treated as its summary and cancelled. Example:
                // post P and summary S in group G; the others are {S}, size 1, so S goes.
                if (notificationsOnSameGroup.size == 1) {
                    notificationsOnSameGroup.forEach { notificationManager.cancel(it.id) }
                }
                // Runs whatever the group count was, clearing every comment and like notification
                // tied to the deleted post.
                notificationsOfPost.forEach { notificationManager.cancel(it.id) }
            }
        }
    }
    
    /**
     * Shared by the like and attendance removals: it cancels the given id and, if the filter
     * matches exactly one notification, cancels that one as the group's leftover summary. The
     * filter runs on the snapshot taken before cancelling, so callers must exclude the cancelled
     * id themselves, as both callers do.
     */
    private fun cancelNotifications(notificationId: Int, filter: (StatusBarNotification) -> Boolean) {
        val notifications = notificationManager.activeNotifications
        val notificationsOnSameGroup = notifications.filter(filter)
        
        // Cancel the notification
        notificationManager.cancel(notificationId)
        
        if (notificationsOnSameGroup.size == 1) {
            notificationsOnSameGroup.forEach { notificationManager.cancel(it.id) }
        }
    }
    
    /**
     * Uses the church-specific icon when both the data source and its church are present,
     * otherwise the bundled default; it is evaluated for each notification.
     */
    private fun getNotificationIconResId(): Int = dataSource?.church()?.notificationIconResId ?: R.drawable.ic_notification
    
    /**
     * ONE_SHOT lets the PendingIntent be sent only once, and IMMUTABLE keeps the receiver from
     * filling in the intent. An explicit mutability flag is required when targeting Android 12 and
     * later.
     */
    private fun getPendingIntentFlags(): Int = PendingIntent.FLAG_ONE_SHOT or
        PendingIntent.FLAG_IMMUTABLE
    
    /**
     * Exhaustive over PostType: user posts name the creator and the group, while feed and group
     * posts name only the group.
     */
    private fun getPostPlacedInGroupTitle(group: PushNotificationGroup, post: PushNotificationPost): String {
        return when (post.type) {
            PostType.USER -> getString(
                R.string.notification_post_created_user_title,
                post.creatorName(this@PushNotificationServiceImpl),
                group.name
            )
            PostType.FEED, PostType.GROUP -> getString(R.string.notification_post_created_group_title, group.name)
        }
    }
    
    /**
     * Uses else, so any type other than USER gets the wording without a user name.
     */
    private fun getUserTaggedInPostTitle(group: PushNotificationGroup, post: PushNotificationPost): String {
        return when (post.type) {
            PostType.USER -> getString(
                R.string.notification_post_user_tagged_title_user,
                post.creatorName(this@PushNotificationServiceImpl),
                group.name
            )
            else -> getString(R.string.notification_post_user_tagged_title_no_user, group.name)
        }
    }
    
    
    /**
     * Delegate and data source
     */
    override var delegate: PushNotificationService.Delegate? = null
    /**
     * Both are set from outside the service; a null delegate drops messages and tokens, and a null
     * data source falls back to the default icon.
     */
    override var dataSource: PushNotificationService.DataSource? = null
    
    
    /**
     * Constants
     */
    @Keep
    companion object {
        /**
         * Channel ids must match channels registered with the system; on Android 8 and later, a
         * notification posted to an unknown channel is not shown. The string values, not the
         * constant names, identify a channel, so changing a value creates a separate channel with
         * fresh user settings.
         */
        const val ADMIN_NOTIFICATION_CHANNEL_ID = "ADMIN_NOTIFICATION_CHANNEL_ID"
        const val COMMENT_NOTIFICATION_CHANNEL_ID = "COMMENT_NOTIFICATION_CHANNEL_ID"
        /**
         * The value differs from the constant's name, and it is the value the system sees.
         */
        const val LIKE_NOTIFICATION_CHANNEL_ID = "POST_LIKE_NOTIFICATION_CHANNEL_ID"
        const val OTHER_NOTIFICATION_CHANNEL_ID = "OTHER_NOTIFICATION_CHANNEL_ID"
        const val POST_NOTIFICATION_CHANNEL_ID = "POST_NOTIFICATION_CHANNEL_ID"
        
        /**
         * Extra keys under which a serialized payload travels in the intent; the activity that
         * handles the notification must read the same key.
         */
        const val EXTRA_ADDED_TO_GROUP = "EXTRA_ADDED_TO_GROUP"
        const val EXTRA_USER_ACCESS_DENIED_TO_GROUP = "EXTRA_USER_ACCESS_DENIED_TO_GROUP"
        const val EXTRA_USER_ACCESS_GRANTED_TO_GROUP = "EXTRA_USER_ACCESS_GRANTED_TO_GROUP"
    }
    
    
}
