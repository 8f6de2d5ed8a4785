/*
 * Start dates to exclude, as strings; the Set collapses duplicates.
 */
package app.quanonex.church.api.event

import androidx.annotation.Keep

@Keep
data class DeleteChildBody(val excludeStartDates: Set<String>)
