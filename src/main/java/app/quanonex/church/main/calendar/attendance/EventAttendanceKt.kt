@file:JvmName("EventAttendanceKt")

package app.quanonex.church.main.calendar.attendance

import app.quanonex.church.model.SignedInUser
import app.quanonex.church.user.MinimalUser

/**
 * Returns null unless both names are present, so attendees without names can't be opened.
 */
fun EventAttendance.toMinimalUser(): MinimalUser? {
    return if (firstName != null && lastName != null) {
        MinimalUser(
            id = userId,
            firstName = firstName,
            lastName = lastName,
            image = image,
            functions = functions,
            about = about
        )
    } else {
        null
    }
}

/**
 * The signed-in user's own attendance with the given state, for when the loaded list has none yet.
 */
fun SignedInUser.toEventUserAttendance(state: EventAttendanceState) = EventAttendance(
    userId = _id,
    state = state,
    firstName = firstName,
    lastName = lastName,
    image = image,
    functions = functions,
    about = about
)
