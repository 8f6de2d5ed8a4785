/*
 * Runs a search screen: typing in the text field sends queries to the delegate, and the data
 * source's results appear as section, group, post-or-comment and loading rows in a
 * BetterRecyclerView. The activity serves as its own recycler data source and delegate, and every
 * row lookup indexes into the local viewModels list. updateUI diffs a snapshot of that list
 * against the data source's latest models with DiffUtilCallback. Its Change payloads let the
 * payload bind refresh only the parts of a post row that differ. The 'no results' panel hides at
 * once when results exist, but shows only after a debounced recheck, and delegate and dataSource
 * must be assigned before onCreate runs.
 */
package app.quanonex.church.search

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.maxNumberOfColumns
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivitySearchBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction
import app.quanonex.church.model.Change
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.search.viewholders.SearchGroupsViewHolder
import app.quanonex.church.search.viewholders.SearchLoadingRowViewHolder
import app.quanonex.church.search.viewholders.SearchMyAndDiscoverGroupsViewHolder
import app.quanonex.church.search.viewholders.SearchPostOrCommentViewHolder
import app.quanonex.church.search.viewholders.SearchSectionRowViewHolder
import app.ui.dispatch.UiCallbackDispatcher

class SearchActivity :
    DonkeyBaseActivity(),
    SearchView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    // region Classes

    class DiffUtilCallback(
        private var oldItems: List<SearchViewModel>,
        private var newItems: List<SearchViewModel>
    ) : BetterDiffCallback<SearchViewModel>(oldItems, newItems) {

        /**
         * Decides row identity by kind. Sections match on their type and posts on
         * postOrComment.id. My-groups, discover-groups and loading rows count as one row each, so
         * any two of the same class match. A position past either list's end, or a pair of
         * different classes, is never the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldData = oldItems.getOrNull(oldItemPosition) ?: return false
            val newData = newItems.getOrNull(newItemPosition) ?: return false
            if (oldData is SearchSectionViewModel && newData is SearchSectionViewModel) {
                return oldData.type == newData.type
            }
            if (oldData is SearchMyGroupsViewModel && newData is SearchMyGroupsViewModel) {
                return true
            }
            if (oldData is SearchDiscoverGroupsViewModel && newData is SearchDiscoverGroupsViewModel) {
                return true
            }
            if (oldData is SearchPostOrCommentViewModel && newData is SearchPostOrCommentViewModel) {
                return oldData.postOrComment.id == newData.postOrComment.id
            }
            if (oldData is SearchLoadingViewModel && newData is SearchLoadingViewModel) {
                return true
            }

            return false
        }

        /**
         * Relies on the view models' equals. When identity holds but this returns false,
         * getChangePayload supplies the payload for a partial rebind; for example, a post with id
         * 5 whose message text changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        /**
         * Wraps both models in a Change so the payload overload of prepareViewHolderForDisplay can
         * compare old against new field by field.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldData = oldItems.getOrNull(oldItemPosition) ?: return null
            val newData = newItems.getOrNull(newItemPosition) ?: return null
            return Change(oldData, newData)
        }
    }

    // endregion

    // region Variables

    private lateinit var binding: ActivitySearchBinding

    /**
     * Backing rows for the recycler. numberOfRows, viewTypeForRow, both binds and onRowSelected
     * all index into it, and it is replaced wholesale by updateSearchResults in the companion.
     */
    private val viewModels = mutableListOf<SearchViewModel>()

    /**
     * Forwards paging to the delegate; its state is reset on every query change so paging starts
     * over for the new text.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            delegate.onLoadMore()
        }
    }

    /**
     * Shared debounced trigger for updateNoResultsVisibility, invoked on each updateUI.
     */
    private val noResultsDebounceHandler: () -> Unit = debounceHandler(300L, this) {
        updateNoResultsVisibility()
    }

    /**
     * Re-queries the data source on every read instead of caching the answer.
     */
    private val canCreateGroups: Boolean
        get() = dataSource.canCreateGroups()

    // endregion

    // region SearchView

    override lateinit var delegate: SearchView.Delegate
    /**
     * Both lateinit properties are read in onCreate through canCreateGroups and updateUI, so
     * accessing them before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: SearchView.DataSource

    override fun navigateBack() {
        // Hides the keyboard before finish so it does not stay open over the screen that is
        // returning.
        hideKeyboard()
        finish(TransitionType.MODAL_POP)
    }

    override fun updateUI(animated: Boolean) {
        // Only the data source's models are read here; viewModels still holds what the recycler
        // currently shows.
        val newViewModels = dataSource.viewModels()

        // Update the 'no results' container (with a debounce)
        noResultsDebounceHandler.invoke()

        // Hide the 'no results' container
        if (newViewModels.isNotEmpty()) {
            // Hiding happens right away while showing waits for the debounced recheck, so new
            // results are never covered by a stale panel.
            binding.noResultsContainer.isVisible = false
        }

        // Update data source, notify and complete
        val updateSearchResults = PaymentMethodsDispatchFunction(this, newViewModels, 6)
        // toList() snapshots the current rows so the diff's old side cannot change while it is
        // computed.
        binding.recyclerView.notifyDataSetChanged(DiffUtilCallback(viewModels.toList(), newViewModels)) {
            updateSearchResults.invoke()
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position beyond viewModels leaves the holder untouched.
        val data = viewModels.getOrNull(position) ?: return

        // Update ViewHolder
        if (data is SearchSectionViewModel && viewHolder is SearchSectionRowViewHolder) {
            viewHolder.updateWith(data)
        } else if (data is SearchMyGroupsViewModel && viewHolder is SearchGroupsViewHolder) {
            // Click callbacks are reassigned on every bind, so a recycled holder always points at
            // the current delegate.
            viewHolder.onGroupClickListener = delegate::onGroupSelected
            viewHolder.updateWith(data)
        } else if (data is SearchDiscoverGroupsViewModel && viewHolder is SearchGroupsViewHolder) {
            viewHolder.onGroupClickListener = delegate::onGroupSelected
            viewHolder.updateWith(data)
        } else if (data is SearchMyAndDiscoverGroupsViewModel && viewHolder is SearchMyAndDiscoverGroupsViewHolder) {
            viewHolder.onGroupClickListener = delegate::onGroupSelected
            // This holder also receives the recycler itself along with its data.
            viewHolder.updateWith(binding.recyclerView, data)
        } else if (data is SearchPostOrCommentViewModel && viewHolder is SearchPostOrCommentViewHolder) {
            // The image or video callback is bound to this row's data through
            // UiCallbackDispatcher; PDF and link-preview taps go straight to the delegate.
            viewHolder.onImageOrVideoClicked = UiCallbackDispatcher(20, this@SearchActivity, data)::invoke
            viewHolder.onPdfButtonClicked = delegate::onPdfSelected
            viewHolder.onLinkPreviewClicked = delegate::onLinkPreviewSelected
            viewHolder.updatedWith(data)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Takes oldData from the first payload and newData from the last, so several coalesced
        // changes collapse into one comparison between the earliest and the latest model.
        val change = payloads.firstOrNull() as Change<*>
        val oldViewModel = change.oldData as SearchViewModel
        val newViewModel = (payloads.last() as Change<*>).newData as SearchViewModel

        // Update ViewHolder
        if (oldViewModel is SearchSectionViewModel &&
            newViewModel is SearchSectionViewModel &&
            viewHolder is SearchSectionRowViewHolder
        ) {
            // Section and group rows simply rebind in full with the newer model.
            viewHolder.updateWith(newViewModel)
        }
        if (oldViewModel is SearchMyGroupsViewModel &&
            newViewModel is SearchMyGroupsViewModel &&
            viewHolder is SearchGroupsViewHolder
        ) {
            viewHolder.updateWith(newViewModel)
        }
        if (oldViewModel is SearchDiscoverGroupsViewModel &&
            newViewModel is SearchDiscoverGroupsViewModel &&
            viewHolder is SearchGroupsViewHolder
        ) {
            viewHolder.updateWith(newViewModel)
        }
        if (oldViewModel is SearchPostOrCommentViewModel &&
            newViewModel is SearchPostOrCommentViewModel &&
            viewHolder is SearchPostOrCommentViewHolder
        ) {
            // Post rows refresh only what differs: creator name, message, PDF (list or name) and
            // link preview (title or description). Any other difference leaves the row as it is.
            if (oldViewModel.spannableCreatorName != newViewModel.spannableCreatorName) {
                viewHolder.updateCreatorName(newViewModel)
            }
            if (oldViewModel.spannableMessage != newViewModel.spannableMessage) {
                viewHolder.updateMessage(newViewModel)
            }
            if (oldViewModel.postOrComment.pdfs != newViewModel.postOrComment.pdfs ||
                oldViewModel.spannablePdfName != newViewModel.spannablePdfName
            ) {
                viewHolder.updatePdf(newViewModel)
            }
            if (oldViewModel.spannableLinkPreviewTitle != newViewModel.spannableLinkPreviewTitle ||
                oldViewModel.spannableLinkPreviewDescription != newViewModel.spannableLinkPreviewDescription
            ) {
                viewHolder.updateLinkPreview(newViewModel)
            }
        }
    }

    // endregion

    // region AppCompatActivity

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The close or home button defers to the delegate rather than finishing here; navigateBack
        // is where the activity actually closes.
        return when (item.itemId) {
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region DonkeyBaseActivity

    override fun onCreate() {
        super.onCreate()

        // Binding
        binding = ActivitySearchBinding.inflate(layoutInflater)
        // The binding must be inflated and set before any step below, since each one touches
        // binding.
        setContentView(binding.root)

        // Top app bar
        initialiseToolbar(R.drawable.ic_close, "")

        // Search EditText
        binding.clearSearchButton.setOnClickListener(SearchClickListener(this, 0))
        // On each text change, paging is reset and the list scrolls to the top before the new
        // query goes out. The clear button shows only while text is present.
        binding.searchEditText.onTextChangedListener = { newText ->
            endlessScrollListener.resetState()
            binding.recyclerView.scrollToTop()
            delegate.onSearchQueryChanged(newText)
            binding.clearSearchButton.isVisible = newText.isNotEmpty()
        }
        binding.searchEditText.requestFocusAndShowKeyboard()

        // RecyclerView
        binding.recyclerView.addOnScrollListener(endlessScrollListener)
        binding.recyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        // With no item animator, diff updates apply without per-row animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this

        // 'No Results' container
        binding.noResultsDescriptionTextView.isVisible = canCreateGroups
        // The description and the create-group card appear only for users who can create groups.
        binding.createGroupCard.isVisible = canCreateGroups
        binding.createGroupCard.setOnClickListener(SearchClickListener(this, 1))

        // Renders the initial state once the recycler's data source and delegate are wired.
        updateUI(animated = false)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // endregion

    // region BetterRecyclerView.DataSource

    override fun numberOfColumns(): Int {
        return maxNumberOfColumns
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        // Counts the shown rows, not the data source's latest models.
        return viewModels.size
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Layout ids double as view types. Both group kinds share one layout, and loading models
        // or an out-of-range position fall to the else branch.
        val data = viewModels.getOrNull(position)
        return when {
            data is SearchSectionViewModel -> R.layout.item_search_section_row
            data is SearchMyGroupsViewModel -> R.layout.item_search_groups
            data is SearchDiscoverGroupsViewModel -> R.layout.item_search_groups
            data is SearchMyAndDiscoverGroupsViewModel -> R.layout.item_search_my_and_discover_groups
            data is SearchPostOrCommentViewModel -> R.layout.item_search_post_or_comment
            // Loading row layout
            else -> 2131624188
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // Maps each view type back to its holder. Any type not listed, including the loading
        // row's, gets a SearchLoadingRowViewHolder.
        return when (viewType) {
            R.layout.item_search_section_row -> SearchSectionRowViewHolder(itemView)
            R.layout.item_search_groups -> SearchGroupsViewHolder(itemView)
            R.layout.item_search_my_and_discover_groups -> SearchMyAndDiscoverGroupsViewHolder(itemView)
            R.layout.item_search_post_or_comment -> SearchPostOrCommentViewHolder(itemView)
            else -> SearchLoadingRowViewHolder(itemView)
        }
    }

    // endregion

    // region BetterRecyclerView.Delegate

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Only post or comment rows react to a row tap; group rows report clicks through their own
        // onGroupClickListener.
        viewModels.getOrNull(position)?.let { data ->
            if (data is SearchPostOrCommentViewModel) {
                delegate.onPostOrCommentSelected(data)
            }
        }
    }

    override fun prepareViewHolderForReuse(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder
    ) {
        // Calls the interface's default implementation explicitly, with no extra reset here.
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(recyclerView, viewHolder)
    }

    // endregion

    // region Listener helpers

    companion object {
        /**
         * Static helpers receive the activity explicitly and can reach its private binding because
         * the companion sits inside the class.
         */
        @JvmStatic
        fun onClearButtonClicked(activity: SearchActivity, view: View) {
            // Empties the field and refocuses it with the keyboard shown so the user can type
            // again at once.
            activity.binding.searchEditText.setText("")
            activity.binding.searchEditText.requestFocusAndShowKeyboard()
        }

        @JvmStatic
        fun onCreateGroupCardClicked(activity: SearchActivity, view: View) {
            activity.delegate.onCreateGroupButtonClicked()
        }

        @JvmStatic
        fun onImageOrVideoSelected2(activity: SearchActivity, viewModel: SearchPostOrCommentViewModel, imageOrVideo: ImageOrVideo) {
            activity.onImageOrVideoSelected(viewModel, imageOrVideo)
        }

        @JvmStatic
        fun updateSearchResults(activity: SearchActivity, newViewModels: List<SearchViewModel>) {
            // Clears and refills the list in place, so viewModels stays the same list object and
            // now holds exactly newViewModels.
            activity.viewModels.clear()
            activity.viewModels.addAll(newViewModels)
        }
    }

    // endregion

    // region Private Methods

    private fun updateNoResultsVisibility() {
        // Animate
        val noResultsTransition = ParallelAutoTransition().excludeTarget(binding.recyclerView, true)
        // Excludes the recycler from the transition so only the panel's appearance is animated,
        // not the list contents.
        beginDelayedTransition(noResultsTransition)

        // Reads the data source when the debounce fires, not the list captured when updateUI ran,
        // so the check reflects the latest results.
        val hasNoResults = (dataSource.viewModels().isEmpty())
        binding.noResultsContainer.isVisible = hasNoResults
    }

    private fun onImageOrVideoSelected(viewModel: SearchPostOrCommentViewModel, imageOrVideo: ImageOrVideo) {
        delegate.onImageOrVideoSelected(viewModel, imageOrVideo)
    }

    // endregion
}
