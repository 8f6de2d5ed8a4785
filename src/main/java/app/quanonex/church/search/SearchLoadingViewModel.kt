package app.quanonex.church.search

/**
 * The row at the end of the results while the next page is loading.
 */
object SearchLoadingViewModel : SearchViewModel()
