package app.quanonex.church.main.calendar.attendance

/**
 * A member's answer to an event; the name is what the API sends and receives.
 */
enum class EventAttendanceState {
    ATTENDING,
    ABSENT,
    MAYBE,
}
