/*
 * Keeps the signed-in user's notification list and unread set in memory, loads them from
 * NotificationsApi, and marks notifications as read both locally and on the server. Each
 * mark-as-read action first changes local state and tells observers, then sends one
 * MarkAsReadBody. When that request throws, the ids or bodies go into failed lists, which are
 * written as JSON to the encrypted preferences and resent later by markFailedNotificationsAsRead.
 * Those queued entries already count toward isRead and getNumberOfFailedUnreadPosts, so a post
 * shows as read before the server has accepted it. Session events either replace the API token or
 * wipe all state through clearData.
 */
package app.quanonex.church.notifications

import android.content.SharedPreferences
import androidx.annotation.Keep
import app.quanonex.church.api.notification.MarkAsReadBody
import app.quanonex.church.api.notification.MarkNotificationTypeAsReadBody
import app.quanonex.church.api.notification.MarkPostRelatedAsReadBody
import app.quanonex.church.api.notification.NotificationsApi
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.model.Comment
import app.quanonex.church.model.Group
import app.quanonex.church.model.SignedInUser
import app.quanonex.church.post.Post
import app.quanonex.church.post.isRead as isPostRead
import app.quanonex.church.notifications.isRead as isNotificationRead
import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody
import org.joda.time.DateTime

/**
 * Gets observer registration from NotificationRepositorySubject and session callbacks from
 * SessionRepository.Observer, and delegates CoroutineScope to MainScope(); every launch in this
 * class uses launchWithSupervisorScope on Dispatchers.Main.
 */
class NotificationRepository(
    private val notificationsClientApi: NotificationsApi,
    private val encryptedPreferences: SharedPreferences,
    private val session: Session
) : NotificationRepositorySubject, SessionRepository.Observer, CoroutineScope by MainScope() {

    /**
     * A queued type-based request for one group, with the number of unread posts it covers.
     * getNumberOfFailedUnreadPosts adds that number, and isRead treats every post of that group as
     * read.
     */
    data class FailedPostPlacedInGroupNotification(
        val body: MarkNotificationTypeAsReadBody,
        val numberOfUnreadPosts: Int
    )

    /**
     * A queued retry for one notification id. Only markAllPostsAsReadIfNeeded sets groupId, and
     * getNumberOfFailedUnreadPosts counts entries per group by that field.
     */
    data class FailedNotification(
        val notificationId: String,
        val groupId: String? = null
    )

    // State

    var nextFrom: String? = null
        /**
         * Paging cursor from the last getNotifications response. A null cursor means the last page
         * has arrived, and loadNotifications then sets hasFetchedAllNotifications.
         */
        private set
    private var observers = setOf<Observer>()
    /**
     * Guards notificationIdsBeingMarkedAsRead, which overlapping
     * markPostRelatedNotificationsAsRead coroutines read and replace on either side of their
     * suspending request.
     */
    private val mutexNotificationIdsBeingMarkedAsRead = Mutex()
    /**
     * Ids that a markPostRelatedNotificationsAsRead call has claimed for its request. Overlapping
     * calls for the same post then neither send nor queue the same id twice.
     */
    private var notificationIdsBeingMarkedAsRead = setOf<String>()
    /**
     * Once set, loadNotificationsIfPossible loads no more pages until a forced refresh.
     */
    private var hasFetchedAllNotifications = false
    /**
     * Busy flag shared by loadUnreadNotifications and loadNotificationsIfPossible. While either
     * load runs, loadNotificationsIfPossible returns without loading.
     */
    private var isLoadingNotifications = false

    // Failed operations

    private var failedPostPlacedInGroupNotifications: List<FailedPostPlacedInGroupNotification> =
        compute(FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS, FailedPostPlacedInGroupNotification::class.java) ?: listOf()
        set(value) {
            // Every assignment, including += and the one in clearData, is written as JSON under
            // this key, so queued retries survive a restart. The initial value is read back
            // through compute and falls back to an empty list.
            field = value

            // apply() writes asynchronously, so other methods read the field set above, not the
            // stored copy.
            encryptedPreferences.edit()
                .putString(
                    FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS,
                    moshi.adapter<List<*>>(List::class.java).toJson(value)
                )
                .apply()
        }
    private var failedNotifications: List<FailedNotification> =
        compute(FAILED_NOTIFICATIONS, FailedNotification::class.java) ?: listOf()
        set(value) {
            // Persisted the same way as failedPostPlacedInGroupNotifications, under
            // FAILED_NOTIFICATIONS.
            field = value

            encryptedPreferences.edit()
                .putString(
                    FAILED_NOTIFICATIONS,
                    moshi.adapter<List<*>>(List::class.java).toJson(value)
                )
                .apply()
        }
    private var failedNotificationTypeBodies: List<MarkNotificationTypeAsReadBody> =
        compute(FAILED_NOTIFICATION_TYPES, MarkNotificationTypeAsReadBody::class.java) ?: listOf()
        set(value) {
            // Persisted the same way, under FAILED_NOTIFICATION_TYPES.
            field = value

            encryptedPreferences.edit()
                .putString(
                    FAILED_NOTIFICATION_TYPES,
                    moshi.adapter<List<*>>(List::class.java).toJson(value)
                )
                .apply()
        }
    private var failedPostRelatedBodies: List<MarkPostRelatedAsReadBody> =
        compute(FAILED_POST_RELATED, MarkPostRelatedAsReadBody::class.java) ?: listOf()
        set(value) {
            // Persisted the same way, under FAILED_POST_RELATED.
            field = value

            encryptedPreferences.edit()
                .putString(
                    FAILED_POST_RELATED,
                    moshi.adapter<List<*>>(List::class.java).toJson(value)
                )
                .apply()
        }
    /**
     * Paged list built by loadNotifications. Marking as read replaces an entry with a copy that
     * has readAt set; it does not remove the entry.
     */
    var notifications = listOf<Notification>()
        private set
    /**
     * Unread notifications the user has already seen in the notification center. Stored as a set
     * under READ_NOTIFICATIONS; hasUnreadNotifications subtracts it from unreadNotifications.
     */
    private var locallyReadNotifications: Set<UnreadNotification> =
        compute(READ_NOTIFICATIONS, UnreadNotification::class.java)?.toSet() ?: setOf()
        set(value) {
            field = value

            encryptedPreferences.edit()
                .putString(
                    READ_NOTIFICATIONS,
                    moshi.adapter<Set<*>>(Set::class.java).toJson(value)
                )
                .apply()
        }
    /**
     * Filled by getUnreadNotifications and shrunk locally as items are marked read. It is not
     * persisted, so it stays empty until loadUnreadNotifications succeeds.
     */
    var unreadNotifications = setOf<UnreadNotification>()
        private set

    // Reads a stored JSON list, or null when it is missing or can't be parsed
    private fun <T> compute(key: String, elementType: Class<T>): List<T>? {
        // contains is checked first, so a missing key gives null without calling getString. A
        // ClassCastException, raised when the key holds a value of another type, also becomes
        // null.
        val json: String? = when {
            encryptedPreferences.contains(key) ->
                try {
                    encryptedPreferences.getString(key, null)
                } catch (e: ClassCastException) {
                    null
                }
            else -> null
        }

        return json?.let {
            try {
                // The parameterized List<T> type lets Moshi build elements of elementType. Any
                // parse failure, such as malformed JSON, gives null, and the caller then uses its
                // empty default.
                moshi.adapter<List<T>>(
                    Types.newParameterizedType(
                        List::class.java,
                        elementType
                    )
                ).fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    // Local

    private fun clearData() {
        // Each persisted property is assigned through its setter, so the stored JSON is also
        // overwritten with empty collections.
        failedPostPlacedInGroupNotifications = listOf()
        failedNotifications = listOf()
        failedNotificationTypeBodies = listOf()
        failedPostRelatedBodies = listOf()
        notifications = listOf()
        locallyReadNotifications = setOf()
        unreadNotifications = setOf()
        // Clearing the cursor and the done flag makes the next session page again from the first
        // page.
        nextFrom = null
        hasFetchedAllNotifications = false
        isLoadingNotifications = false
    }

    // Remote

    private suspend fun loadNotifications(
        from: String? = null,
        isForceRefresh: Boolean = false
    ): List<Notification> = session.withAccessToken {
        // Runs inside session.withAccessToken. An exception from the call propagates up to
        // loadNotificationsIfPossible.
        val response = notificationsClientApi.getNotifications(from)
        val notifications = response.notifications

        // Stored before merging, so the next call can pass nextFrom to continue after this page.
        nextFrom = response.nextFrom

        // A forced refresh replaces the list and reopens paging. Otherwise the page is appended:
        // for example, 20 loaded plus a page of 20 gives 40.
        if (isForceRefresh) {
            hasFetchedAllNotifications = false
            this.notifications = notifications
        } else {
            this.notifications += notifications
        }

        if (nextFrom == null) {
            hasFetchedAllNotifications = true
        }

        // Returns the whole accumulated list, not just this page.
        this.notifications
    }

    private suspend fun markNotificationsAsRead(
        isFromNotificationCenter: Boolean = false,
        notificationIds: List<String> = listOf(),
        notificationTypeBodies: List<MarkNotificationTypeAsReadBody> = listOf(),
        postBodies: List<MarkPostRelatedAsReadBody> = listOf()
    ): ResponseBody = session.withAccessToken {
        // All four parts go into one MarkAsReadBody. Callers pass only what they need and the rest
        // go as empty lists; markNotificationAsReadFromNotificationCenter sends only the flag.
        notificationsClientApi.markAsRead(
            MarkAsReadBody(
                isFromNotificationCenter,
                notificationIds,
                notificationTypeBodies,
                postBodies
            )
        )
    }

    // Unread

    private fun markUnreadNotificationsAsRead(notificationIds: List<String>) {
        // Local only. It drops the ids from both unread sets, stamps matching list entries with
        // readAt = now and notifies observers. Callers that also need the server follow it with
        // markNotificationsAsRead.
        unreadNotifications = unreadNotifications.filter { notification ->
            notificationIds.contains(notification.id).not()
        }.toSet()

        // Removing the ids here as well keeps the persisted seen-set from holding ids that are no
        // longer unread.
        locallyReadNotifications = locallyReadNotifications.filter { notification ->
            notificationIds.contains(notification.id).not()
        }.toSet()

        notifications = notifications.map { notification ->
            if (notificationIds.contains(notification.id)) {
                notification.copy(readAt = DateTime.now())
            } else {
                notification
            }
        }

        // Observers are notified only after all three collections are updated, so they read a
        // consistent state.
        observers.forEach { observer ->
            observer.onUnreadNotificationsUpdated()
        }
    }

    /**
     * Starts a refresh of the unread set and returns at once. On failure it clears the busy flag
     * and keeps the previous set.
     */
    fun loadUnreadNotifications() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                isLoadingNotifications = true

                session.withAccessToken {
                    val response = notificationsClientApi.getUnreadNotifications()
                    // The server's answer replaces the whole set, so earlier local removals are
                    // dropped.
                    unreadNotifications = response.toSet()

                    isLoadingNotifications = false
                }
            } catch (e: Exception) {
                isLoadingNotifications = false
            }
        }
    }

    /**
     * Loads one page unless a load is running or all pages are loaded; a forced refresh skips the
     * second check. An error clears the busy flag and is rethrown, so it doesn't block later
     * loads.
     */
    suspend fun loadNotificationsIfPossible(
        from: String? = null,
        isForceRefresh: Boolean = false
    ) {
        if (isLoadingNotifications || (hasFetchedAllNotifications && isForceRefresh.not())) {
            return
        }

        // Set before the suspending call, so a second call that arrives while this one is
        // suspended returns early.
        isLoadingNotifications = true

        try {
            loadNotifications(from, isForceRefresh)
        } catch (e: Exception) {
            isLoadingNotifications = false
            throw e
        }

        isLoadingNotifications = false
    }

    /**
     * Marks the four membership and access types for groupId as read. Locally it finds at most one
     * id per type, while the server gets type bodies rather than those ids.
     */
    fun markAllGroupNotificationsAsRead(groupId: String) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val notificationTypes = listOf(
                NotificationType.USER_ADDED_TO_GROUP,
                NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
                NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
                NotificationType.USER_ACCESS_DENIED_TO_GROUP
            )

            val notificationTypeBodies = notificationTypes.map { notificationType ->
                MarkNotificationTypeAsReadBody(
                    notificationType,
                    groupId
                )
            }

            val notificationIds = mutableListOf<String>()

            notificationTypes.forEach { notificationType ->
                val unreadNotification = unreadNotifications.find { unreadNotification ->
                    unreadNotification.groupId == groupId && unreadNotification.type == notificationType
                }

                // Looks in the paged list when the unread set has no match, for example before
                // loadUnreadNotifications has finished.
                val notification = unreadNotification?.id
                    ?: notifications.find { notification ->
                        notification.group?.id == groupId && notification.type == notificationType
                    }?.id

                if (notification != null) {
                    notificationIds.add(notification)
                }
            }

            // The local update runs first and isn't undone if the request fails. Only the type
            // bodies are queued for markFailedNotificationsAsRead.
            try {
                markUnreadNotificationsAsRead(notificationIds)
                markNotificationsAsRead(notificationTypeBodies = notificationTypeBodies)
            } catch (e: Exception) {
                failedNotificationTypeBodies += notificationTypeBodies
            }
        }
    }

    /**
     * Takes every POST_PLACED_IN_GROUP entry of the group from the loaded list, read or not.
     * Failed ids are queued with the group id so they count per group. Observers are told whether
     * or not the request succeeded.
     */
    fun markAllPostsAsReadIfNeeded(group: Group) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val ids = notifications.filter { notification ->
                notification.type == NotificationType.POST_PLACED_IN_GROUP && notification.group?.id == group.id
            }.map { notification -> notification.id }.toMutableList()

            try {
                markUnreadNotificationsAsRead(ids)
                markNotificationsAsRead(notificationIds = ids)
            } catch (e: Exception) {
                failedNotifications += ids.map { FailedNotification(it, group.id) }
            }

            observers.forEach { observer ->
                observer.onAllPostsInGroupMarkedAsRead(group)
            }
        }
    }

    fun markEventAttendanceUpdatedAsRead(eventId: String, eventStart: DateTime) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // Ids are gathered before the local update, because that update removes these same
            // entries from unreadNotifications. In the other order the request would carry no ids.
            val ids = unreadNotifications.filter { notification ->
                notification.type == NotificationType.EVENT_ATTENDANCE_UPDATED &&
                    notification.eventId == eventId &&
                    notification.eventStart == eventStart
            }.map { notification -> notification.id }

            try {
                markUnreadEventAttendanceUpdatedNotificationsAsRead(eventId, eventStart)
                markNotificationsAsRead(notificationIds = ids)
            } catch (e: Exception) {
                failedNotifications += ids.map { FailedNotification(it) }
            }
        }
    }

    suspend fun markFailedNotificationsAsRead() {
        // The four lists are copied before the suspending request. Entries that other calls append
        // during the request are then not removed afterwards.
        val failedTypeBodies = failedNotificationTypeBodies
        val failedGroupNotifications = failedPostPlacedInGroupNotifications
        val failedIds = failedNotifications
        val postBodies = failedPostRelatedBodies
        val notificationTypeBodies =
            failedTypeBodies + failedGroupNotifications.map { it.body }

        val notificationIds = failedIds.map { it.notificationId }

        // When nothing is queued, no request is sent.
        if (notificationTypeBodies.isEmpty() && notificationIds.isEmpty() && postBodies.isEmpty()) {
            return
        }

        try {
            markNotificationsAsRead(
                notificationIds = notificationIds,
                notificationTypeBodies = notificationTypeBodies,
                postBodies = postBodies
            )
        } catch (e: Exception) {
            return
        }

        // Sent entries are removed only after the retry request succeeded. On failure they stay for
        // the next attempt.
        try {
            // Subtracting the copies removes only entries equal to those just sent; anything
            // appended meanwhile stays queued.
            failedPostPlacedInGroupNotifications = failedPostPlacedInGroupNotifications - failedGroupNotifications
            failedNotifications = failedNotifications - failedIds
            failedNotificationTypeBodies = failedNotificationTypeBodies - failedTypeBodies
            failedPostRelatedBodies = failedPostRelatedBodies - postBodies
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the whole unread set into locallyReadNotifications, which makes
     * hasUnreadNotifications false until the unread set changes. Approval, membership and access
     * types in the loaded list get readAt = now. Failures are swallowed and nothing is queued.
     */
    fun markNotificationAsReadFromNotificationCenter() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                locallyReadNotifications = unreadNotifications

                val notificationTypes = listOf(
                    NotificationType.USER_APPROVED,
                    NotificationType.USER_ADDED_TO_GROUP,
                    NotificationType.USER_REQUESTED_ACCESS_TO_GROUP,
                    NotificationType.USER_ACCESS_GRANTED_TO_GROUP,
                    NotificationType.USER_ACCESS_DENIED_TO_GROUP
                )

                // now comes from the datetime extension import.
                notifications = notifications.map { notification ->
                    if (notification.type in notificationTypes) notification.copy(readAt = now) else notification
                }

                observers.forEach { observer ->
                    observer.onUnreadNotificationsUpdated()
                }

                markNotificationsAsRead(isFromNotificationCenter = true)
            } catch (e: Exception) {
            }
        }
    }

    fun markNotificationAsReadIfNeeded(notification: Notification) {
        // An already-read notification sends no request. Otherwise a failed request queues the id
        // without a group.
        if (notification.isNotificationRead) {
            return
        }

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                markUnreadNotificationsAsRead(listOf(notification.id))
                markNotificationsAsRead(notificationIds = listOf(notification.id))
            } catch (e: Exception) {
                failedNotifications += FailedNotification(notification.id)
            }
        }
    }

    fun markPostAsReadIfNeeded(post: Post) {
        launchWithSupervisorScope(Dispatchers.Main) {
            // The read check runs inside the coroutine. A post without
            // postPlacedInGroupNotificationId still notifies observers, sends an empty id list and
            // queues nothing on failure.
            if (post.isPostRead()) {
                return@launchWithSupervisorScope
            }

            val notificationId = post.postPlacedInGroupNotificationId

            try {
                markUnreadNotificationsAsRead(notificationId?.let { listOf(it) } ?: listOf())

                markNotificationsAsRead(
                    notificationIds = notificationId?.let { listOf(it) } ?: listOf()
                )
            } catch (e: Exception) {
                if (notificationId != null) {
                    failedNotifications += FailedNotification(notificationId)
                }
            }

            observers.forEach { observer ->
                observer.onPostMarkedAsRead(post)
            }
        }
    }

    /**
     * Marks everything tied to a post: unread notifications with this postId are sent by id, and a
     * post body covers the post's related items.
     */
    fun markPostRelatedNotificationsAsRead(
        post: Post,
        comments: List<Comment>,
        isInRestrictedGroup: Boolean
    ) {
        launchWithSupervisorScope(Dispatchers.Main) {
            val notificationIds = unreadNotifications.filter { notification ->
                notification.postId == post.id
            }.map { notification -> notification.id }

            // Skip notifications that another call is already marking as read
            val newNotificationIds = mutexNotificationIdsBeingMarkedAsRead.withLock {
                val ids = notificationIds.filter { notificationId ->
                    notificationId !in notificationIdsBeingMarkedAsRead
                }
                // Claimed ids stay in the set until the finally block releases them, whether or
                // not the request succeeds.
                notificationIdsBeingMarkedAsRead = notificationIdsBeingMarkedAsRead + ids
                ids
            }

            // from is the last comment's id, or empty for a restricted group or when there are no
            // comments. For example, comments [c1, c2] outside a restricted group give c2's id.
            val postRelatedBodies = listOf(
                MarkPostRelatedAsReadBody(
                    id = post.id,
                    from = if (isInRestrictedGroup) "" else comments.lastOrNull()?.id ?: ""
                )
            )

            try {
                // Clears by postId in all three collections, so local state also drops ids that an
                // overlapping call has claimed.
                markUnreadPostRelatedNotificationsAsRead(post.id)

                markNotificationsAsRead(
                    notificationIds = newNotificationIds,
                    postBodies = postRelatedBodies
                )
            } catch (e: Exception) {
                // Queues only the ids this call claimed. The queued post body makes isRead(post)
                // true until it is resent.
                failedNotifications += newNotificationIds.map { notificationId ->
                    FailedNotification(
                        notificationId
                    )
                }
                failedPostRelatedBodies += postRelatedBodies
            } finally {
                // Runs on success and on failure, so the ids can be claimed again later.
                mutexNotificationIdsBeingMarkedAsRead.withLock {
                    notificationIdsBeingMarkedAsRead = notificationIdsBeingMarkedAsRead - newNotificationIds.toSet()
                }
            }

            observers.forEach { observer ->
                observer.onPostMarkedAsRead(post)
            }
        }
    }

    /**
     * Local only: finds at most one id per type, first in the unread set and then in the loaded
     * list, and marks them read without a request.
     */
    fun markUnreadAddedToGroupOrAccessGrantedToGroupNotificationsAsRead(groupId: String) {
        val notificationTypes = listOf(
            NotificationType.USER_ADDED_TO_GROUP,
            NotificationType.USER_ACCESS_GRANTED_TO_GROUP
        )

        val notificationIds = mutableListOf<String>()

        for (notificationType in notificationTypes) {
            (
                unreadNotifications.find { notification ->
                    notification.groupId == groupId && notification.type == notificationType
                }?.id ?: notifications.find { notification ->
                    notification.group?.id == groupId && notification.type == notificationType
                }?.id
                )?.let { notificationId ->
                notificationIds.add(notificationId)
            }
        }

        markUnreadNotificationsAsRead(notificationIds)
    }

    /**
     * Local counterpart used by markEventAttendanceUpdatedAsRead. An entry matches only when both
     * eventId and eventStart are equal, and Joda DateTime equality also compares chronology and
     * zone.
     */
    private fun markUnreadEventAttendanceUpdatedNotificationsAsRead(eventId: String, eventStart: DateTime) {
        markUnreadNotificationsAsRead(unreadNotifications.filter { unreadNotification ->
            unreadNotification.type == NotificationType.EVENT_ATTENDANCE_UPDATED &&
                unreadNotification.eventId == eventId &&
                unreadNotification.eventStart == eventStart
        }.map { unreadNotification ->
            unreadNotification.id
        })
    }

    /**
     * Local only: marks unread POST_PLACED_IN_GROUP entries of one group as read.
     */
    private fun markUnreadPostPlacedInGroupNotificationsAsRead(groupId: String) {
        markUnreadNotificationsAsRead(unreadNotifications.filter { unreadNotification ->
            unreadNotification.type == NotificationType.POST_PLACED_IN_GROUP && unreadNotification.groupId == groupId
        }.map { unreadNotification ->
            unreadNotification.id
        })
    }

    /**
     * Matches by post instead of notification id: postId in the unread sets, notification.post?.id
     * in the loaded list.
     */
    private fun markUnreadPostRelatedNotificationsAsRead(postId: String) {
        unreadNotifications = unreadNotifications.filter { notification ->
            notification.postId != postId
        }.toSet()

        locallyReadNotifications = locallyReadNotifications.filter { notification ->
            notification.postId != postId
        }.toSet()

        notifications = notifications.map { notification ->
            if (notification.post?.id == postId) {
                notification.copy(readAt = DateTime.now())
            } else {
                notification
            }
        }

        observers.forEach { observer ->
            observer.onUnreadNotificationsUpdated()
        }
    }

    /**
     * Local only: every unread USER_REGISTERED entry is marked read without a request.
     */
    fun markUnreadUserRegisteredNotificationsAsRead() {
        markUnreadNotificationsAsRead(unreadNotifications.filter { unreadNotification ->
            unreadNotification.type == NotificationType.USER_REGISTERED
        }.map { unreadNotification ->
            unreadNotification.id
        })
    }

    // Misc

    fun updateGroupAccessRequestNotifications(groupsWithAccessRequests: List<GroupWithAccessRequests>) {
        // Drops access-request notifications for groups missing from the given list and keeps
        // every other type. For example, requests for groups A and B with only A passed keep just
        // A's request.
        val groupIds = groupsWithAccessRequests.map { groupWithAccessRequest -> groupWithAccessRequest.id }

        notifications = notifications.filter { notification ->
            when (notification.type) {
                NotificationType.USER_REQUESTED_ACCESS_TO_GROUP -> notification.group?.id in groupIds
                else -> true
            }
        }
    }

    // Push notifications

    fun getGroupRelatedPushNotificationIds(groupId: String) =
        userAddedToGroupPushNotificationIds(groupId) +
            userAccessGrantedToGroupPushNotificationIds(groupId) +
            userAccessDeniedToGroupPushNotificationIds(groupId)

    /**
     * Returns two push ids: the hash of the group id followed by the type, which is specific to
     * the group, and the type's own hashCode. getGroupRelatedPushNotificationIds joins the lists
     * for three types, six ints in all.
     */
    fun userAddedToGroupPushNotificationIds(groupId: String): List<Int> {
        val type = NotificationType.USER_ADDED_TO_GROUP
        return listOf("$groupId$type".hashCode(), type.hashCode())
    }

    fun userAccessGrantedToGroupPushNotificationIds(groupId: String): List<Int> {
        val type = NotificationType.USER_ACCESS_GRANTED_TO_GROUP
        return listOf("$groupId$type".hashCode(), type.hashCode())
    }

    fun userAccessDeniedToGroupPushNotificationIds(groupId: String): List<Int> {
        val type = NotificationType.USER_ACCESS_DENIED_TO_GROUP
        return listOf("$groupId$type".hashCode(), type.hashCode())
    }

    // Computed properties

    /**
     * True while some unread notification was not yet seen in the notification center.
     */
    val hasUnreadNotifications: Boolean
        get() = (unreadNotifications - locallyReadNotifications).isEmpty().not()

    /**
     * Returns the queued ids tagged with this group plus numberOfUnreadPosts of the first matching
     * group entry. For example, two tagged ids and an entry with 5 give 7. Ids queued without a
     * groupId are not counted.
     */
    fun getNumberOfFailedUnreadPosts(groupId: String): Int {
        if (failedNotifications.isEmpty() && failedPostPlacedInGroupNotifications.isEmpty()) {
            return 0
        }

        val postNotificationCount = failedNotifications.count { notification ->
            notification.groupId == groupId
        }

        return postNotificationCount + (failedPostPlacedInGroupNotifications.firstOrNull { notification ->
            notification.body.groupId == groupId
        }?.numberOfUnreadPosts ?: 0)
    }

    val pushNotificationIds: List<Int>
        get() {
            // Collects push ids for unread membership and access notifications. Entries without a
            // groupId or of other types add nothing. distinct() removes repeated per-type hashes
            // when several groups share a type.
            var notificationIds = listOf<Int>()

            notificationIds += unreadNotifications.flatMap { notification ->
                val groupId = notification.groupId ?: return@flatMap listOf()

                when (notification.type) {
                    NotificationType.USER_ADDED_TO_GROUP -> userAddedToGroupPushNotificationIds(groupId)
                    NotificationType.USER_ACCESS_GRANTED_TO_GROUP -> userAccessGrantedToGroupPushNotificationIds(groupId)
                    NotificationType.USER_ACCESS_DENIED_TO_GROUP -> userAccessDeniedToGroupPushNotificationIds(groupId)
                    else -> listOf()
                }
            }.distinct()

            return notificationIds
        }

    /**
     * A post counts as read when it is read itself or when a queued retry covers it: its
     * notification id, its group's entry, or a post body with its id.
     */
    fun isRead(post: Post) = post.isPostRead() ||
        failedNotifications.map { it.notificationId }.contains(post.postPlacedInGroupNotificationId) ||
        failedPostPlacedInGroupNotifications.map { it.body.groupId }.contains(post.groupId) ||
        failedPostRelatedBodies.map { it.id }.contains(post.id)

    // Observers

    override fun addObserver(observer: Observer) {
        // observers is an immutable set that is replaced on each change, so a forEach already
        // walking the old set is not affected.
        observers += observer
    }

    override fun removeObserver(observer: Observer) {
        observers -= observer
    }

    // Session observer

    override fun onAccessTokenUpdated(accessToken: String?) {
        // Passes each token change, including null, on to the API client.
        notificationsClientApi.setAccessToken(accessToken)
    }

    override fun onAccountDeleted() {
        // Account deletion, session invalidation and sign-out all wipe both memory and persisted
        // state.
        clearData()
    }

    override fun onSessionInvalidated() {
        clearData()
    }

    override fun onSignedInUserUpdated(user: SignedInUser) {
        // Only calls the interface's default.
        super.onSignedInUserUpdated(user)
    }

    override fun onSignedOut() {
        clearData()
    }

    /**
     * Every callback has an empty default, so an observer overrides only what it needs. Callbacks
     * come from this class's coroutines on Dispatchers.Main, or run synchronously from the
     * local-only mark methods on the caller's thread.
     */
    interface Observer {
        fun onUnreadNotificationsUpdated() {}

        fun onPostMarkedAsRead(post: Post) {}

        fun onAllPostsInGroupMarkedAsRead(group: Group) {}
    }

    @Keep
    companion object {

        private const val FAILED_NOTIFICATIONS = "failed_notifications"
        private const val FAILED_ALL_POST_PLACED_IN_GROUP_NOTIFICATIONS = "failed_all_post_placed_in_group_notifications"
        private const val FAILED_NOTIFICATION_TYPES = "failed_notification_types"
        private const val FAILED_POST_RELATED = "failed_post_related"
        private const val READ_NOTIFICATIONS = "read_notifications"
    }
}
