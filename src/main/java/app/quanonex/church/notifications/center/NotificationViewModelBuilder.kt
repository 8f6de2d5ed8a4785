/*
 * Turns the raw inputs of the notification center into one flat, ordered list of row view models.
 * First comes a single row for pending app access requests, then a single row for group access
 * requests, and then notifications grouped under time-span header rows. A loading row comes last
 * when there is a further page to fetch. getNotificationsByTimeSpan decides the sections, and
 * build wraps each section in a header row plus one row per notification.
 */
package app.quanonex.church.notifications.center

import app.quanonex.church.common.extension.datetime.now as currentTime
import app.quanonex.church.common.extension.datetime.isToday
import app.quanonex.church.group.GroupWithAccessRequests
import app.quanonex.church.notifications.Notification
import app.quanonex.church.user.MinimalUser

class NotificationViewModelBuilder {

    companion object {

        /**
         * Splits notifications into at most two sections: one recent span (TODAY, THIS_WEEK or
         * THIS_MONTH) followed by EARLIER, or EARLIER alone. The narrowest span with at least two
         * notifications wins, and everything outside it goes to EARLIER. A lone notification is
         * filed under the narrowest span that holds it. Every partition is computed up front, even
         * though only one branch uses it.
         */
        private fun getNotificationsByTimeSpan(notifications: List<Notification>): Map<NotificationTimeSpan, List<Notification>> {
            // Each + returns a new map that keeps insertion order, so the recent span always comes
            // before EARLIER when build iterates the result.
            var notificationsByTimeSpan = mapOf<NotificationTimeSpan, List<Notification>>()

            // Notifications from today
            val notificationsToday = notifications.filter { it.createdAt.isToday }
            val notificationsEarlierThanToday = notifications.filterNot { it.createdAt.isToday }
            val numberOfNotificationsToday = notificationsToday.size
            val numberOfNotificationsEarlierThanToday = notificationsEarlierThanToday.size

            val now = currentTime
            // Notifications from this week
            val sevenDaysAgo = now.minusDays(6).withTimeAtStartOfDay()
            val notificationsThisWeek = notifications.filter { it.createdAt >= sevenDaysAgo }
            val notificationsEarlierThanThisWeek = notifications.filter { it.createdAt < sevenDaysAgo }
            val numberOfNotificationsThisWeek = notificationsThisWeek.size
            val numberOfNotificationsEarlierThanThisWeek = notificationsEarlierThanThisWeek.size

            // Notifications from this month
            val monthAgo = now.minusMonths(1).withTimeAtStartOfDay()
            val notificationsThisMonth = notifications.filter { it.createdAt >= monthAgo }
            val notificationsEarlierThanThisMonth = notifications.filter { it.createdAt < monthAgo }
            val numberOfNotificationsThisMonth = notificationsThisMonth.size
            val numberOfNotificationsEarlierThanThisMonth = notificationsEarlierThanThisMonth.size

            // These three branches handle exactly one notification. A single notification older
            // than a month skips all three and lands under EARLIER in the final branch.
            if (numberOfNotificationsToday == 1 && notifications.size == 1) {
                // The only notification is from today.
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.TODAY,
                    notificationsToday
                )

                return notificationsByTimeSpan
            } else if (numberOfNotificationsThisWeek == 1 && notifications.size == 1) {
                // The only notification is from this week.
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.THIS_WEEK,
                    notificationsThisWeek
                )

                return notificationsByTimeSpan
            } else if (numberOfNotificationsThisMonth == 1 && notifications.size == 1) {
                // The only notification is from this month.
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.THIS_MONTH,
                    notificationsThisMonth
                )

                return notificationsByTimeSpan
            } else if (numberOfNotificationsToday >= 2) {
                // Today's notifications
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.TODAY,
                    notificationsToday
                )

                if (numberOfNotificationsEarlierThanToday > 0) {
                    notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                        NotificationTimeSpan.EARLIER,
                        notificationsEarlierThanToday
                    )
                }

                return notificationsByTimeSpan
            } else if (numberOfNotificationsThisWeek >= 2) {
                // This week's notifications
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.THIS_WEEK,
                    notificationsThisWeek
                )

                if (numberOfNotificationsEarlierThanThisWeek > 0) {
                    notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                        NotificationTimeSpan.EARLIER,
                        notificationsEarlierThanThisWeek
                    )
                }

                return notificationsByTimeSpan
            } else if (numberOfNotificationsThisMonth >= 2) {
                // This month's notifications
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.THIS_MONTH,
                    notificationsThisMonth
                )

                if (numberOfNotificationsEarlierThanThisMonth > 0) {
                    notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                        NotificationTimeSpan.EARLIER,
                        notificationsEarlierThanThisMonth
                    )
                }

                return notificationsByTimeSpan
            } else if (notifications.isNotEmpty()) {
                // Earlier notifications
                notificationsByTimeSpan = notificationsByTimeSpan + Pair(
                    NotificationTimeSpan.EARLIER,
                    notifications
                )

                return notificationsByTimeSpan
            }

            // Only reached for an empty list, which yields an empty map.
            return notificationsByTimeSpan
        }

        fun build(
            unapprovedUsers: List<MinimalUser>,
            groupsWithAccessRequests: List<GroupWithAccessRequests>,
            notifications: List<Notification>,
            nextFrom: String?,
            signedInUserId: String,
        ): List<NotificationViewModel> {
            // Returns no rows at all, not even header or loading rows, when there is nothing to
            // show.
            if (unapprovedUsers.isEmpty() && groupsWithAccessRequests.isEmpty() && notifications.isEmpty()) {
                return emptyList()
            }

            var notificationViewModels = listOf<NotificationViewModel>()

            if (unapprovedUsers.isNotEmpty()) {
                // The flag tells the row whether a group access row follows it, so the two rows
                // can be drawn as one joined block.
                notificationViewModels = notificationViewModels + listOf(
                    AppAccessRequestsNotificationViewModel(
                        numberOfUnapprovedUsers = unapprovedUsers.count(),
                        hasGroupAccessRequests = groupsWithAccessRequests.isNotEmpty(),
                    )
                )
            }

            if (groupsWithAccessRequests.isNotEmpty()) {
                // Counts members across all groups. A user who asked to join two groups is
                // therefore counted twice.
                val numberOfAccessRequests = groupsWithAccessRequests.map { it.members }.flatten().size

                notificationViewModels = notificationViewModels + listOf(
                    GroupAccessRequestsNotificationViewModel(
                        numberOfAccessRequests = numberOfAccessRequests,
                        hasAppAccessRequests = unapprovedUsers.isNotEmpty(),
                    )
                )
            }

            if (notifications.isNotEmpty()) {
                val notificationsByTimeSpan = getNotificationsByTimeSpan(notifications)

                // Each section becomes a header row followed by its notifications. The first and
                // last flags let rows round their corners at the section edges, and a one-item
                // section gets both flags set to true.
                notificationViewModels = notificationViewModels + notificationsByTimeSpan.map { (timeSpan, notifications) ->
                    listOf(
                        // Insert time span view model before each list of notifications.
                        TimeSpanNotificationViewModel(
                            timeSpan = timeSpan,
                        )
                    ) + notifications.mapIndexed { index, notification ->
                        DefaultNotificationViewModel(
                            notification,
                            signedInUserId,
                            isFirstInSection = index == 0,
                            isLastInSection = index == notifications.lastIndex
                        )
                    }
                }.flatten()

                // The loading row is added only inside this block, so it never appears when there
                // are no notifications, even if nextFrom is set.
                if (nextFrom != null) {
                    notificationViewModels = notificationViewModels + LoadingNotificationViewModel(
                        nextFrom
                    )
                }
            }

            return notificationViewModels
        }
    }
}
