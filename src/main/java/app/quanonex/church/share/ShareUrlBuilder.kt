/*
 * Builds share URLs whose query keys match the names of the values ShareController reads from its
 * view: discover, groupId, eventId, eventStart and postId.
 */
package app.quanonex.church.share

import app.quanonex.church.common.extension.datetime.isoString

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ShareUrlBuilder(baseUrl: String) {

    private val shareUrl = "$baseUrl/share/app.example.congregation"

    fun discoverGroupsUrl(): String {
        return "$shareUrl?discover=groups"
    }

    fun eventUrl(groupId: String, eventId: String, eventStart: DateTime): String {
        // The start is converted to UTC first, so the same event instant always produces the same
        // link text whatever zone it came in.
        val start = eventStart.withZone(DateTimeZone.UTC).isoString
        val appLink = "groupId=$groupId&eventId=$eventId&eventStart=$start"
        return "$shareUrl?$appLink"
    }

    fun groupUrl(groupId: String): String {
        val appLink = "groupId=$groupId"
        return "$shareUrl?$appLink"
    }

    fun postUrl(groupId: String, postId: String): String {
        val appLink = "groupId=$groupId&postId=$postId"
        return "$shareUrl?$appLink"
    }
}
