/*
 * Holds one occurrence of a calendar event as an immutable value: its group, timing, recurrence
 * rule, attached PDFs and the signed-in user's permissions. Start and end are kept apart from
 * initialStart and initialEnd, and two day counters place this occurrence within a multi-day span.
 */
package app.quanonex.church.model

import app.quanonex.church.group.MinimalGroup
import org.joda.time.DateTime

/**
 * Only id, parentId, groupId, group, title and the four DateTime fields lack defaults, so callers
 * must supply them; every other flag defaults to off except canMakeRecurring.
 */
data class Event(
    val id: String,
    val parentId: String?,
    val groupId: String,
    val group: MinimalGroup,
    val title: String,
    val initialStart: DateTime,
    val initialEnd: DateTime,
    val start: DateTime,
    val end: DateTime,
    val isAllDay: Boolean = false,
    val isExpired: Boolean = false,
    val recurrenceRule: String? = null,
    val description: String? = null,
    val location: String? = null,
    val pdfs: List<RemotePdf> = emptyList(),
    val isFirstRecurrence: Boolean = false,
    val canEdit: Boolean = false,
    val canMakeRecurring: Boolean = true,
    val canMembersRegisterAttendance: Boolean = false,
    // Indicates the number of days after the initial start date
    val numberOfDaysFromInitialStart: Int = 0,
    val totalNumberOfDaysFromInitialStart: Int = 0,
    val attendanceNotificationsEnabled: Boolean = false,
    val isCreator: Boolean = false,
    val feedId: String? = null
)
