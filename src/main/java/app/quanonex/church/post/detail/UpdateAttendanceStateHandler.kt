/*
 * Callback that forwards a new event attendance state to the controller's updateAttendanceState,
 * adding no checks or transformation.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.main.calendar.attendance.EventAttendanceState

internal class UpdateAttendanceStateHandler(private val controller: PostDetailController) : (EventAttendanceState) -> Unit {
    override fun invoke(state: EventAttendanceState) = controller.updateAttendanceState(state)
}
