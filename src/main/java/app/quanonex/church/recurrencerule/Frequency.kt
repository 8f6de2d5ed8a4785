package app.quanonex.church.recurrencerule

/**
 * How often a rule repeats; value is the RRULE FREQ word.
 */
enum class Frequency(val value: String) {
    DAILY("DAILY"),
    WEEKLY("WEEKLY"),
    MONTHLY("MONTHLY"),
    YEARLY("YEARLY"),
}
