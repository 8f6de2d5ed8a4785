package app.quanonex.church.discover

import app.quanonex.church.model.AppType

/**
 * The grid of the remaining groups, led by the create group entry when groups may be created.
 */
data class DiscoverGroupsViewModel(
    val appType: AppType,
    val discoverItemViewModels: List<DiscoverItemViewModel>,
) : DiscoverViewModel()
