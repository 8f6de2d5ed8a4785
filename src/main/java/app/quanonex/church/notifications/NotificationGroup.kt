/*
 * Group fields that a notification needs for its name and thumbnail.
 */
package app.quanonex.church.notifications

import app.quanonex.church.model.Image

data class NotificationGroup(
        val id: String,
        val name: String,
        val image: Image?
)
