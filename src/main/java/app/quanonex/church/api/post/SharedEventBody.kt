/*
 * Holds an event id and its start string as request-body data.
 */
package app.quanonex.church.api.post

import androidx.annotation.Keep

@Keep
data class SharedEventBody(val eventId: String, val eventStart: String)
