/*
 * Shows one group's events as a pull-to-refresh list inside a paged view. Each `updateWith` stores
 * a `GroupWithEventsViewModel`, diffs its rows against the copy on screen, and may ask the
 * delegate for more events. Scrolling near the end and pull-to-refresh also call the delegate,
 * which is expected to answer with a later `updateWith`. Rows are section headers, event items or
 * loading rows. Changed event items arrive as `Change` payloads built by `DiffUtilCallback`, so
 * only the parts of a row that differ are redrawn. On reuse the page hands its group id and layout
 * state to `onPrepareForReuse`.
 */
package app.quanonex.church.events

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.BetterPageViewHolder
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.databinding.PageEventsBinding
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.group.isApprovedMember
import app.quanonex.church.main.calendar.CalendarView
import app.quanonex.church.main.calendar.GroupWithEventsViewModel
import app.quanonex.church.main.calendar.hasFetchedAllEvents
import app.quanonex.church.model.Change
import app.quanonex.church.model.isMyChurch
import app.ui.dispatch.UiCallbackDispatcher
import app.ui.listeners2.ViewCallbackDispatcher

class EventsPageViewHolder(itemView: View) :
    BetterPageViewHolder(itemView),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Receives load-more, refresh, event-selection and group-title requests; while null, those
     * actions do nothing.
     */
    var delegate: CalendarView.Delegate? = null
    /**
     * Consulted only to skip automatic loading while groups are loading; null counts as not
     * loading.
     */
    var dataSource: CalendarView.DataSource? = null

    /**
     * Called from `prepareForReuse` with the group id and the layout manager's saved state, so
     * scroll position can be kept outside the reused holder.
     */
    var onPrepareForReuse: ((String, Parcelable?) -> Unit)? = null
    var onNavigateToGroupButtonClicked: ((MinimalGroup) -> Unit)? = null
    var onScrolledListener: ((RecyclerView, Int, Int) -> Unit)? = null

    private val binding = PageEventsBinding.bind(itemView)
    /**
     * Rows currently bound to the list; replaced only inside the `updateData` step of
     * `updateEventsRecyclerView`, so it stays in step with the diff that was dispatched.
     */
    private val eventViewModels = arrayListOf<EventViewModel>()

    /**
     * True when there is content above, i.e. the list can still scroll toward its start.
     */
    override val canScrollUp: Boolean
        get() = binding.eventsPageEventsRecyclerView.canScrollVertically(-1)

    private val endlessScrollListener = object : EndlessScrollListener() {
        override fun onLoadMore() {
            // No request is made before the first `updateWith` has supplied a group.
            viewModel?.let {
                delegate?.onLoadMoreEvents(it)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onScrolledListener?.invoke(recyclerView, dx, dy)
        }
    }

    private var viewModel: GroupWithEventsViewModel? = null

    init {
        binding.swipeToRefreshEventsLayout.let {
            it.setColorSchemeColors(color(R.color.colorPrimary))
            // A user pull goes through `refreshEvents`, which also resets the endless-scroll state
            // so paging restarts after the refresh.
            it.setOnRefreshListener(::refreshEvents)
        }

        binding.eventsPageEventsRecyclerView.addOnScrollListener(endlessScrollListener)
        binding.eventsPageEventsRecyclerView.dataSource = this
        binding.eventsPageEventsRecyclerView.delegate = this
    }

    override val isScrollStateIdle: Boolean
        get() = binding.eventsPageEventsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

    override val isScrolledToTop: Boolean
        get() = binding.eventsPageEventsRecyclerView.isScrolledToTop

    /**
     * The spinner is set before the delayed request, so a second call within that second returns
     * early and no duplicate refresh is posted. It is turned off again only by
     * `updateSwipeToRefreshLayout`.
     */
    override fun manuallyPullToRefreshIfPossible() {
        if (binding.swipeToRefreshEventsLayout.isRefreshing) {
            //don't do anything if it is already refreshing
            return
        }

        binding.swipeToRefreshEventsLayout.isRefreshing = true

        //delay the refreshing a bit for now
        binding.swipeToRefreshEventsLayout.postDelayed({
            delegate?.onRefreshEvents()
        }, 1000)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return eventViewModels.size
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // View types are layout ids from `viewTypeForRow`; any other id falls back to a normal
        // event row.
        return when (viewType) {
            R.layout.row_event_item_loading -> EventLoadingRowViewHolder(itemView)
            R.layout.row_event_section -> EventSectionViewHolder(itemView)
            else -> EventRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // An out-of-range position yields null and is treated as a normal event row.
        val viewModel = eventViewModels.getOrNull(position)
        return when (viewModel) {
            is EventLoadingViewModel -> R.layout.row_event_item_loading
            is EventSectionViewModel -> R.layout.row_event_section
            else -> R.layout.row_event
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Also returns when the row type and holder type do not match, since the safe casts below
        // give null.
        val viewModel = eventViewModels.getOrNull(position) ?: return

        when (viewHolder) {
            is EventSectionViewHolder -> (viewModel as? EventSectionViewModel)?.let { eventSectionViewModel ->
                viewHolder.updateWith(eventSectionViewModel.date)
            }

            is EventRowViewHolder -> (viewModel as? EventItemViewModel)?.let { eventItemViewModel ->
                val viewModel = this.viewModel ?: return

                viewHolder.onGroupNameClicked = UiCallbackDispatcher(9, eventItemViewModel, this)::invoke

                viewHolder.onGroupImageClicked = ViewCallbackDispatcher(this, 20)::invoke

                // The last item of a section draws no divider, as the section header that follows
                // marks the break.
                viewHolder.hasDivider = !eventItemViewModel.isLastInSection
                viewHolder.updateWith(
                    viewModel = eventItemViewModel,
                    isGroupNameVisible = viewModel.group.isMyChurch
                )
            }
        }
    }

    /**
     * Equivalent to prepareViewHolderForDisplay() but for event items
     * with a payload object parameter (that's the only event item update)
     */
    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // When several changes for one row are merged, the oldest old data and the newest new data
        // are compared, so intermediate states are skipped. Only item rows get a payload from
        // `getChangePayload`, so these casts expect an event item.
        val change = payloads.first() as Change<*>

        val oldViewModel = change.oldData as EventItemViewModel
        val newViewModel = (payloads.last() as Change<*>).newData as EventItemViewModel

        val oldEvent = oldViewModel.event
        val newEvent = newViewModel.event

        if (viewHolder is EventRowViewHolder) {
            viewHolder.let {
                it.hasDivider = !newViewModel.isLastInSection

                // Each part below is redrawn only if a field it depends on changed. For example, a
                // new end time alone triggers `updateTime` and nothing else.
                if (oldEvent.group.image != newEvent.group.image) {
                    it.updateGroupImage(newEvent.group)
                }

                if (
                    (oldEvent.title != newEvent.title) ||
                    (oldEvent.pdfs != newEvent.pdfs)
                ) {
                    it.updateTitle(newEvent)
                }

                if (
                    (oldEvent.numberOfDaysFromInitialStart != newEvent.numberOfDaysFromInitialStart) ||
                    (oldEvent.totalNumberOfDaysFromInitialStart != newEvent.totalNumberOfDaysFromInitialStart)
                ) {
                    it.updateDayOfDays(newEvent)
                }

                if (
                    (oldEvent.start != newEvent.start) ||
                    (oldEvent.end != newEvent.end) ||
                    (oldEvent.isAllDay != newEvent.isAllDay)
                ) {
                    it.updateTime(newEvent)
                }

                if (oldEvent.group.name != newEvent.group.name) {
                    it.updateGroupName(newEvent.group)
                }

                if (oldEvent.location != newEvent.location) {
                    it.updateLocation(newEvent)
                }
            }
        }
    }

    /**
     * Taps on section headers and loading rows are ignored.
     */
    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        val viewModel = eventViewModels.getOrNull(position) ?: return

        if (viewModel is EventItemViewModel) {
            delegate?.onEventSelected(viewModel.event)
        }
    }

    override fun prepareForReuse() {
        super.prepareForReuse()

        // Cleared even when there is no group yet, so a reused page does not inherit the previous
        // page's paging state.
        endlessScrollListener.resetState()

        // Nothing is reported when no group was ever bound.
        val id = viewModel?.group?.id ?: return
        onPrepareForReuse?.invoke(id, binding.eventsPageEventsRecyclerView.layoutManager?.onSaveInstanceState())
    }

    override fun scrollToTop() {
        binding.eventsPageEventsRecyclerView.scrollToPosition(0)
    }

    fun updateIsSwipeToRefreshEnabled(isEnabled: Boolean) {
        binding.swipeToRefreshEventsLayout.isEnabled = isEnabled
    }

    /**
     * The order matters: the spinner state is updated before the rows, and `loadMoreIfNeeded` runs
     * last so it measures the visible position against the freshly bound list.
     */
    fun updateWith(viewModel: GroupWithEventsViewModel, savedInstanceState: Parcelable? = null) {
        this.viewModel = viewModel

        binding.noEventsMessageTextView.text = getString(
            R.string.no_events_failure_message,
            viewModel.group.name
        )

        updateSwipeToRefreshLayout(viewModel)
        updateEventsRecyclerView(viewModel, savedInstanceState)
        loadMoreIfNeeded(viewModel)
    }

    // --------------------------------------------------------------------------------------------
    // Private helpers
    // --------------------------------------------------------------------------------------------

    private fun isLoadingGroups(): Boolean {
        // Null data source counts as not loading, so loading may proceed.
        return dataSource?.isLoadingGroups() ?: false
    }

    /**
     * Skipped while groups load, on pages that are not selected, or once every event is fetched.
     * Otherwise it asks for more when fewer than ten rows lie past the last visible one. For
     * example, last visible 5 with 12 rows gives 15 > 12, so it loads. With 40 rows it does not,
     * and further paging is left to the scroll listener.
     */
    private fun loadMoreIfNeeded(viewModel: GroupWithEventsViewModel) {
        if (isLoadingGroups()) {
            return
        }

        if (!viewModel.isSelected) {
            return
        }

        if (viewModel.hasFetchedAllEvents) {
            return
        }

        val eventViewModels = viewModel.eventViewModels
        val lastSeenEventVisible = binding.eventsPageEventsRecyclerView.findLastVisibleItemPosition()

        if ((lastSeenEventVisible + 10) > eventViewModels.size) {
            delegate?.onLoadMoreEvents(viewModel)
        }
    }

    private fun updateEventsRecyclerView(viewModel: GroupWithEventsViewModel, savedInstanceState: Parcelable?) {
        val hasFetchedAllEvents = viewModel.hasFetchedAllEvents
        val eventViewModels = viewModel.eventViewModels

        // A refresh restarts paging from the top, so the scroll listener's load-more threshold
        // must start again too.
        if (viewModel.isRefreshing) {
            endlessScrollListener.resetState()
        }

        // The empty message appears only when fetching is finished and nothing came back; an empty
        // list still being loaded shows no message.
        binding.noEventsContainer.visibility = if (hasFetchedAllEvents && eventViewModels.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The current rows are copied so the diff's old side stays fixed while `updateData` clears
        // and refills the same list.
        val diffUtilCallback = DiffUtilCallback(this.eventViewModels.toList(), eventViewModels)

        binding.eventsPageEventsRecyclerView.notifyDataSetChanged(
            callback = diffUtilCallback,
            state = savedInstanceState,
            updateData = {
                this.eventViewModels.clear()
                this.eventViewModels.addAll(eventViewModels)
            }
        )
    }

    /**
     * The layout is only ever switched off here, once the group stops refreshing; a refresh
     * started elsewhere never starts the spinner.
     */
    private fun updateSwipeToRefreshLayout(viewModel: GroupWithEventsViewModel) {
        if (binding.swipeToRefreshEventsLayout.isRefreshing) {
            binding.swipeToRefreshEventsLayout.isRefreshing = viewModel.isRefreshing
        }
    }

    private fun refreshEvents() {
        endlessScrollListener.resetState()
        delegate?.onRefreshEvents()
    }

    companion object {
        /**
         * A tap on a row's group name, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun handleGroupClick(eventViewModel: EventViewModel, holder: EventsPageViewHolder, clickedGroup: MinimalGroup) {
            val event = (eventViewModel as EventItemViewModel).event
            val group = event.group

            if (group.isApprovedMember) {
                holder.onNavigateToGroupButtonClicked?.invoke(group)
            } else {
                holder.delegate?.onGroupTitleClicked(group)
            }
        }

        /**
         * A tap on a row's group image, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun handleGroupTitleClick(holder: EventsPageViewHolder, group: MinimalGroup) {
            holder.delegate?.onGroupTitleClicked(group)
        }
    }

    /**
     * Diffs old against new row lists. It matches rows by identity, compares their contents with
     * equality, and adds a `Change` payload for event items so the payload overload can do partial
     * redraws.
     */
    class DiffUtilCallback(
        private val oldItems: List<EventViewModel>,
        private val newItems: List<EventViewModel>
    ) : BetterDiffCallback<EventViewModel>(oldItems, newItems) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldItems.getOrNull(oldItemPosition)
            val newViewModel = newItems.getOrNull(newItemPosition)

            // Uses the view models' equality; two missing positions also compare equal here.
            return oldViewModel == newViewModel
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldItems.getOrNull(oldItemPosition) ?: return false
            val newViewModel = newItems.getOrNull(newItemPosition) ?: return false

            // Section headers match by date, and event items by id together with start, so two
            // occurrences of one event stay separate rows. At most one loading row is expected, so
            // any two are the same row.
            return when {
                (oldViewModel is EventSectionViewModel) && (newViewModel is EventSectionViewModel) -> {
                    oldViewModel.date == newViewModel.date
                }
                (oldViewModel is EventItemViewModel) && (newViewModel is EventItemViewModel) -> {
                    oldViewModel.event.id == newViewModel.event.id &&
                            oldViewModel.event.start == newViewModel.event.start
                }
                (oldViewModel is EventLoadingViewModel) && (newViewModel is EventLoadingViewModel) -> {
                    true
                }
                else -> false
            }
        }

        /**
         * Only called for rows that are the same item but whose contents differ.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldViewModel = oldItems.getOrNull(oldItemPosition) ?: return null
            val newViewModel = newItems.getOrNull(newItemPosition) ?: return null

            // Only event items carry a payload; headers and loading rows are rebound fully through
            // the three-argument overload.
            return if (
                (oldViewModel is EventItemViewModel) &&
                (newViewModel is EventItemViewModel)
            ) {
                Change(
                    oldData = oldViewModel,
                    newData = newViewModel
                )
            } else {
                null
            }
        }
    }
}
