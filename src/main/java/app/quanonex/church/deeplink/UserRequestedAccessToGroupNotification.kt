package app.quanonex.church.deeplink

import app.quanonex.church.model.Group
import app.quanonex.church.notifications.push.payloads.UserRequestedAccessToGroupPayload

/**
 * Carries the group the access was requested for, so its detail page can open at once.
 */
data class UserRequestedAccessToGroupNotification(
    val payload: UserRequestedAccessToGroupPayload,
    val group: Group
) : DeepLink()
