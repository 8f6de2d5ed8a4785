/*
 * Extension helpers that derive display and transport forms from a SharedEvent, substituting zero
 * or an empty list wherever a field is null.
 */
@file:JvmName("SharedEventKt")

package app.quanonex.church.post

import app.quanonex.church.api.post.SharedEventBody
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.main.calendar.detail.EventAttendanceInfo

/**
 * A null count is treated as 0, so the event is single-day. A value of 2 gives true.
 */
val SharedEvent.hasDurationOfMultipleDays: Boolean
    get() = (totalNumberOfDaysFromInitialStart ?: 0) > 0

fun SharedEvent.toEventAttendanceInfo(): EventAttendanceInfo {
    // isLoading is false because the attendance data already comes with the event.
    return EventAttendanceInfo(
        isLoading = false,
        signedInUserState = signedInUserAttendanceState,
        signedInUserImage = signedInUserImage,
        attendeesWithoutSignedInUser = mostRecentAttendees ?: listOf(),
        numberOfAttendees = numberOfAttendees ?: 0
    )
}

fun SharedEvent.toSharedEventBodyString(): String {
    SharedEventBody(
        eventId = id,
        eventStart = start.toString()
    ).apply {
        // The return inside apply exits the function with the JSON. Only id and start are
        // serialized, and the start time uses Joda's ISO 8601 toString form.
        return getMoshi().adapter(SharedEventBody::class.java).toJson(this)
    }
}
