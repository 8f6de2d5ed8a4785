/*
 * Choices for applying a change to a recurring event, each with a fixed integer value.
 */
package app.quanonex.church.main.calendar

enum class EditOrDeleteRecurringEventOption(val value: Int) {
    CANCEL(0),
    THIS_EVENT(1),
    THIS_AND_FOLLOWING_EVENTS(2),
    ALL_EVENTS(3),
}
