package app.quanonex.church.discover

/**
 * @property canCreateGroups whether the user is allowed to start creating a new group
 */
data class CreateGroupViewModel(
    val canCreateGroups: Boolean,
): DiscoverItemViewModel()
