/*
 * Both the attendance state and eventStart are sent as plain strings.
 */
package app.quanonex.church.api.event

import androidx.annotation.Keep

@Keep
data class SaveAttendanceBody(val state: String, val eventStart: String)
