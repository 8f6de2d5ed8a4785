/*
 * Declares the suspending backend operations on events. These cover listing, fetching, creating,
 * updating, splitting, attendance, muting and deletion. A single occurrence is addressed by an
 * event id plus a start DateTime. Uploads take local PDF files with an Int progress callback.
 */
package app.quanonex.church.api.event

import androidx.annotation.Keep

import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.model.Event

import org.joda.time.DateTime

@Keep
interface EventApi {
    /**
     * The lower bound is a plain String here, while the other methods take DateTime.
     */
    suspend fun getEvents(groupId: String?, from: String): EventsResponse
    suspend fun getEvent(eventId: String, start: DateTime): Event
    suspend fun createEvent(event: Event, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: (Int) -> Unit): Event
    /**
     * The progress listener is nullable here only, so callers may pass no listener.
     */
    suspend fun updateEvent(event: Event, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: ((Int) -> Unit)?): Event
    suspend fun splitEvent(eventId: String, originalStart: DateTime, event: Event, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: (Int) -> Unit): Event
    suspend fun updateAttendance(eventId: String, state: EventAttendanceState, eventStart: DateTime)
    suspend fun getAttendances(eventId: String, start: DateTime): List<EventAttendance>
    suspend fun deleteEvent(eventId: String)
    suspend fun deleteThisAndOthers(eventId: String, from: DateTime)
    suspend fun deleteChildEvent(eventId: String, excludeStartDates: Set<DateTime>)
    suspend fun muteEvent(eventId: String, start: DateTime)
    suspend fun unmuteEvent(eventId: String, start: DateTime)
    suspend fun createChildEvent(event: Event, excludeStartDates: Set<DateTime>, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: (Int) -> Unit): Event
    /**
     * The type accepts null.
     */
    fun setAccessToken(accessToken: String?)
}
