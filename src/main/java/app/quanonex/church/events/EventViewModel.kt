package app.quanonex.church.events

/**
 * A row of a calendar events page: an event, a section header or the loading row.
 */
sealed class EventViewModel
