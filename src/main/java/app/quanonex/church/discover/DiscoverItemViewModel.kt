package app.quanonex.church.discover

/**
 * One cell of the discover groups grid: either the create group entry or a group.
 */
sealed class DiscoverItemViewModel
