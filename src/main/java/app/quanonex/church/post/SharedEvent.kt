/*
 * Describes one event as embedded in a shared post. Only id and start are required. Every other
 * field defaults to null, so callers can tell missing data apart from false or zero.
 */
package app.quanonex.church.post

import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.model.Image
import org.joda.time.DateTime

data class SharedEvent(
    val id: String,
    val groupId: String? = null,
    val title: String? = null,
    val start: DateTime,
    val end: DateTime? = null,
    val isAllDay: Boolean? = null,
    val isExpired: Boolean? = null,
    val isDeleted: Boolean? = null,
    val totalNumberOfDaysFromInitialStart: Int? = null,
    val canMembersRegisterAttendance: Boolean? = null,
    val signedInUserAttendanceState: EventAttendanceState? = null,
    val signedInUserImage: Image? = null,
    val numberOfAttendees: Int? = null,
    val mostRecentAttendees: List<EventAttendance>? = null
)
