package app.quanonex.church.notifications.push.payloads

/**
 * name is nullable, so display code must handle a group without one.
 */
data class PushNotificationGroup(
        val id: String,
        val name: String?
)
