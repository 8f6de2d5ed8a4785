/*
 * Pairs a group with whether its access change is still pending.
 */
package app.quanonex.church.discover

import app.quanonex.church.model.Group

data class DiscoverGroupViewModel(
    val group: Group,
    val isLoading: Boolean,
) : DiscoverItemViewModel()
