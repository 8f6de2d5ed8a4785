package app.quanonex.church.notifications.push.payloads

/**
 * name is nullable, so display code must handle a group without one.
 */
data class PushNotificationGroup(
        val id: String,
        val name: String?
)

/**
 * The same id as the group's own notificationId, so the group summary can be cancelled from the
 * group.
 */
val PushNotificationGroup.notificationId
    get() = id.hashCode()
