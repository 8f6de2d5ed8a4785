/*
 * Shows one giving page: a user button, a balance, a top-up button and a pull-to-refresh list of
 * charities, with an extra callout row at the end when charities can be added. updateWith takes a
 * CharityListViewModel, updates the views and stores the charity list and the add flag. The
 * numberOfRows, viewTypeForRow and prepareViewHolderForDisplay callbacks, which the recycler view
 * calls as its data source, read that stored state. User actions go to private handlers that call
 * either GivingView.Delegate or the lambda properties, and the companion's static functions give
 * the listener classes a way to reach those handlers.
 */
package app.quanonex.church.main.giving.charity.list

import android.view.View

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.postDelayed

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getRectOnScreen
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.PageCharityListBinding
import app.quanonex.church.main.giving.GivingView

class CharityListPageViewHolder(itemView: View) :
    PageViewHolder(itemView),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    override val canScrollUp: Boolean
        get() {
            // A negative direction asks whether the list can still move up, so this is true
            // whenever the list is not at its top.
            return binding.charityRecyclerView.canScrollVertically(-1)
        }

    var onProfileButtonClicked: (() -> Unit)? = null
    var onScrollChangeListener: (() -> Unit)? = null
    var onCharityLongPress: ((CharityViewModel) -> Unit)? = null

    var delegate: GivingView.Delegate? = null

    /**
     * Property initializers run in source order before the trailing init block, so binding exists
     * by the time setup runs.
     */
    private val binding: PageCharityListBinding = PageCharityListBinding.bind(itemView)

    /**
     * The rows the recycler currently shows; it is changed only inside the updateData block, so
     * the diff can compare the old rows with the new ones.
     */
    private val charityViewModels: MutableList<CharityViewModel> = mutableListOf()

    /**
     * When true, numberOfRows adds one row at index charityViewModels.size for the create button.
     */
    private var canAddCharities: Boolean = false

    class DiffCallback(
        oldList: List<CharityViewModel>,
        newList: List<CharityViewModel>
    ) : BetterDiffCallback<CharityViewModel>(oldList, newList) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows match by charityId; getOrNull gives null for a position out of range, so two
            // out-of-range positions count as the same item.
            return oldList.getOrNull(oldItemPosition)?.charityId ==
                    newList.getOrNull(newItemPosition)?.charityId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Only charity and amount are compared, so a change to any other field of the model
            // does not rebind the row.
            return oldList.getOrNull(oldItemPosition)?.charity ==
                    newList.getOrNull(newItemPosition)?.charity &&
                    oldList.getOrNull(oldItemPosition)?.amount ==
                    newList.getOrNull(newItemPosition)?.amount
        }
    }

    // Only stops an ongoing refresh; never starts one
    private fun updateSwipeToRefreshLayout(isLoading: Boolean) =
        with(binding.swipeToRefreshCharitiesLayout) {
            // If a pull-to-refresh is showing and isLoading is false, it stops. If no refresh is
            // showing, a load does not start the swipe spinner, which leaves the centre activity
            // indicator to show it.
            if (isRefreshing) isRefreshing = isLoading
        }

    private fun setup() {
        binding.charityPageUserThumbnailView.setOnClickListener(CharityListPageClickListener(this, 0))

        binding.charityListNestedScrollView.addAlternativeToolbars(
            binding.charityListFakeToolbarForElevation
        )
        binding.charityListNestedScrollView.setOnScrollChangeListener { _, _ ->
            onScrollChangeListener?.invoke()
        }
        binding.charityPageBalanceTopUpButton.setOnClickListener(CharityListPageClickListener(this, 1))

        with(binding.swipeToRefreshCharitiesLayout) {
            setColorSchemeColors(color(R.color.yellow))
            setOnRefreshListener { handleRefresh() }
        }

        with(binding.charityRecyclerView) {
            // Turning off change animations stops rows from cross-fading when a diff updates them
            // in place.
            isChangeAnimationEnabled = false
            dataSource = this@CharityListPageViewHolder
            delegate = this@CharityListPageViewHolder
        }

        // After any layout pass, onItemViewLayoutChange notifies onScrollChangeListener after a
        // delay.
        itemView.addOnLayoutChangeListener(CharityListPageLayoutListener(this, itemView))
    }

    /*
        Public methods
    */

    override val isScrolledToTop: Boolean
        get() = binding.charityListNestedScrollView.isScrolledToTop()

    override val isScrollStateIdle: Boolean
        get() = binding.charityListNestedScrollView.isScrollStateIdle()

    override fun scrollToTop() {
        binding.charityListNestedScrollView.scrollToTop()
    }

    override fun manuallyPullToRefreshIfPossible() {
        // This guard stops a second request while a refresh is already showing.
        if (binding.swipeToRefreshCharitiesLayout.isRefreshing) return
        binding.swipeToRefreshCharitiesLayout.isRefreshing = true
        // The spinner shows at once, and the delegate is asked to refresh one second later.
        binding.swipeToRefreshCharitiesLayout.postDelayed(1000) {
            handleRefresh()
        }
    }

    fun scrollToBottom() = binding.charityListNestedScrollView.scrollToBottom()

    fun numberOfHiddenCharityNames(belowY: Int): Int {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // only visible or cached rows are counted. The range stops at size, so the callout row is
        // never included.
        val rows = (0 until charityViewModels.size).mapNotNull {
            binding.charityRecyclerView.findViewHolderForAdapterPosition(it)
        }.filterIsInstance<CharityRowViewHolder>()

        // -1 means no charity rows are bound, which is not the same as 0 hidden. Example: rows
        // whose titles end at 800, 1200 and 1500 with belowY 1000 give 2.
        return if (rows.isEmpty()) -1
        else rows
            .map { it.charityRowTitleTextView.getRectOnScreen().bottom > belowY }
            .count { it }
    }

    fun updateWith(charityListViewModel: CharityListViewModel) {
        // Store whether charities can be added
        canAddCharities = charityListViewModel.canCreateOrUpdateCauses

        // User button
        binding.charityPageUserThumbnailView
            .updateWith(charityListViewModel.user)

        // Balance
        binding.charityPageBalanceTextView.text =
            charityListViewModel.balance?.formatAsCurrency()
        // isInvisible keeps the text's space in the layout, so the header does not shift while it
        // loads.
        binding.charityPageBalanceTextView.isInvisible =
            charityListViewModel.isLoading

        // Swipe to refresh
        updateSwipeToRefreshLayout(charityListViewModel.isLoading)

        // Activity indicator
        binding.charitiesActivityIndicator.isVisible =
            charityListViewModel.isLoading &&
            !binding.swipeToRefreshCharitiesLayout.isRefreshing

        // No charities text
        binding.zeroCharitiesTextView.text = getString(
            if (charityListViewModel.canCreateOrUpdateCauses) R.string.donate_now
            else R.string.is_not_subscribed_title
        )
        // This can show together with the list. With no charities and canCreateOrUpdateCauses
        // true, the text and a list holding only the callout row are both visible.
        binding.zeroCharitiesTextView.isVisible = !charityListViewModel.isLoading &&
            charityListViewModel.charityViewModels.isEmpty()

        // Recycler view
        binding.charityRecyclerView.isInvisible =
            !(!charityListViewModel.isLoading && (
                charityListViewModel.charityViewModels.isNotEmpty() ||
                charityListViewModel.canCreateOrUpdateCauses
            ))

        // Data source
        binding.charityRecyclerView.notifyDataSetChanged(
            callback = DiffCallback(charityViewModels.toList(), charityListViewModel.charityViewModels),
            updateData = {
                // Update our temporary model
                charityViewModels.clear()
                charityViewModels.addAll(charityListViewModel.charityViewModels)
            }
        )
    }

    /*
        Data source
    */

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        // Example: 3 charities with adding allowed gives 4 rows, and row 3 is the callout.
        return if (canAddCharities) charityViewModels.size + 1 else charityViewModels.size
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // View types are layout resource ids, so the callout layout gets a plain holder with no
        // data bound to it.
        return if (viewType == R.layout.row_callout_button) {
            BetterViewHolder(itemView)
        } else {
            CharityRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Position size is only reached when canAddCharities adds the extra row.
        return if (position == charityViewModels.size) R.layout.row_callout_button else R.layout.row_charity
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Holders are reused, so every callback is set again on each bind for the charity at this
        // position.
        if (viewHolder is CharityRowViewHolder) charityViewModels.getOrNull(position)?.let { charity ->
            viewHolder.onCharityClicked = CharityListPageModelFunction(this, charity, 0)
            viewHolder.onCharityAmountClicked = CharityListPageModelFunction(this, charity, 1)
            viewHolder.onCharityAmountUpdated = { _, amount -> handleCharityAmountUpdated(charity, amount) }
            viewHolder.updateWith(charity)
            viewHolder.setOnLongClickListener(CharityListPageModelFunction(this, charity, 2))
        }
    }

    /*
        Delegate
    */

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        if (viewHolder is CharityRowViewHolder) {
            // getOrNull skips a position that is no longer in the list.
            charityViewModels.getOrNull(position)?.let { charity -> handleCharityNameClick(charity) }
        } else {
            // Any row that is not a charity row is the callout row, which opens charity creation.
            delegate?.onCreateCharityButtonClicked()
        }
    }

    val activityIndicator: View
        get() {
            return binding.charitiesActivityIndicator
        }

    /*
        Handling
    */

    private fun handleCharityLongPress(charity: CharityViewModel) {
        onCharityLongPress?.invoke(charity)
    }

    private fun handleCharityAmountUpdated(model: CharityViewModel, amount: Double) {
        delegate?.onCharityAmountUpdated(model, amount)
    }

    private fun handleProfileButtonClick() {
        onProfileButtonClicked?.invoke()
    }

    private fun handleTopUpBalanceClick() {
        delegate?.onTopUpBalanceButtonClicked()
    }

    private fun handleRefresh() {
        delegate?.onRefresh()
    }

    private fun handleCharityAmountClick(charity: CharityViewModel) {
        delegate?.onCharityAmountClicked(charity)
    }

    private fun handleCharityNameClick(charity: CharityViewModel) {
        delegate?.onCharityNameClicked(charity)
    }

    var bottomSheetHeight: Int = 0
        set(bottomSheetHeight) {
            field = bottomSheetHeight
            // The list and the indicator are lifted 16dp above the bottom sheet. Example: a sheet
            // height of 200 gives a margin of dp(16) + 200.
            val bottomMargin = dp(16) + bottomSheetHeight
            binding.charityRecyclerView.setMarginBottom(bottomMargin)
            binding.charitiesActivityIndicator.setMarginBottom(bottomMargin)
        }

    init {
        // This runs after every property initializer, so binding is ready.
        setup()
    }

    companion object {
        @JvmStatic
        fun onProfileButtonClick(holder: CharityListPageViewHolder, view: View) {
            holder.handleProfileButtonClick()
        }

        @JvmStatic
        fun onTopUpBalanceClick(holder: CharityListPageViewHolder, view: View) {
            holder.handleTopUpBalanceClick()
        }

        @JvmStatic
        fun onItemViewLayoutChange(
            itemView: View,
            holder: CharityListPageViewHolder,
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // The 300 ms delay lets the new layout settle before the scroll listener reads
            // positions again.
            itemView.postDelayed({
                holder.onScrollChangeListener?.invoke()
            }, 300)
        }

        @JvmStatic
        fun onCharityNameClick(holder: CharityListPageViewHolder, charity: CharityViewModel, clicked: CharityViewModel) {
            // Uses the charity captured when the row was bound.
            holder.handleCharityNameClick(charity)
        }

        @JvmStatic
        fun onCharityAmountClick(holder: CharityListPageViewHolder, charity: CharityViewModel, clicked: CharityViewModel) {
            holder.handleCharityAmountClick(charity)
        }

        @JvmStatic
        fun onCharityLongClick(holder: CharityListPageViewHolder, charity: CharityViewModel, view: View) {
            holder.handleCharityLongPress(charity)
        }
    }
}
