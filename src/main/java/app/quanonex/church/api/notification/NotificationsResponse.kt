/*
 * One page of notifications from v2/notifications, returned alongside a nullable nextFrom value.
 */
package app.quanonex.church.api.notification

import androidx.annotation.Keep

import app.quanonex.church.notifications.Notification

@Keep
data class NotificationsResponse(val notifications: List<Notification>, val nextFrom: String?)
