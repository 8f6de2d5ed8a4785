/*
 * DeepLink case carrying a group and an optional event, compared by reference.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.model.Event
import app.quanonex.church.model.Group

class ShareEvent(
    val group: Group,
    val event: Event?
): DeepLink()
