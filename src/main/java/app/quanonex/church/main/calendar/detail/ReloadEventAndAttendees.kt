/*
 * Reloads the current event at the given start alongside its attendees, raising the loading flag
 * and refreshing the view before and after, and reporting failures through the error handler.
 */
package app.quanonex.church.main.calendar.detail

import app.quanonex.church.model.DonkeyError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import org.joda.time.DateTime

internal suspend fun EventDetailController.reloadEventAndAttendees(scope: CoroutineScope, start: DateTime?) {
    if (start == null) return // Cannot reload without event start

    val currentEvent = event ?: return // Cannot reload without event

    isLoading = true
    view.notifyDataChanged()

    try {
        // Both requests run concurrently in the given scope.
        val deferred = scope.async { eventRepository.getEvent(currentEvent.id, start, view::pdfUri) }
        val attendeesDeferred = scope.async { loadAttendeesIfNeeded(start) }

        // Attendees are awaited before the event is set
        attendeesDeferred.await()
        event = deferred.await()

        isUpdated = true
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as an error below.
        throw e
    } catch (e: Exception) {
        onErrorOccurred(DonkeyError(e))
    }

    isLoading = false
    view.notifyDataChanged()
}
