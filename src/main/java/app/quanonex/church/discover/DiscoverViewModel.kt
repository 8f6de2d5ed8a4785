package app.quanonex.church.discover

/**
 * One row of the discover list: the featured groups or the grid of the remaining groups.
 */
sealed class DiscoverViewModel
