/*
 * Sends an attendance change for the event shared in a post to the event repository, and passes
 * any exception to onErrorOccurred instead of throwing it.
 */
package app.quanonex.church.main.mychurch

import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.post.Post
import app.quanonex.church.post.sharedPost

/**
 * Saves the new event attendance state of the shared event in the given [post].
 */
internal suspend fun MyChurchController.saveSharedEventAttendance(
    post: Post, attendanceState: EventAttendanceState
) {
    // The post's own shared event comes first, then the event inside a shared post. When neither
    // exists, the function returns without saving anything.
    val event = post.sharedEvent ?: post.sharedPost?.sharedEvent ?: return
    try {
        eventRepository.updateAttendance(
            event.id,
            event.start,
            event.signedInUserAttendanceState,
            attendanceState
        )
    } catch (exception: Exception) {
        onErrorOccurred(DonkeyError(exception))
    }
}
