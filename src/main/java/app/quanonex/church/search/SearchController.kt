/*
 * Drives the search page. Each query change resets the state and requests page 1 through
 * SearchRepository, and the view's load-more call requests the following pages. Pages are appended
 * to one list of posts and comments. After every change, that list and the groups matched on the
 * device from GroupRepository are rebuilt into the rows the view reads back through the data
 * source. Group and pdf observers are registered only while the view exists, and their updates
 * trigger the same rebuild.
 */
package app.quanonex.church.search

import android.content.res.Resources
import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.launchWithSupervisorScopeAndReturnJob
import app.quanonex.church.common.extension.core.stripMarkdown
import app.quanonex.church.common.extension.core.toDiacriticAndCaseInsensitiveString
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.fullscreenmediagallery.FullScreenMediaGalleryParameters
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.isApprovedMember
import app.quanonex.church.model.isHome
import app.quanonex.church.model.toFullscreenMediaItems
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.PdfRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.search.models.PostOrComment
import app.quanonex.church.search.models.SearchGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Searches the posts and comments of the signed-in user's groups page by page on the server, and
 * the groups of the church on the device. Every match is highlighted.
 */
class SearchController(
    private val view: SearchView,
    private val resources: Resources,
    private val church: Church,
    private val groupRepository: GroupRepository,
    private val searchRepository: SearchRepository,
    deepLinkRepository: DeepLinkRepository,
    private val pdfRepository: PdfRepository,
    private val searchResultsHighlighter: SearchResultsHighlighter,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    SearchView.DataSource,
    SearchView.Delegate,
    GroupRepository.Observer,
    PdfRepository.Observer {

    // region State
    private var query: String = ""
    /**
     * Results of every page loaded so far for the current query, in arrival order; onPdfUpdated
     * replaces entries with copies that carry the updated pdf.
     */
    private var postsAndComments: List<PostOrComment> = listOf()
    // The last page loaded for the current query; 0 before the first page has arrived.
    private var page: Int = 0
    /**
     * Total pages the server reported; with page it decides whether more can be loaded. Example:
     * page 2 of 3 allows page 3, while page 3 of 3 stops.
     */
    private var numberOfPages: Int = 0
    /**
     * Blocks further load-more requests while a page request runs, and adds the loading row at the
     * end of the list.
     */
    private var isLoading: Boolean = false
    // The running page request. A new query cancels it, so no stale page is added to the results.
    private var searchJob: Job? = null

    /**
     * The rows the view reads through viewModels(); updateViewModels replaces the whole list
     * rather than editing it.
     */
    private var viewModels: List<SearchViewModel> = listOf()
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Private functions
    private fun search(query: String) {
        // Cancelling first keeps a slower request for the old query from appending its page after
        // the reset below.
        searchJob?.cancel()
        // Trimmed so a query of only spaces counts as empty: no request is made and the result
        // sections are cleared.
        this.query = query.trim()
        postsAndComments = listOf()
        page = 0
        numberOfPages = 0
        // Set before the rebuild so the loading row appears at once for a non-empty query.
        isLoading = this.query.isNotEmpty()
        updateViewModels()

        if (this.query.isEmpty()) return
        loadPage(1)
    }

    private fun loadMoreIfPossible() {
        // One request at a time, nothing for an empty query, and nothing past the last page.
        // Before the first response, page and numberOfPages are both 0, so load-more waits for
        // page 1.
        if (isLoading || query.isEmpty() || page >= numberOfPages) return
        isLoading = true
        updateViewModels()
        loadPage(page + 1)
    }

    private fun loadPage(page: Int) {
        // Captured so the request uses the query that started it, even if the field changes before
        // the coroutine runs.
        val query = query
        // Runs on the main dispatcher, so state is changed on the same thread as search and the
        // view callbacks.
        searchJob = launchWithSupervisorScopeAndReturnJob(Dispatchers.Main) {
            try {
                val response = searchRepository.search(query, page)
                postsAndComments = postsAndComments + response.results.postsAndComments
                // The page number is taken from the response, not from the requested value.
                this@SearchController.page = response.page
                numberOfPages = response.numberOfPages
            } catch (exception: Exception) {
                // A request cancelled by a newer query leaves the state to that query.
                if (exception is CancellationException) throw exception
                onErrorOccurred(DonkeyError(exception))
            }
            // Reached after success or after a non-cancellation error, so a failure also removes
            // the loading row. Because page is left unchanged then, the next load-more asks for
            // the same page again.
            isLoading = false
            updateViewModels()
        }
    }

    private fun loadAllGroupsIfNeeded() {
        // A non-empty list from an earlier load is reused, so no request is made.
        if (groupRepository.getAllGroups().isNotEmpty()) return
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // The groups arrive through onAllGroupsUpdated.
                groupRepository.loadAllGroupsIfAllowed()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * Every word of the query has to occur in the group's name, ignoring case and accents.
     */
    private fun matchesQuery(group: Group): Boolean {
        // Example: "youth  choir" splits into "youth" and "choir", and the blank piece from the
        // double space is dropped. A group named "Choir for Youth" matches, while "Youth" does
        // not. updateViewModels calls this only for a non-empty query.
        val name = group.name.toDiacriticAndCaseInsensitiveString()
        return query.toDiacriticAndCaseInsensitiveString()
            .split(" ")
            .filter { it.isNotBlank() }
            .all { word -> name.contains(word) }
    }

    private fun Group.toSearchGroup() = SearchGroup(id = id, name = name, image = image)

    private fun PostOrComment.toSearchPostOrCommentViewModel(): SearchPostOrCommentViewModel {
        // Only the first link preview and the first pdf name are highlighted.
        val linkPreview = linkPreviews.firstOrNull()
        return SearchPostOrCommentViewModel(
            postOrComment = this,
            spannableCreatorName = searchResultsHighlighter.highlight(creatorName, query),
            spannableMessage = searchResultsHighlighter.highlight(message?.stripMarkdown(keepUserDisplayedText = true), query),
            spannablePdfName = searchResultsHighlighter.highlight(pdfs.firstOrNull()?.name, query),
            spannableLinkPreviewTitle = searchResultsHighlighter.highlight(linkPreview?.title, query),
            spannableLinkPreviewDescription = searchResultsHighlighter.highlight(linkPreview?.description, query),
        )
    }

    /**
     * Groups first, then the posts and comments, then the loading row while a page loads. When the
     * matching groups of both kinds fit in one row, they share that row.
     */
    private fun updateViewModels() {
        var viewModels = listOf<SearchViewModel>()

        if (query.isNotEmpty() && sessionRepository.canSeeGroups) {
            val myGroups = groupRepository.myGroupsWithoutMyChurch.filter(::matchesQuery)
            val myGroupIds = myGroups.map { it.id }.toSet()
            // Excludes the home group, groups where the user is an approved member, and any group
            // already in myGroups, so no group appears in both lists.
            val discoverGroups = groupRepository.getAllGroups()
                .filter { !it.isHome && !it.isApprovedMember && it.id !in myGroupIds }
                .filter(::matchesQuery)

            // Example with 4 columns: 1 own group and 2 discover groups share one row (3 ≤ 4), but
            // 3 and 2 do not (5 > 4) and each kind gets its own header and grid. If either list is
            // empty, the separate branch is used.
            if (myGroups.isNotEmpty() && discoverGroups.isNotEmpty() &&
                myGroups.size + discoverGroups.size <= view.numberOfColumns()
            ) {
                viewModels = viewModels + SearchMyAndDiscoverGroupsViewModel(
                    myGroups = myGroups.map { it.toSearchGroup() },
                    discoverGroups = discoverGroups.map { it.toSearchGroup() },
                )
            } else {
                if (myGroups.isNotEmpty()) {
                    viewModels = viewModels + SearchSectionViewModel(
                        SearchSectionType.MY_GROUPS,
                        resources.getString(R.string.search_section_my_groups),
                    ) + SearchMyGroupsViewModel(myGroups.map { it.toSearchGroup() })
                }
                if (discoverGroups.isNotEmpty()) {
                    viewModels = viewModels + SearchSectionViewModel(
                        SearchSectionType.DISCOVER_GROUPS,
                        resources.getString(R.string.discover_groups),
                    ) + SearchDiscoverGroupsViewModel(discoverGroups.map { it.toSearchGroup() })
                }
            }
        }

        if (postsAndComments.isNotEmpty()) {
            viewModels = viewModels + SearchSectionViewModel(
                SearchSectionType.POSTS_AND_COMMENTS,
                resources.getString(R.string.search_section_posts_and_comments),
            ) + postsAndComments.map { it.toSearchPostOrCommentViewModel() }
        }

        if (isLoading) viewModels = viewModels + SearchLoadingViewModel

        this.viewModels = viewModels
        // The field is assigned before notifying, so the view reads the new rows when it reacts.
        view.notifyDataChanged()
    }

    /**
     * Looks in the user's own groups first, then in all groups. It returns null when neither holds
     * the id; the detail parameters still carry the id and image.
     */
    private fun findGroup(groupId: String): Group? =
        groupRepository.myGroupsWithoutMyChurch.firstOrNull { it.id == groupId }
            ?: groupRepository.getAllGroups().firstOrNull { it.id == groupId }
    // endregion

    // region SearchView.DataSource
    override fun canCreateGroups(): Boolean = church.canCreateGroups

    override fun viewModels(): List<SearchViewModel> = viewModels
    // endregion

    // region SearchView.Delegate
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onCreateGroupButtonClicked() {
        view.navigateToCreateGroupPage()
    }

    override fun onGroupSelected(group: SearchGroup) {
        view.navigateToGroupDetailPage(
            parameters = GroupDetailParameters(
                group = findGroup(group.id),
                groupId = group.id,
                image = group.image,
                canGoToGroupOnTimeline = true,
            ),
            transitionType = TransitionType.MODAL_PUSH,
        )
    }

    override fun onImageOrVideoSelected(viewModel: SearchPostOrCommentViewModel, imageOrVideo: ImageOrVideo) {
        val postOrComment = viewModel.postOrComment
        // Videos come before images, and the tapped item's index is taken from this same combined
        // list; indexOf gives -1 if the item is in neither.
        val allMedia: List<ImageOrVideo> = postOrComment.videos + postOrComment.images
        view.navigateToFullscreenMediaGalleryPage(
            parameters = FullScreenMediaGalleryParameters(
                mediaList = allMedia.toFullscreenMediaItems(),
                selectedMediaItemIndex = allMedia.indexOf(imageOrVideo),
            )
        )
    }

    override fun onLinkPreviewSelected(linkPreview: LinkPreviewResponse) {
        view.openUrl(linkPreview.url)
    }

    override fun onLoadMore() {
        loadMoreIfPossible()
    }

    override fun onPdfSelected(pdf: Pdf) {
        // Only remote pdfs are downloaded or opened, and any other pdf tap is ignored. Their
        // updates arrive through onPdfUpdated.
        val remotePdf = pdf as? RemotePdf ?: return
        launchWithSupervisorScope(Dispatchers.Main) {
            pdfRepository.downloadOrOpenPdf(view, remotePdf)
        }
    }

    override fun onPostOrCommentSelected(viewModel: SearchPostOrCommentViewModel) {
        val postOrComment = viewModel.postOrComment
        view.navigateToPostDetailPage(
            parameters = PostDetailParameters(
                groupId = postOrComment.groupId,
                postId = postOrComment.postId,
                postType = postOrComment.type,
                commentId = postOrComment.commentId,
                // A comment opens the post with its comments shown.
                showComments = postOrComment.isComment,
            ),
            transitionType = TransitionType.PUSH,
        )
    }

    override fun onSearchQueryChanged(query: String) {
        search(query)
    }
    // endregion

    // region GroupRepository.Observer
    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) {
        // Group matches are filtered again from the repository on every rebuild, so a rebuild is
        // all a group change needs.
        updateViewModels()
    }

    override fun onAllGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) {
        updateViewModels()
    }
    // endregion

    // region PdfRepository.Observer
    override fun onPdfUpdated(remotePdf: RemotePdf, exception: Exception?) {
        // The download progress is shown on every post or comment holding this pdf.
        postsAndComments = postsAndComments.map { postOrComment ->
            if (postOrComment.pdfs.none { it.key == remotePdf.key }) {
                postOrComment
            } else {
                // Only pdfs with the same key are replaced; posts without that pdf keep their
                // instances.
                postOrComment.copy(pdfs = postOrComment.pdfs.map { if (it.key == remotePdf.key) remotePdf else it })
            }
        }
        updateViewModels()
        // The list is rebuilt first, so the pdf's new state shows even when the update carries an
        // error.
        exception?.let { onErrorOccurred(DonkeyError(it)) }
    }
    // endregion

    // region DonkeyController
    override fun onViewCreate() {
        super.onViewCreate()

        // Registered here and removed in onViewDestroy, so updates reach this controller only
        // while the view exists.
        groupRepository.addObserver(this)
        pdfRepository.addObserver(this)
        // Started after the group observer is added, so the arrival of the loaded groups is not
        // missed.
        loadAllGroupsIfNeeded()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        groupRepository.removeObserver(this)
        pdfRepository.removeObserver(this)
    }
    // endregion
}
