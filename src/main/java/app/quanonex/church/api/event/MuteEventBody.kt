/*
 * Body naming the event start to mute, kept as a DateTime.
 */
package app.quanonex.church.api.event

import androidx.annotation.Keep

import org.joda.time.DateTime

@Keep
data class MuteEventBody(val eventStart: DateTime)
