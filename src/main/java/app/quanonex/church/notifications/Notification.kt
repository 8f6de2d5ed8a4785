/*
 * Defines the notification record and derives from its type what a notification row displays:
 * thumbnail key, placeholder and badge drawables, badge colors, read state and text. Each
 * extension property switches on `type`, so one type decides the image source, its fallback and
 * the badge together. `getText` fills a localized string resource with sender, group or event
 * values and collects the names to bold along the way. It then wraps the result in a
 * `SpannableString` with one bold `StyleSpan` per collected name. If a field that a type's
 * sentence needs is missing, `getText` returns null instead of a partial sentence.
 */
package app.quanonex.church.notifications

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.datetime.toLongStyleString
import app.quanonex.church.model.LikeType
import app.quanonex.church.post.PostType
import org.joda.time.DateTime

/**
 * Most fields are nullable because each `NotificationType` uses a different subset; `getText`
 * checks only the fields its branch needs.
 */
data class Notification(
        val id: String,
        val createdAt: DateTime,
        val readAt: DateTime?,
        val type: NotificationType,
        val sender: NotificationSender?,
        val group: NotificationGroup?,
        val post: NotificationPost?,
        val event: NotificationEvent?,
        val commentId: String?,
        val replyToUserId: String?,
        val likeType: LikeType?,
        val postIdOfFirstPostInHomeGroup: String?,
        val homeGroupId: String?,
        val numberOfOthers: Int?,
        val isUserTagged: Boolean?
)

/**
 * Resolves which `Image` represents the notification and returns its thumbnail key, or null when
 * that image or its owner is absent.
 */
val Notification.thumbnailKey: String?
    get() {
        /**
         * This `when` has no `else` branch, so every `NotificationType` must be listed here, and
         * adding a new type will not compile until it is placed in one of the three groups.
         */
        val image = when (type) {

            // Group membership outcomes show the group's picture.
            NotificationType.USER_ADDED_TO_GROUP,
            NotificationType.USER_ACCESS_DENIED_TO_GROUP,
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP -> group?.image

            // Actions done by another user show that user's picture. For example, a
            // `COMMENT_LIKED` with no `sender` gives a null key.
            NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
            NotificationType.POST_PLACED_IN_GROUP,
            NotificationType.COMMENT_ON_POST,
            NotificationType.COMMENT_ON_COMMENT,
            NotificationType.POST_LIKED,
            NotificationType.COMMENT_LIKED,
            NotificationType.EVENT_ATTENDANCE_UPDATED -> sender?.image

            // These types have no picture, and `placeholderResourceId` is also null for them.
            NotificationType.CANCEL,
            NotificationType.USER_REGISTERED,
            NotificationType.USER_APPROVED -> null
        }

        return image?.thumbnailKey
    }

/**
 * Drawable shown while the thumbnail loads or when it is missing; the groups mostly match
 * `thumbnailKey`. `EVENT_ATTENDANCE_UPDATED` takes the sender's image but falls back to the logo,
 * not the user icon.
 */
val Notification.placeholderResourceId: Int?
    get() = when (type) {

        NotificationType.USER_ADDED_TO_GROUP,
        NotificationType.USER_ACCESS_DENIED_TO_GROUP,
        NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
        NotificationType.EVENT_ATTENDANCE_UPDATED -> R.drawable.logo_graphic

        NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
        NotificationType.POST_PLACED_IN_GROUP,
        NotificationType.COMMENT_ON_POST,
        NotificationType.COMMENT_ON_COMMENT,
        NotificationType.POST_LIKED,
        NotificationType.COMMENT_LIKED -> R.drawable.placeholder_user_icon

        NotificationType.CANCEL,
        NotificationType.USER_REGISTERED,
        NotificationType.USER_APPROVED -> null
    }

/**
 * Returns a color resource id, not an ARGB value. Only access denial is tinted red; every other
 * type, including new ones, falls through to white.
 */
val Notification.badgeTintColor: Int
    get() = when (type) {
        NotificationType.USER_ACCESS_DENIED_TO_GROUP -> R.color.red_dark_10
        else -> R.color.white
    }

/**
 * Paired with `badgeTintColor`: a denial badge is red on white, and every other badge is white on
 * black.
 */
val Notification.badgeBackgroundColor: Int
    get() = when (type) {
        NotificationType.USER_ACCESS_DENIED_TO_GROUP -> R.color.white
        else -> R.color.black
    }

/**
 * Like `thumbnailKey`, this `when` is exhaustive over `NotificationType`; a null result means the
 * type shows no badge icon.
 */
val Notification.badgeIconResourceId: Int?
    get() = when (type) {
        NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
        NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
        NotificationType.USER_ADDED_TO_GROUP,
        NotificationType.USER_ACCESS_DENIED_TO_GROUP -> R.drawable.logo_graphic

        NotificationType.USER_REGISTERED,
        NotificationType.USER_APPROVED -> R.drawable.launcher_icon

        // `isUserTagged` may be null, and only an explicit true picks the tag graphic; null counts
        // as not tagged.
        NotificationType.POST_PLACED_IN_GROUP -> if (isUserTagged == true) {
            R.drawable.blue_tag_solid_graphic
        } else {
            R.drawable.comment_graphic
        }

        // Both comment types share one rule: the tag graphic when tagged, otherwise the comment
        // graphic.
        NotificationType.COMMENT_ON_POST,
        NotificationType.COMMENT_ON_COMMENT -> if (isUserTagged == true) {
            R.drawable.blue_tag_solid_graphic
        } else {
            R.drawable.comment_timer_solid_graphic
        }

        NotificationType.EVENT_ATTENDANCE_UPDATED -> R.drawable.calendar_users_solid_graphic

        NotificationType.POST_LIKED,
        NotificationType.COMMENT_LIKED,
        NotificationType.CANCEL -> null
    }

/**
 * `readAt` is the only source of read state; no flag is stored separately.
 */
val Notification.isRead: Boolean
    get() = readAt != null

/**
 * Returns null for types without text (`USER_REGISTERED`, `CANCEL`) and whenever a field that the
 * chosen sentence needs is null. `signedInUserId` only chooses between "your post/comment" and
 * "other" wording.
 */
fun Notification.getText(context: Context, signedInUserId: String): SpannableString? {

    // Each branch replaces this list with the substrings to bold; it stays empty only when the
    // `when` yields null, and that case returns before any span is applied.
    var spanStrings = listOf<String>()

    val text = when (type) {

        NotificationType.USER_ADDED_TO_GROUP -> {
            // Without a group there is no name to insert, so the whole function returns null, not
            // just this branch.
            group?.let { group ->
                spanStrings = listOf(group.name)
                context.getString(R.string.notification_text_user_added_to_group, group.name)
            } ?: return null
        }

        NotificationType.USER_ACCESS_DENIED_TO_GROUP -> {
            group?.let { group ->
                spanStrings = listOf(group.name)
                context.getString(R.string.notification_text_user_access_denied_to_group, group.name)
            } ?: return null
        }

        NotificationType.USER_ACCESS_GRANTED_TO_GROUP -> {
            group?.let { group ->
                spanStrings = listOf(group.name)
                context.getString(R.string.notification_text_user_access_granted_to_group, group.name)
            } ?: return null
        }

        // `numberOfOthers` chooses the plural form: null or 0 gives the single sentence, 1 gives
        // the "and one other" form, and for example 3 gives the multiple form with 3 passed as the
        // second format argument.
        NotificationType.USER_REQUESTED_ACCESS_TO_GROUP -> {
            val sender = sender ?: return null
            val group = group ?: return null

            val senderName = sender.getName(context)
            spanStrings = listOf(senderName, group.name)

            when (numberOfOthers ?: 0) {
                0 -> context.getString(R.string.notification_text_user_requested_access_to_group_single, senderName, group.name)
                1 -> context.getString(R.string.notification_text_user_requested_access_to_group_multiple_1, senderName, group.name)
                else -> context.getString(R.string.notification_text_user_requested_access_to_group_multiple, senderName, numberOfOthers ?: 0, group.name)
            }
        }

        // Needs no notification fields; the bolded sender text is its own string resource, not a
        // sender name.
        NotificationType.USER_APPROVED -> {
            spanStrings = listOf(context.getString(R.string.notification_text_verified_user_sender))
            context.getString(R.string.notification_text_verified_user)
        }


        // `post` is required even when the user is not tagged, because it is only read for
        // `post.type` in the tagged case.
        NotificationType.POST_PLACED_IN_GROUP -> {
            val post = post ?: return null
            val sender = sender ?: return null
            val group = group ?: return null


            val senderName = sender.getName(context)

            spanStrings = listOf(senderName, group.name)

            // When tagged, a `USER` post uses the post wording and any other post type uses the
            // event wording.
            if (isUserTagged == true) {
                val resourceId = when (post.type) {
                    PostType.USER -> R.string.notification_text_user_tagged_in_post_in_group
                    else -> R.string.notification_text_user_tagged_in_event_in_group
                }

                context.getString(resourceId, senderName, group.name)
            } else {
                context.getString(R.string.notification_text_post_placed_in_group, senderName, group.name)
            }
        }

        NotificationType.COMMENT_ON_POST -> {
            val group = group ?: return null
            val sender = sender ?: return null
            val post = post ?: return null
            // Compares with the signed-in user to choose "your post" versus "a post" wording.
            val isPostCreator = post.creatorId == signedInUserId
            val senderName = sender.getName(context)
            val numberOfOthers = numberOfOthers ?: 0

            spanStrings = listOf(senderName, group.name)

            // A tag takes priority and ignores `numberOfOthers`, so tagged text never mentions
            // other commenters.
            if (isUserTagged == true) {
                if (isPostCreator) {
                    context.getString(R.string.notification_text_user_tagged_in_comment_on_post_user_in_group, senderName, group.name)
                } else {
                    context.getString(R.string.notification_text_user_tagged_in_comment_on_post_other_in_group, senderName, group.name)
                }
            } else {
                // Same 0 / 1 / more split as the access request. A negative count also lands in
                // `else` and is passed through as-is.
                when (numberOfOthers) {
                    0 -> if (isPostCreator) {
                        context.getString(R.string.notification_text_comment_on_post_user_in_group_single, senderName, group.name)
                    } else {
                        context.getString(R.string.notification_text_comment_on_post_other_in_group_single, senderName, group.name)
                    }
                    1 -> if (isPostCreator) {
                        context.getString(R.string.notification_text_comment_on_post_user_in_group_multiple_1, senderName, group.name)
                    } else {
                        context.getString(R.string.notification_text_comment_on_post_other_in_group_multiple_1, senderName, group.name)
                    }
                    else -> if (isPostCreator) {
                        context.getString(R.string.notification_text_comment_on_post_user_in_group_multiple, senderName, numberOfOthers, group.name)
                    } else {
                        context.getString(R.string.notification_text_comment_on_post_other_in_group_multiple, senderName, numberOfOthers, group.name)
                    }
                }
            }
        }

        NotificationType.COMMENT_ON_COMMENT -> {
            val group = group ?: return null
            val sender = sender ?: return null
            // The reply target decides "your comment" wording; without it the notification gets no
            // text at all.
            val replyToId = replyToUserId ?: return null
            val isCommentUser = replyToId == signedInUserId
            val senderName = sender.getName(context)
            val numberOfOthers = numberOfOthers ?: 0

            spanStrings = listOf(senderName, group.name)

            when (numberOfOthers) {
                0 -> if (isCommentUser) {
                    context.getString(R.string.notification_text_comment_on_comment_user_in_group_single, senderName, group.name)
                } else {
                    context.getString(R.string.notification_text_comment_on_comment_other_in_group_single, senderName, group.name)
                }
                1 -> if (isCommentUser) {
                    context.getString(R.string.notification_text_comment_on_comment_user_in_group_multiple_1, senderName, group.name)
                } else {
                    context.getString(R.string.notification_text_comment_on_comment_other_in_group_multiple_1, senderName, group.name)
                }
                else -> if (isCommentUser) {
                    context.getString(R.string.notification_text_comment_on_comment_user_in_group_multiple, senderName, numberOfOthers, group.name)
                } else {
                    context.getString(R.string.notification_text_comment_on_comment_other_in_group_multiple, senderName, numberOfOthers, group.name)
                }
            }
        }

        NotificationType.POST_LIKED -> {
            val group = group ?: return null
            val sender = sender ?: return null
            val senderName = sender.getName(context)
            val numberOfOthers = numberOfOthers ?: 0
            spanStrings = listOf(senderName, group.name)

            // Any nonzero count, negative included, picks the multiple form, and the count itself
            // is not passed to the string.
            if (numberOfOthers == 0) {
                context.getString(R.string.notification_text_post_liked_user_in_group_single, senderName, group.name)
            } else {
                context.getString(R.string.notification_text_post_liked_user_in_group_multiple, senderName, group.name)
            }
        }

        NotificationType.COMMENT_LIKED -> {
            val group = group ?: return null
            val sender = sender ?: return null
            val senderName = sender.getName(context)
            val numberOfOthers = numberOfOthers ?: 0
            spanStrings = listOf(senderName, group.name)

            if (numberOfOthers == 0) {
                context.getString(R.string.notification_text_comment_liked_user_in_group_single, senderName, group.name)
            } else {
                context.getString(R.string.notification_text_comment_liked_user_in_group_multiple, senderName, group.name)
            }
        }

        NotificationType.EVENT_ATTENDANCE_UPDATED -> {
            val sender = sender ?: return null
            val event = event ?: return null
            val senderName = sender.getName(context)
            val numberOfOthers = numberOfOthers ?: 0
            // Only the calendar date of `event.start` is shown; the date is formatted but not
            // bolded.
            val date = event.start.toLocalDate().toLongStyleString(context)
            spanStrings = listOf(senderName, event.title)

            if (numberOfOthers == 0) {
                context.getString(R.string.notification_text_attendance_updated_single, senderName, event.title, date)
            } else {
                context.getString(R.string.notification_text_attendance_updated_multiple, senderName, event.title, date)
            }
        }

        // These types produce null, and the elvis after the `when` then returns null for the whole
        // function.
        NotificationType.USER_REGISTERED,
        NotificationType.CANCEL -> null
    } ?: return null

    // The spans are applied to this copy of the formatted text, so each bolded string must appear
    // inside `text` as passed here.
    val spannableText = SpannableString(text)

    // Each collected string is passed to the `setSpan` extension with its own new bold `StyleSpan`
    // instance.
    spanStrings.forEach { string ->
        spannableText.setSpan(text = string, span = StyleSpan(Typeface.BOLD))
    }

    return spannableText
}
