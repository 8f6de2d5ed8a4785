/*
 * Holds the data for a featured-groups section: whether new groups exist, the app type, and the
 * group view models to show.
 */
package app.quanonex.church.discover

import app.quanonex.church.model.AppType

data class FeaturedGroupsViewModel(
    val hasNewGroups: Boolean,
    val appType: AppType,
    val discoverGroupViewModels: List<DiscoverGroupViewModel>
) : DiscoverViewModel()
