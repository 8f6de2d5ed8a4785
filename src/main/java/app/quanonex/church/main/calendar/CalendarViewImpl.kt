/*
 * Hosts the calendar screen: a toolbar with the selected group's title and subtitle, a row of
 * group tabs with a sticky "my church" item, and a paging view whose pages are
 * EventsPageViewHolder instances, each showing one group's events. State is read from dataSource
 * (view models, selected model, flags) and user actions are reported to delegate, so both lateinit
 * properties must be assigned before onCreate, which calls updateUI right away. updateUI refreshes
 * the toolbar, elevation, buttons, tabs and pages in turn; the pager-related steps return early
 * while the pager or a page is scrolling, and onPageScrollStateChanged schedules UI-thread work
 * once the pager is idle. The private viewModels list mirrors the pager's pages and is replaced
 * only inside the diff update. The event create/edit and detail screens are started through
 * activity result launchers, and their JSON results are decoded into Event and passed to delegate.
 */
package app.quanonex.church.main.calendar

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setScrollFlags
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewCalendarBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.events.EventsPageViewHolder
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.main.calendar.createoredit.CreateOrEditEventViewActivity
import app.quanonex.church.main.calendar.createoredit.standardrecurrence.CreateOrEditEventParameters
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.main.grouptabslayout.mapToGroupTabViewModel
import app.quanonex.church.main.grouptabslayout.toGroupTabViewModels
import app.quanonex.church.model.Change
import app.quanonex.church.model.Event
import app.quanonex.church.model.getToolbarSubtitle
import app.quanonex.church.model.hasUnapprovedMembers
import app.quanonex.church.model.isMyChurch
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

/**
 * Acts as the CalendarView itself and as the pager's DataSource and Delegate, so the pager asks
 * this view for page counts and holders and reports page selection, scrolling and scroll state
 * back to it.
 */
class CalendarViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr),
    CalendarView,
    BetterViewPager.DataSource,
    BetterViewPager.Delegate {

    /**
     * Diff rules for the pager's pages: items are matched by group id, contents by three fields,
     * and each changed item gets a Change payload that the payload overload of
     * prepareViewHolderForDisplay consumes.
     */
    class DiffUtilCallback(
        private var oldItems: List<GroupWithEventsViewModel>,
        private var newItems: List<GroupWithEventsViewModel>
    ): BetterDiffCallback<GroupWithEventsViewModel>(oldItems, newItems) {

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            // Contents count as equal only when isSelected, eventViewModels and isRefreshing all
            // match; a difference in any other field of the view model is not reported as a
            // content change.
            return oldItem?.isSelected == newItem?.isSelected
                    && oldItem?.eventViewModels == newItem?.eventViewModels
                    && oldItem?.isRefreshing == newItem?.isRefreshing
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            // Identity is the group id, so reordering old [A, B] into new [B, A] is seen as a move
            // rather than two changes.
            return oldItem?.group?.id == newItem?.group?.id
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            // When either position is outside its list, no payload is produced.
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null

            // The payload carries both versions, but the payload overload of
            // prepareViewHolderForDisplay reads only newData.
            return Change(oldData = oldItem, newData = newItem)
        }
    }

    /**
     * The layout is inflated and attached to this view during construction, so every binding view
     * exists before onCreate runs.
     */
    private val binding = ViewCalendarBinding.inflate(
        layoutInflater,
        this,
        true
    )

    /**
     * Read by canSeeGroups, updateUI and the page holders; accessing it before assignment throws,
     * which is why the result handlers check isInitialized.
     */
    override lateinit var dataSource: CalendarView.DataSource
    override lateinit var delegate: CalendarView.Delegate

    //region Private properties

    private val canSeeGroups: Boolean
        get() = dataSource.canSeeGroups()

    /**
     * Null when the pager has no current holder yet, for example before its first layout, or when
     * the holder is not an EventsPageViewHolder.
     */
    private val currentViewHolder: EventsPageViewHolder?
        get() = binding.groupEventsViewPager.currentViewHolder as? EventsPageViewHolder

    /**
     * This lazy handler callback will show or hide the [binding.subtitleTextView] after a delay
     * of 4 seconds, depending on whether the selected group has unapproved members.
     */
    @Suppress("UNCHECKED_CAST")
    private val hideToolbarSubtitleTextViewHandler: () -> Unit by lazy(CalendarViewFunction0(this, 0) as () -> (() -> Unit))

    /**
     * Gates updateCreateEventButton, notifyEventsUpdated and the swipe-to-refresh state of the
     * current page.
     */
    private val isViewPagerStateIdle: Boolean
        get() = binding.groupEventsViewPager.isScrollStateIdle

    /**
     * Keeps track of the view model for every [BetterViewPager]
     * page / group.
     */
    private val viewModels = mutableListOf<GroupWithEventsViewModel>()

    /**
     * Handed to every page holder in prepareViewHolderForDisplay; each scroll of a page's list
     * posts CalendarViewFunction0(this, 4) to the UI thread, cast to a no-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    private var onChildScrolledListener: ((RecyclerView, Int, Int) -> Unit)? = { _, _, _ ->
        onUiThread(CalendarViewFunction0(this, 4) as () -> Unit)
    }

    /**
     * The saved state of every [EventsPageViewHolder] per group id.
     *
     * The [EventsPageViewHolder]s will provide their saved state
     * whenever they're about to be prepared for reuse, and get it back
     * when their group is displayed again.
     */
    private var savedInstanceByGroupId: Map<String, Parcelable?> = mapOf()

    /**
     * The launcher for the event create or edit screen / activity.
     */
    private val createEventLauncher = donkeyActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CalendarViewCallbackListener(this, 0)
    )

    /**
     * The launcher for the event detail screen / activity.
     */
    private val eventDetailLauncher = donkeyActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CalendarViewCallbackListener(this, 1)
    )

    //endregion

    //region Initialization

    @Suppress("UNCHECKED_CAST")
    override fun onCreate() {
        super.onCreate()

        with(binding) {
            // Clicks on the title area, the two buttons, the sticky item and the create-event
            // container are each forwarded through CalendarViewClickListener with a distinct
            // index.
            titlesContainer.setOnClickListener(CalendarViewClickListener(this@CalendarViewImpl, 0))

            notificationCenterButton.setOnClickListener(CalendarViewClickListener(this@CalendarViewImpl, 1))
            profileButton.setOnClickListener(CalendarViewClickListener(this@CalendarViewImpl, 2))

            stickyMyChurchGroupItemView.setOnClickListener(CalendarViewClickListener(this@CalendarViewImpl, 3))

            with(groupsTabLayout) {
                // The tab layout is given the sticky item so the two can be coordinated while tabs
                // scroll.
                stickyMyChurchGroupView = binding.stickyMyChurchGroupItemView
                // The unchecked casts turn the CalendarFunction1 objects into the (Int) -> Unit
                // callbacks the tab layout expects.
                onTabSelected = CalendarFunction1(this@CalendarViewImpl, 0) as (Int) -> Unit
                onTabReselected = CalendarFunction1(this@CalendarViewImpl, 1) as (Int) -> Unit
            }

            with(groupEventsViewPager) {
                // Leaves an 8dp gap between adjacent pages.
                setPageMargin(this@CalendarViewImpl.dp(8))
                reduceDragSensitivity()

                // Both must be set before updateUI below calls notifyDataSetChanged, since the
                // pager asks this view for its page count and holders.
                this.dataSource = this@CalendarViewImpl
                this.delegate = this@CalendarViewImpl
            }

            createEventContainer.setOnClickListener(CalendarViewClickListener(this@CalendarViewImpl, 4))

            // Aligns the status bar view, the app bar and the bottom of the pager with the status bar height
            this@CalendarViewImpl.doOnLayout {
                // doOnLayout runs at once if the view is already laid out, otherwise after its
                // next layout; with a 24px status bar, the status bar view becomes 24px tall and
                // the app bar's top margin and the pager's bottom margin both become 24px.
                val insetTop = statusBarHeight

                statusBarView.layoutHeight = insetTop
                appBarLayout.setMarginTop(insetTop)
                groupEventsViewPager.setMarginBottom(insetTop)
            }

            // The first render skips transitions so the initial state appears without animation.
            updateUI(animated = false)
        }
    }

    //endregion

    //region View Functionality

    override fun updateUI(animated: Boolean) {
        // The transition has to begin before any view changes so that those changes are captured
        // and animated.
        if (animated) beginDelayedTransition()

        // With groups visible the toolbar scrolls away, comes back on any downward scroll and
        // snaps fully open or closed; flag value 0 pins it in place.
        val scrollFlags = if (canSeeGroups) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            0
        }

        binding.toolbar.setScrollFlags(scrollFlags)

        with(binding) {
            // Exactly one of the two containers is shown, depending on whether the user can see
            // groups.
            groupsAndButtonsContainer.isVisible = canSeeGroups
            unapprovedView.isVisible = !canSeeGroups
        }

        updateToolbar(dataSource.selectedViewModel())

        updateElevation()

        updateNotificationButton()
        updateCreateEventButton()
        updateTabsAndViewPagerAndStickyHomeGroup()
    }

    /**
     * Elevates the [binding.statusBarView] and [binding.appBarLayout] while the current
     * page can be scrolled further up. If [forceRemove] is true, the elevations
     * are always set to zero.
     */
    private fun updateElevation(forceRemove: Boolean = false) {
        // canScrollUp being true means the page content has moved away from its top; with no
        // current holder the result is false and the elevation is zero.
        val shouldShowElevation = currentViewHolder?.canScrollUp == true
                && !forceRemove

        // The raised elevation comes from a dimension resource; any other case uses 0.
        val elevation = if (shouldShowElevation) dimen(2131166137).toFloat() else 0f

        with(binding) {
            statusBarView.elevation = elevation
            appBarLayout.elevation = elevation
        }
    }

    private fun updateNotificationButton() {
        val areGroupsEmpty = dataSource.viewModels().isEmpty()
        val hasUnreadNotifications = dataSource.hasUnreadNotifications()
        // The badge also needs at least one group: with no groups and unread notifications, the
        // active icon is shown but the badge stays hidden.
        val canShowUnreadNotificationBadge = !areGroupsEmpty && hasUnreadNotifications

        binding.notificationCenterButton.apply {
            setImageDrawable(
                if (hasUnreadNotifications) {
                    this@CalendarViewImpl.drawable(R.drawable.ic_notifications_active_white)
                } else {
                    this@CalendarViewImpl.drawable(R.drawable.ic_notifications_white)
                }
            )

            // Invisible keeps the button's space in the layout; it is hidden only when the user
            // cannot see groups and there are no groups.
            binding.notificationCenterButton.isInvisible = !canSeeGroups && areGroupsEmpty

            binding.unreadNotificationsBadgeView.isInvisible =
                !canShowUnreadNotificationBadge
        }


    }

    private fun updateCreateEventButton(animated: Boolean = false) {
        // Nothing changes while the pager or the current page list is scrolling;
        // refreshAfterPageScroll calls this again with animated = true.
        if (!isViewPagerStateIdle) return

        // A missing holder counts as idle.
        val isCurrentViewHolderStateIdle = currentViewHolder?.isScrollStateIdle ?: true
        if (!isCurrentViewHolderStateIdle) return

        if (animated) beginDelayedTransition()

        // With no selected view model the button keeps its current visibility.
        dataSource.selectedViewModel()?.let { viewModel ->
            binding.createEventFrameLayout.isVisible = viewModel.canCreateEvents
        }
    }

    /**
     * Updates the group tabs, the sticky 'my church' item and the pages of the view pager
     * with the current view models, and scrolls to the page of the selected view model
     * if it changed.
     */
    private fun updateTabsAndViewPagerAndStickyHomeGroup() {
        // While the pager is moving, tabs, sticky item and pages are all left as they are,
        // including the viewModels mirror.
        if (!binding.groupEventsViewPager.isScrollStateIdle) return

        val selectedViewModel = dataSource.selectedViewModel()
        val groupViewModels = dataSource.viewModels()
        // A copy is taken because viewModels is cleared and refilled inside the diff update below.
        val oldGroupViewModels = viewModels.toList()

        val stickyMyChurchGroupViewModel = groupViewModels.firstOrNull { it.group.isMyChurch }

        // The old selection is the page the pager currently shows, not an earlier value from
        // dataSource.
        val oldSelectedViewModel = oldGroupViewModels.getOrNull(
            binding.groupEventsViewPager.currentPage
        )

        // Only group ids are compared, so new data for the same group is not a selection change;
        // two nulls also count as unchanged.
        val isSelectedViewModelChanged =
            selectedViewModel?.group?.id != oldSelectedViewModel?.group?.id

        /*
         The loading indicator is being shown if [isLoadingGroups] is true
         and we have no groups yet.
         */
        binding.activityIndicator.visibility =
            if (dataSource.isLoadingGroups() && groupViewModels.isEmpty())
                // Example: loading with zero groups shows the indicator; loading while groups are
                // already present hides it.
                VISIBLE
            else
                GONE

        binding.stickyMyChurchGroupItemView.apply {
            // The sticky item is hidden when all tabs fit without scrolling or when no group is
            // the user's church.
            isInvisible = (
                    !binding.groupsTabLayout.isScrollable(groupViewModels.size)
                            || stickyMyChurchGroupViewModel == null
                    )

            updateWith(stickyMyChurchGroupViewModel?.mapToGroupTabViewModel())
        }

        binding.groupsTabLayout.apply {
            isVisible = canSeeGroups
            // The tab layout is rebuilt from the same list the pager is about to show, keeping tab
            // and page positions aligned.
            notifyDataChanged(groupViewModels.toGroupTabViewModels())
        }

        binding.groupEventsViewPager.apply {
            // Over-scroll feedback is only shown when the pager is visible.
            overScrollMode = if (canSeeGroups) {
                OVER_SCROLL_ALWAYS
            } else {
                OVER_SCROLL_NEVER
            }

            isVisible = canSeeGroups
            // The diff runs from the copied old list to the new one, and updateData swaps the
            // mirror so numberOfPages and prepareViewHolderForDisplay read the new list.
            notifyDataSetChanged(
                callback = DiffUtilCallback(oldGroupViewModels, groupViewModels),
                updateData = {
                    this@CalendarViewImpl.viewModels.clear()
                    this@CalendarViewImpl.viewModels.addAll(groupViewModels)
                }
            )
        }

        // When the selected group did not change, the pager stays on its current page.
        if (!isSelectedViewModelChanged) return

        // Scroll to the newly selected view model's group page

        val newViewModel = groupViewModels.indexOf(selectedViewModel)

        // Wait until the view pager has been laid out before scrolling to the page
        binding.groupEventsViewPager.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first so the scroll happens on exactly one layout
                // pass.
                binding.groupEventsViewPager.removeOnLayoutChangeListener(this)
                // The jump is not animated, so the page switches directly to the new group.
                binding.groupEventsViewPager.scrollToPageAtIndex(
                    index = newViewModel,
                    animated = false
                )
            }
        })
    }

    private fun updateToolbar(viewModel: GroupWithEventsViewModel?) {
        // With no view model or group the toolbar keeps its previous content.
        val toolbarGroup = viewModel?.group ?: return
        val subtitle = toolbarGroup.getToolbarSubtitle(context)

        // The user's own church always shows a fixed localized title instead of its name.
        binding.titleTextView.text = if (toolbarGroup.isMyChurch) {
            getString(R.string.group_type_my_church)
        } else {
            toolbarGroup.name
        }

        binding.subtitleTextView.apply {
            text = subtitle
            setTextColor(
                color(
                    if (toolbarGroup.canEdit && toolbarGroup.hasUnapprovedMembers) {
                        R.color.color_warning_label_text
                    } else {
                        R.color.color_secondary_label_text
                    }
                )

            )
            // An empty subtitle collapses the view entirely rather than leaving blank space.
            isGone = subtitle.isEmpty()
        }

        // Each call restarts the lazily created debounced handler, so only the last toolbar update
        // within the delay window decides the subtitle's later visibility.
        if (binding.subtitleTextView.isVisible) {
            // Later update the subtitle's visibility again
            hideToolbarSubtitleTextViewHandler()
        }
    }

    //endregion

    //region Navigation

    override fun navigateToEventDetailPage(parameters: EventDetailParameters) {
        // The parameters are serialized to JSON with Moshi and attached to the intent through
        // putParameters.
        eventDetailLauncher.launch(
            Intent(context, EventDetailActivity::class.java)
                .putParameters(getMoshi().adapter(EventDetailParameters::class.java).toJson(parameters))
        )
        // Applied right after launching, so the push transition is used when the detail screen
        // opens.
        donkeyActivity.overridePendingTransition(PushActivityTransition)
    }

    override fun navigateToCreateOrEditEventPage(parameters: CreateOrEditEventParameters) {
        createEventLauncher.launch(
            Intent(context, CreateOrEditEventViewActivity::class.java)
                .putParameters(getMoshi().adapter(CreateOrEditEventParameters::class.java).toJson(parameters))
        )
        // Create or edit opens with the modal push transition instead of the regular push.
        donkeyActivity.overridePendingTransition(ModalPushActivityTransition)
    }

    override fun notifyEventsUpdated(groupId: String?) {
        // Posted to the UI thread; the update is dropped while the pager scrolls, when nothing is
        // selected, or when groupId differs from the selected group's id.
        onUiThread {
            if (!isViewPagerStateIdle) return@onUiThread

            val selectedViewModel = dataSource.selectedViewModel() ?: return@onUiThread
            if (selectedViewModel.group.id != groupId) return@onUiThread

            // Without a current holder the update is deferred until the pager's next layout has
            // produced one.
            if (currentViewHolder == null) {
                binding.groupEventsViewPager.doOnNextLayout {
                    currentViewHolder?.updateWith(selectedViewModel)
                }
            }

            // Updates the holder right away when it exists; when it does not, this call does
            // nothing and the deferred update applies instead.
            currentViewHolder?.updateWith(selectedViewModel)
        }
    }

    /**
     * Called whenever the user presses the tab corresponding to
     * the current, already selected group. Selects the first group,
     * refreshes the page when it is scrolled to the top, or scrolls
     * it to the top otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    fun onMainTabReselected() {
        // The work runs on the UI thread through CalendarViewFunction0(this, 2), cast to a
        // no-argument function.
        onUiThread(CalendarViewFunction0(this, 2) as () -> Unit)
    }

    /**
     * Selects the tab of the given group.
     */
    fun navigateToGroupOnTimeline(group: MinimalGroup) {
        // Looks up the group by id in the pager's mirror list, so the index matches both tabs and
        // pages.
        val position = viewModels.indexOfFirst { it.group.id == group.id }
        // A group not shown in the tabs is ignored.
        if (position == -1) return
        binding.groupsTabLayout.scrollToAndSelectTab(position)
    }

    //endregion

    //region Convenience methods

    /**
     * Shows or hides the subtitle TextView depending on [shouldBeVisible].
     */
    private fun toggleSubtitleVisibilityAnimatedIfNeeded(shouldBeVisible: Boolean) {
        onUiThread {
            // isVisible here is true when the subtitle's visibility already equals
            // shouldBeVisible; in that case nothing is changed.
            val isVisible = binding.subtitleTextView.isVisible == shouldBeVisible

            if (isVisible) return@onUiThread

            binding.subtitleTextView.isVisible = shouldBeVisible
        }
    }

    private fun beginDelayedTransition() {
        // The toolbar, tabs, sticky item and pager are excluded together with their children, so
        // only the remaining views animate.
        beginDelayedTransition(
            transition = ParallelAutoTransition()
                .excludeTarget(binding.toolbar, true)
                .excludeTarget(binding.groupsTabLayout, true)
                .excludeTarget(binding.stickyMyChurchGroupItemView, true)
                .excludeTarget(binding.groupEventsViewPager, true)
        )
    }
    //endregion

    //region Listeners

    override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
        // The toolbar follows the selected page; an out-of-range position gives null and leaves
        // the toolbar unchanged.
        updateToolbar(viewModels.getOrNull(position))
    }

    override fun onPageScrolled(
        viewPager: BetterViewPager,
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Example: position 0 with offset 0.4 rounds to 0 and keeps the sticky item selected,
        // while offset 0.6 rounds to 1 and deselects it; at offset 0 nothing changes.
        if (positionOffset > 0f) {
            val roundedPosition = (position + positionOffset).roundToInt()
            binding.stickyMyChurchGroupItemView.updateIsSelected(
                isSelected = roundedPosition == 0
            )
        }

        // Lets the tab indicator follow the swipe continuously.
        binding.groupsTabLayout.onScrollPositionUpdated(position, positionOffset)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPageScrollStateChanged(viewPager: BetterViewPager, state: Int) {
        // The tab layout gets the new state together with the page the pager currently shows.
        binding.groupsTabLayout.onScrollStateUpdated(state, viewPager.currentPage)
        // Pull-to-refresh on the current page is enabled only while the pager is idle, so a
        // horizontal swipe cannot start a refresh.
        currentViewHolder?.updateIsSwipeToRefreshEnabled(isViewPagerStateIdle)

        if (isViewPagerStateIdle) {
            // Once the pager has settled, apply the updates that are skipped while it scrolls
            onUiThread(CalendarViewFunction0(this, 1) as () -> Unit)
        }
    }

    // endregion

    // region DataSource & Delegate

    /**
     * Returns the item type.
     */
    override fun viewTypeForPageAt(viewPager: BetterViewPager, index: Int): Int = R.layout.view_group_events_tab

    /**
     * Returns the amount of pages.
     */
    override fun numberOfPages(viewPager: BetterViewPager): Int = viewModels.size

    /**
     * Prepares an [EventsPageViewHolder] in order to show new data.
     */
    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        index: Int,
    ) {
        // An index with no view model leaves the holder untouched.
        val groupViewModel = viewModels.getOrNull(index) ?: return
        // The cast holds because viewHolderForItemView always creates EventsPageViewHolder.
        val eventsPageViewHolder = viewHolder as EventsPageViewHolder

        eventsPageViewHolder.apply {
            // Holders are reused for other groups, so every callback is wired again each time a
            // page is prepared.
            dataSource = this@CalendarViewImpl.dataSource
            delegate = this@CalendarViewImpl.delegate
            onNavigateToGroupButtonClicked = { group ->
                navigateToGroupOnTimeline(group)
            }
            onScrolledListener = onChildScrolledListener
            // When a holder is about to be reused it stores its state under its group id,
            // replacing any earlier entry for that id.
            onPrepareForReuse = { groupId, savedState ->
                savedInstanceByGroupId = savedInstanceByGroupId + (groupId to savedState)
            }

            // The saved state for this group is restored, or null when the group was never shown
            // before.
            updateWith(groupViewModel, savedInstanceByGroupId[groupViewModel.group.id])
        }
    }

    /**
     * Creates the [EventsPageViewHolder] for the given [view].
     */
    override fun viewHolderForItemView(
        viewPager: BetterViewPager,
        view: View,
        viewType: Int,
    ): EventsPageViewHolder = EventsPageViewHolder(view)

    /**
     * Updates an [EventsPageViewHolder] with the new view model
     * of the change in [payloads].
     */
    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        index: Int,
        payloads: List<Any>,
    ) {
        // Expects at least one payload, the last being the newest Change built by
        // DiffUtilCallback.getChangePayload, so that only the new view model needs to be applied.
        val change = payloads.last() as Change<*>
        // newData holds the newest view model for this page; its type is erased in the Change, so
        // it is cast back.
        val newViewModel = change.newData as GroupWithEventsViewModel

        (viewHolder as EventsPageViewHolder).updateWith(newViewModel)
    }

    // endregion

    // region Listener helpers

    companion object {
        /**
         * Each static handler receives the view explicitly and forwards the click to its delegate.
         */
        @JvmStatic
        fun handleGroupTitleClick(impl: CalendarViewImpl, view: View) =
            impl.delegate.onGroupTitleClicked()

        @JvmStatic
        fun handleNotificationCenterClick(impl: CalendarViewImpl, view: View) =
            impl.delegate.onNotificationCenterButtonClicked()

        @JvmStatic
        fun handleProfileButtonClick(impl: CalendarViewImpl, view: View) =
            impl.delegate.onUserProfileButtonClicked()

        /**
         * Acts as a toggle: when the first tab is already selected the profile opens, otherwise
         * the first tab is scrolled to and selected.
         */
        @JvmStatic
        fun handleProfileOrFirstTabClick(impl: CalendarViewImpl, view: View) {
            if (impl.binding.groupsTabLayout.selectedPosition == 0) {
                impl.delegate.onUserProfileButtonClicked()
            } else {
                impl.binding.groupsTabLayout.scrollToAndSelectTab(0)
            }
        }

        @JvmStatic
        fun handleCreateEventClick(impl: CalendarViewImpl, view: View) =
            impl.delegate.onCreateEventButtonClicked()

        @JvmStatic
        fun handleEventCreatedResult(impl: CalendarViewImpl, result: ActivityResult) {
            // A missing extra, malformed JSON (its exception is printed) or a null parse result
            // all end the handler without notifying the delegate.
            val createdEvent = result.data?.getStringExtra("eventCreatedOrUpdated")?.let { json ->
                try {
                    getMoshi().adapter(Event::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } ?: return

            // The delegate is called directly when it is assigned; otherwise the call is posted
            // 100 ms later on this view.
            if (impl::delegate.isInitialized) {
                impl.delegate.onEventCreated(createdEvent)
            } else {
                // The delegate may not have been set yet, so try again shortly
                impl.postDelayed(100L) {
                    impl.delegate.onEventCreated(createdEvent)
                }
            }
        }

        @JvmStatic
        fun handleEventDetailResult(impl: CalendarViewImpl, result: ActivityResult) {
            // Same decoding as for a created event, but it reads the "updatedEvent" extra.
            val updatedEvent = result.data?.getStringExtra("updatedEvent")?.let { json ->
                try {
                    getMoshi().adapter(Event::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } ?: return

            // Same delegate check and 100 ms retry as handleEventCreatedResult, reporting an
            // update instead of a creation.
            if (impl::delegate.isInitialized) {
                impl.delegate.onEventUpdated(updatedEvent)
            } else {
                // The delegate may not have been set yet, so try again shortly
                impl.postDelayed(100L) {
                    impl.delegate.onEventUpdated(updatedEvent)
                }
            }
        }

        /**
         * The handler that shows or hides the [binding.subtitleTextView] 4 seconds after its
         * last call, depending on whether the selected group has unapproved members.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun createSubtitleHideHandler(impl: CalendarViewImpl): () -> Unit =
            debounceHandler(4000L, impl.donkeyActivity, CalendarViewFunction0(impl, 3) as () -> Unit)

        /**
         * The three steps skipped while the pager was moving are run here: elevation first, then
         * the create button with animation, then tabs, sticky item and pages.
         */
        @JvmStatic
        fun refreshAfterPageScroll(impl: CalendarViewImpl) {
            impl.updateElevation()
            impl.updateCreateEventButton(animated = true)
            impl.updateTabsAndViewPagerAndStickyHomeGroup()
        }

        /**
         * Chooses one of three actions: jump to the first tab when another group is selected,
         * refresh when the default group is already at its top, otherwise scroll back to the top.
         */
        @JvmStatic
        fun handleMainTabReselected(impl: CalendarViewImpl) {
            val selectedViewModel = impl.dataSource.selectedViewModel() ?: return
            // With no current holder the page counts as scrolled to the top.
            val isScrolledToTop = impl.currentViewHolder?.isScrolledToTop ?: true

            // Example: reselecting while a non-default group is shown selects tab 0 instead of
            // refreshing.
            if (!selectedViewModel.isDefaultGroup) {
                impl.binding.groupsTabLayout.scrollToAndSelectTab(0)
            } else if (isScrolledToTop) {
                impl.currentViewHolder?.manuallyPullToRefreshIfPossible()
            } else {
                // The app bar is expanded with animation before the list scrolls, and the
                // elevation is recomputed afterwards.
                impl.binding.appBarLayout.setExpanded(true, true)
                impl.currentViewHolder?.scrollToTop()
                impl.updateElevation()
            }
        }

        @JvmStatic
        fun updateSubtitleVisibility(impl: CalendarViewImpl) {
            // The subtitle ends up visible only when the selected group has unapproved members;
            // with no selection nothing happens.
            val selectedViewModel = impl.dataSource.selectedViewModel() ?: return
            impl.toggleSubtitleVisibilityAnimatedIfNeeded(
                shouldBeVisible = selectedViewModel.group.hasUnapprovedMembers
            )
        }

        /**
         * Recomputes elevation from the current page's scroll position.
         */
        @JvmStatic
        fun updateElevationAfterScroll(impl: CalendarViewImpl) = impl.updateElevation()

        @JvmStatic
        fun selectViewModelAtIndex(impl: CalendarViewImpl, position: Int) {
            // An out-of-range tab position is ignored; otherwise the delegate is told first and
            // the pager then scrolls to that page with animation.
            impl.viewModels.getOrNull(position)?.let { viewModel ->
                impl.delegate.onViewModelSelected(viewModel)
                impl.binding.groupEventsViewPager.scrollToPageAtIndex(position, true)
            }
        }

        /**
         * A tap on a tab's title has the same effect as a tap on the toolbar title, whatever the
         * position.
         */
        @JvmStatic
        fun handleTabGroupTitleClick(impl: CalendarViewImpl, position: Int) =
            impl.delegate.onGroupTitleClicked()
    }

    // endregion
}
