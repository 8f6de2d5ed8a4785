package app.quanonex.church.main.calendar.detail

import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.model.Image

/**
 * Attendance info of an event: the signed in user's state and image, the other attendees and the total number of attendees.
 */
data class EventAttendanceInfo(
    val isLoading: Boolean = true,
    val signedInUserState: EventAttendanceState? = null,
    val signedInUserImage: Image? = null,
    val attendeesWithoutSignedInUser: List<EventAttendance> = emptyList(),
    val numberOfAttendees: Int = 0
)
