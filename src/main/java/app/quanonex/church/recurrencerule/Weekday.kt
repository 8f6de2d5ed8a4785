package app.quanonex.church.recurrencerule

/**
 * A day of the week in RRULE order (the week starts on Sunday, WKST=SU); value is the BYDAY code.
 */
enum class Weekday(val value: String) {
    SUNDAY("SU"),
    MONDAY("MO"),
    TUESDAY("TU"),
    WEDNESDAY("WE"),
    THURSDAY("TH"),
    FRIDAY("FR"),
    SATURDAY("SA"),
}
