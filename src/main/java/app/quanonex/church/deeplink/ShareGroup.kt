/*
 * A deep link carrying a whole Group object rather than an id.
 */
package app.quanonex.church.deeplink

import app.quanonex.church.model.Group

data class ShareGroup(
    val group: Group
) : DeepLink()
