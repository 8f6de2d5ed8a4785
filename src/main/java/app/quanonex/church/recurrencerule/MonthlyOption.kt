/*
 * Monthly recurrence choices, each carrying a string value used for parsing.
 */
package app.quanonex.church.recurrencerule

enum class MonthlyOption(val value: String) {
    CURRENT_DAY("0"),
    FIRST("+1"),
    SECOND("+2"),
    THIRD("+3"),
    FOURTH("+4"),
    LAST("-1"),
}
