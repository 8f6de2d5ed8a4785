/*
 * Derives values from an Event: the day starts covered by its span, whether it spans several days
 * or recurs, a promotion text, and a SharedEvent copy.
 */
@file:JvmName("EventKt")

package app.quanonex.church.model

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.stripMarkdown
import app.quanonex.church.post.SharedEvent
import org.joda.time.DateTime

val Event.excludesStartDates: Set<DateTime>
    get() {
        if (totalNumberOfDaysFromInitialStart == 0) {
            return setOf(start)
        }

        // Walks back to the span's first day, then lists each day inclusive; e.g.
        // numberOfDaysFromInitialStart 2 and total 3 give start minus 2 days plus 0..3, four
        // dates.
        val initial = start.minusDays(numberOfDaysFromInitialStart)
        return (0..totalNumberOfDaysFromInitialStart).map {
            initial.plusDays(it)
        }.toSet()
    }
val Event.hasDurationOfMultipleDays: Boolean
    get() = totalNumberOfDaysFromInitialStart > 0

fun Event.getPromotionMessage(resources: Resources): String {
    val caption: String? = description?.stripMarkdown()
    // Attendance registration replaces the description with the fixed attendee text.
    if (canMembersRegisterAttendance) {
        return "$title\n\n${resources.getString(R.string.event_promote_attendees_description)}"
    }
    // A missing or blank stripped description leaves the title alone.
    return "$title${if (caption.isNullOrBlank()) "" else "\n\n${caption.stripMarkdown()}"}"
}

val Event.isRecurring: Boolean
    get() = recurrenceRule != null

fun Event.toSharedEvent(
    start: DateTime? = null
): SharedEvent {
    // Attendance data starts empty, with no user state and zero attendees; only start may be
    // overridden.
    return SharedEvent(
        id = id,
        groupId = groupId,
        title = title,
        start = start ?: this.start,
        end = end,
        isAllDay = isAllDay,
        isExpired = isExpired,
        totalNumberOfDaysFromInitialStart = totalNumberOfDaysFromInitialStart,
        canMembersRegisterAttendance = canMembersRegisterAttendance,
        signedInUserAttendanceState = null,
        numberOfAttendees = 0,
        mostRecentAttendees = emptyList()
    )
}
