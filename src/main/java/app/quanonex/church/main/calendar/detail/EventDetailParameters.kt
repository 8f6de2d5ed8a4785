/*
 * Bundles what opens an event detail screen: an event or a shared event, a transition that
 * defaults to PUSH, and a push-notification flag.
 */
package app.quanonex.church.main.calendar.detail

import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.model.Event
import app.quanonex.church.post.SharedEvent

data class EventDetailParameters(
    val event: Event? = null,
    val sharedEvent: SharedEvent? = null,
    val transitionType: TransitionType? = TransitionType.PUSH,
    val isFromPushNotification: Boolean = false
)
