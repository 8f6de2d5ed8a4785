package app.quanonex.church.search

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.search.models.SearchGroup

/**
 * Search over the church's posts and comments and over its groups, with the matches highlighted.
 * Not to be confused with the search bar common.ui.SearchView.
 */
interface SearchView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    /**
     * How many groups fit next to each other in one row of the results.
     */
    fun numberOfColumns(): Int

    interface DataSource {
        fun canCreateGroups(): Boolean
        fun viewModels(): List<SearchViewModel>
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onCreateGroupButtonClicked()
        fun onGroupSelected(group: SearchGroup)
        fun onImageOrVideoSelected(viewModel: SearchPostOrCommentViewModel, imageOrVideo: ImageOrVideo)
        fun onLinkPreviewSelected(linkPreview: LinkPreviewResponse)
        fun onLoadMore()
        fun onPdfSelected(pdf: Pdf)
        fun onPostOrCommentSelected(viewModel: SearchPostOrCommentViewModel)
        fun onSearchQueryChanged(query: String)
    }
}
