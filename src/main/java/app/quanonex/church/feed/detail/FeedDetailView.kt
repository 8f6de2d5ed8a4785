package app.quanonex.church.feed.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.feed.Feed

/**
 * The inspire feed page: the view reads the feed and its loading state from the data source and
 * reports the back button to the delegate.
 */
interface FeedDetailView : DonkeyView {
    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        // Null until the feed has been loaded or handed over by the page that opened this one.
        fun feed(): Feed?
        fun isLoading(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
    }
}
