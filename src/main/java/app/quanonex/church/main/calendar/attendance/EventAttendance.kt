package app.quanonex.church.main.calendar.attendance

import app.quanonex.church.model.Image

/**
 * One member's answer to an event occurrence, with the profile details to show.
 */
data class EventAttendance(
    val userId: String,
    val state: EventAttendanceState,
    val firstName: String? = null,
    val lastName: String? = null,
    val image: Image? = null,
    val functions: List<String> = emptyList(),
    val about: String? = null
)
