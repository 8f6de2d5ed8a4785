/*
 * Carries the event, the user and their attendance state for an attendance push, fixed to
 * NotificationType.EVENT_ATTENDANCE_UPDATED.
 */
package app.quanonex.church.notifications.push.payloads

import androidx.annotation.Keep
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.notifications.NotificationType

/**
 * The group is given only as a groupId string rather than a group object, and isUpdated has no
 * default, so callers must always supply it.
 */
@Keep
data class EventAttendanceUpdatedNotificationPayload(
    val groupId: String,
    val event: PushNotificationEvent,
    val user: PushNotificationUser,
    val attendanceState: EventAttendanceState,
    val isUpdated: Boolean
) : PushNotificationPayload(
    notificationType = NotificationType.EVENT_ATTENDANCE_UPDATED
)
