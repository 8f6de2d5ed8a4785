/*
 * Drives the home screen of groups and posts: a toolbar, a strip of group tabs, a sticky
 * home-church item and a horizontal pager with one page of posts per group. All state is read from
 * dataSource and user actions go to delegate, so both must be assigned before onCreate, which ends
 * by calling updateUI. updateUI refreshes the toolbar, buttons and elevation, then diffs the
 * pager's pages against the mirrored viewModels list with DiffUtilCallback. The pager reads its
 * pages back through this class as its DataSource and reports scrolling and selection to it as its
 * Delegate. Several updates are skipped while the pager is moving, or wait for its next layout,
 * before they touch the current page.
 */
package app.quanonex.church.main.mychurch

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.screenWidthInPixels
import app.quanonex.church.common.extension.android.statusBarHeight
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setScrollFlags
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.ViewPagerScrollFunction
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewMyChurchBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.feed.detail.FeedDetailActivity
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.attendancesSheet.EventAttendancesSheet
import app.quanonex.church.main.giving.DonationType
import app.quanonex.church.main.grouptabslayout.CreateGroupTabViewModel
import app.quanonex.church.main.grouptabslayout.DiscoverTabViewModel
import app.quanonex.church.main.grouptabslayout.mapToGroupTabViewModel
import app.quanonex.church.main.grouptabslayout.mapToGroupTabViewModels
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.getToolbarSubtitle
import app.quanonex.church.model.hasUnapprovedMembers
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.post.Post
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.creatorName
import app.quanonex.church.post.hasSharedPost
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.discover.DiscoverContextSupplier
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

/**
 * Acts as the pager's data source and delegate, so page count, page binding and scroll callbacks
 * all go through the viewModels list kept here.
 */
class MyChurchViewImpl @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr), MyChurchView,
  BetterViewPager.DataSource,
  BetterViewPager.Delegate {

  /**
   * Pages keep their identity by group id and count as changed when selection, latest post date,
   * posts or refresh state differ. For example, a group that gets a newer mostRecentPostDate keeps
   * its page but gets a Change payload instead of being removed and re-inserted.
   */
  class DiffUtilCallback(
    private var oldItems: List<GroupWithPostsViewModel>,
    private var newItems: List<GroupWithPostsViewModel>
  ) : BetterDiffCallback<GroupWithPostsViewModel>(oldItems, newItems) {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldViewModel = oldItems.getOrNull(oldItemPosition)
      val newViewModel = newItems.getOrNull(newItemPosition)
      return (oldViewModel?.group?.id == newViewModel?.group?.id)
    }

    /**
     * posts is compared with ==, so whether a page counts as changed depends on the equals of the
     * posts list and its elements.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldViewModel = oldItems.getOrNull(oldItemPosition)
      val newViewModel = newItems.getOrNull(newItemPosition)
      return (oldViewModel?.isSelected == newViewModel?.isSelected) &&
          (oldViewModel?.group?.mostRecentPostDate == newViewModel?.group?.mostRecentPostDate) &&
          (oldViewModel?.posts == newViewModel?.posts) &&
          (oldViewModel?.isRefreshing == newViewModel?.isRefreshing)
    }

    /**
     * Out-of-range positions give a null payload; otherwise both old and new view models travel to
     * the payload bind as a Change.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
      val oldViewModel = oldItems.getOrNull(oldItemPosition) ?: return null
      val newViewModel = newItems.getOrNull(newItemPosition) ?: return null
      return Change(oldViewModel, newViewModel)
    }
  }

  /**
   * Inflated with attachToRoot set to true, so the layout's views become children of this view as
   * soon as it is constructed.
   */
  private val binding = ViewMyChurchBinding.inflate(layoutInflater, this, true)
  /**
   * Built lazily on its first use in updateToolbar, so the same instance is reused for every later
   * call.
   */
  private val hideToolbarSubtitleTextViewHandler: () -> Unit by lazy(MyChurchViewSupplier<() -> Unit>(this, 2))

  /**
   * Read by onCreate through updateUI and by every page bind; reading it before it is assigned
   * throws.
   */
  override lateinit var dataSource: MyChurchView.DataSource
  override lateinit var delegate: MyChurchView.Delegate

  /**
   * Mirror of the pages the pager was last told about. Position lookups (binding, selection, tab
   * taps) read this list instead of dataSource, so they match what is on screen while a diff is
   * pending.
   */
  private val viewModels = mutableListOf<GroupWithPostsViewModel>()

  /**
   * The same listener object is handed to every page holder in prepareViewHolderForDisplay.
   */
  private var onChildScrolledListener: (RecyclerView, Int, Int) -> Unit = ViewPagerScrollFunction(this, 1)
  /**
   * Keyed by group id, so a page gets its own saved state back even after its position changes.
   * saveInstanceState replaces the whole map, and a second save for the same id overwrites the
   * first.
   */
  private var savedInstanceByGroupId: Map<String, Parcelable?> = emptyMap()

  /**
   * Both sheets are created only when they are first used, from the view's context.
   */
  private val shareSheet: ShareSheet by lazy(DiscoverContextSupplier<ShareSheet>(context, 1))
  private val eventAttendancesSheet: EventAttendancesSheet by lazy(DiscoverContextSupplier<EventAttendancesSheet>(context, 2))

  /**
   * Every page uses the same layout, so the pager needs only one view type.
   */
  override fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int): Int {
    return R.layout.viewpager_mychurch_page
  }

  override fun viewHolderForItemView(
    viewPager: BetterViewPager,
    itemView: View,
    viewType: Int
  ): PostsPageViewHolder {
    return PostsPageViewHolder(itemView)
  }

  /**
   * A full bind: it wires every callback onto the holder, then passes the group's saved state, if
   * any, to updateWith. A position past the end of viewModels leaves the holder untouched.
   */
  override fun prepareViewHolderForDisplay(
    viewPager: BetterViewPager,
    viewHolder: BetterViewPager.ViewHolder,
    position: Int
  ) {
    val viewModel = viewModels.getOrNull(position) ?: return
    (viewHolder as PostsPageViewHolder).apply {
      dataSource = this@MyChurchViewImpl.dataSource
      delegate = this@MyChurchViewImpl.delegate
      onNavigateToGroupButtonClicked = this@MyChurchViewImpl::navigateToGroupOnTimeline
      onAttendeesButtonClicked = MyChurchPairFunction(this@MyChurchViewImpl, 0)
      onLikePostButtonLongClicked = this@MyChurchViewImpl::showLikeSelector
      onSharePostButtonClicked = this@MyChurchViewImpl::showShareSheet
      onScrolledListener = onChildScrolledListener
      onPrepareForReuse = MyChurchPairFunction(this@MyChurchViewImpl, 1)
      updateWith(viewModel, savedInstanceByGroupId[viewModel.group.id])
    }
  }

  override fun prepareViewHolderForDisplay(
    viewPager: BetterViewPager,
    viewHolder: BetterViewPager.ViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    // Payload updates expect a non-empty list of Changes from getChangePayload, oldest first (several
    // queue up before the pager's next layout); last() throws on an empty list, and the page rebinds
    // from the newest one's newData without a saved instance.
    val viewModel = (payloads.last() as Change<*>).newData as GroupWithPostsViewModel
    (viewHolder as PostsPageViewHolder).updateWith(viewModel)
  }

  /**
   * Counts pages from the mirrored list, not from dataSource, so the count agrees with the last
   * diff.
   */
  override fun numberOfPages(viewPager: BetterViewPager): Int {
    return viewModels.size
  }

  /**
   * A selected position past the end of the list leaves the toolbar as it was.
   */
  override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
    val viewModel = viewModels.getOrNull(position) ?: return
    updateToolbar(viewModel)
  }

  override fun onPageScrolled(
    viewPager: BetterViewPager,
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  ) {
    // The sticky item counts as selected while the nearest page is the first one. For example,
    // position 0 with offset 0.4 rounds to 0, so it is selected; offset 0.6 rounds to 1, so it is
    // not. A settled pager (offset 0) leaves it unchanged.
    if (positionOffset > 0) {
      val normalizedIndex = (position + positionOffset).roundToInt()
      binding.stickyMyChurchGroupItemView.updateIsSelected(normalizedIndex == 0, true)
    }
    binding.groupsTabLayout.onScrollPositionUpdated(position, positionOffset)
  }

  /**
   * Swipe-to-refresh on the current page is turned on only while the pager is idle, so a vertical
   * pull cannot start during a horizontal swipe.
   */
  override fun onPageScrollStateChanged(viewPager: BetterViewPager, state: Int) {
    binding.groupsTabLayout.onScrollStateUpdated(state, viewPager.currentPage)
    currentViewHolder?.updateIsSwipeToRefreshEnabled(isViewPagerStateIdle)
    if (isViewPagerStateIdle) {
      onUiThread(MyChurchViewSupplier<Unit>(this, 5))
    }
  }

  /**
   * The toolbar, tabs, sticky item and pager are excluded, so the automatic transition animates
   * only the other views, such as the button row, and never the paging content.
   */
  private fun beginDelayedTransition() {
    val transition = ParallelAutoTransition()
        .excludeTarget(binding.toolbar, true)
        .excludeTarget(binding.groupsTabLayout, true)
        .excludeTarget(binding.stickyMyChurchGroupItemView, true)
        .excludeTarget(binding.viewPager, true)
    beginDelayedTransition(transition)
  }

  /**
   * These getters read again on every access. Nothing is cached, so each update sees the current
   * dataSource and pager state.
   */
  private val canSeeGroups: Boolean get() = dataSource.canSeeGroups()

  private val currentViewHolder: PostsPageViewHolder? get() {
    return binding.viewPager.currentViewHolder as? PostsPageViewHolder
  }

  private val isLoadingGroups: Boolean get() = dataSource.isLoadingGroups()

  private val isViewPagerStateIdle: Boolean get() = binding.viewPager.isScrollStateIdle

  /**
   * Group tabs come first in the tab list and in page order, so a page's index in viewModels is
   * also its tab index.
   */
  private fun navigateToGroupOnTimeline(groupId: String) {
    val tabIndex = viewModels.indexOfFirst { it.group.id == groupId }
    binding.groupsTabLayout.scrollToAndSelectTab(tabIndex)
  }

  /**
   * The app bar and status bar get the same elevation. It is shown only while the current page can
   * scroll up, meaning content sits under the bar. forceRemove zeroes it, for example while
   * jumping back to the top.
   */
  private fun updateElevation(forceRemove: Boolean = false) {
    val elevation = if (currentViewHolder?.canScrollUp == true && !forceRemove) {
      dimen(R.dimen.appBarLayout_elevation).toFloat()
    } else 0f
    binding.appBarLayout.elevation = elevation
    binding.statusBarView.elevation = elevation
  }

  /**
   * Nothing changes while the pager or the current page list is scrolling, so the buttons never
   * re-layout mid-gesture; onPageScrollSettled calls this again with animation. The local
   * viewModels is dataSource's list, not the field. The create-group button needs permission, at
   * least two groups, and the default group both selected and set as default.
   */
  private fun updateCreatePostAndGroupButton(animated: Boolean = false) {
    if (!isViewPagerStateIdle || currentViewHolder?.isScrollStateIdle == false) return
    val viewModels = dataSource.viewModels()
    val viewModel = dataSource.selectedViewModel() ?: return
    if (animated) beginDelayedTransition()
    val createGroupViewIsVisible = (viewModel.isDefaultGroup && viewModel.isSelected)
    val shouldShowCreateGroupButton = dataSource.canCreateGroups() && viewModels.size > 1 && createGroupViewIsVisible
    binding.myChurchButtonsContainer.isVisible = viewModel.canCreatePosts
    // The create-post button gets 0dp width when it shares the row with the create-group button;
    // otherwise it takes the full width.
    binding.createPostButton.layoutWidth = if (shouldShowCreateGroupButton) dp(0) else ViewGroup.LayoutParams.MATCH_PARENT
    // On narrow screens the PDF button makes room for the create group button
    binding.createPostWithPdfButton.isVisible = !shouldShowCreateGroupButton || screenWidthInPixels > 720
    // When shouldShowCreateGroupButton is false the PDF button always shows. When it is true, the
    // PDF button shows only above 720 pixels, for example on a 1080-pixel-wide screen but not on a
    // 720-pixel-wide one.
    binding.createGroupButton.isVisible = shouldShowCreateGroupButton
  }

  /**
   * An empty group list is treated as still awaiting approval. The button hides only when the user
   * also cannot see groups, and the badge needs both groups and unread notifications. INVISIBLE
   * keeps their space in the toolbar.
   */
  private fun updateNotificationButton() {
    val isAwaitingApproval = dataSource.viewModels().isEmpty()
    val hasUnreadNotifications = dataSource.hasUnreadNotifications()
    binding.notificationCenterButton.setImageDrawable(when (hasUnreadNotifications) {
      true -> drawable(R.drawable.il_notification)
      false -> drawable(R.drawable.il_notification_inactive)
    })
    binding.notificationCenterButton.visibility = if (!canSeeGroups && isAwaitingApproval) {
      View.INVISIBLE
    } else View.VISIBLE
    binding.unreadNotificationsBadgeView.visibility = if (!isAwaitingApproval && hasUnreadNotifications) {
      View.VISIBLE
    } else View.INVISIBLE
  }

  /**
   * The search button stays visible if either condition lets the user reach groups. It is hidden
   * only when groups are not visible and the list is empty.
   */
  private fun updateSearchButton() {
    val isAwaitingApproval = dataSource.viewModels().isEmpty()
    val showSearchButton = canSeeGroups || !isAwaitingApproval
    binding.searchButton.isInvisible = !showSearchButton
  }

  /**
   * Does nothing while the pager is moving; onPageScrollSettled calls this again, so the newest
   * dataSource state is applied once it settles.
   */
  private fun updateTabsAndViewPagerAndStickyHomeGroup() {
    if (!binding.viewPager.isScrollStateIdle) return

    val shouldShowPublicGroups = dataSource.canCreateGroups()
    val selectedViewModel = dataSource.selectedViewModel()
    val newPageViewModels = dataSource.viewModels()
    // A snapshot copy, so that replacing the viewModels field during notifyDataSetChanged cannot
    // change the old list the diff reads.
    val oldPageViewModels = viewModels.toList()
    val myChurchGroupViewModel = newPageViewModels.firstOrNull { it.group.isMyChurch }

    // Counts the trailing non-group tabs: Discover always, and Create only when groups can be
    // created.
    val tabsCount = when (shouldShowPublicGroups) {
      true -> 2
      false -> 1
    }
    // The sticky item appears only when a home-church group exists and all tabs together would
    // scroll. For example, 4 groups plus 2 trailing tabs asks isScrollable(6).
    val isScrollable = myChurchGroupViewModel != null && binding.groupsTabLayout.isScrollable(newPageViewModels.size + tabsCount)
    val groupTabViewModels = when {
      newPageViewModels.isEmpty() -> emptyList()
      // Group tabs are listed first and the Discover and Create tabs are appended after them,
      // which keeps tab indices equal to page indices.
      shouldShowPublicGroups -> newPageViewModels.mapToGroupTabViewModels(isScrollable) + DiscoverTabViewModel() + CreateGroupTabViewModel()
      else -> newPageViewModels.mapToGroupTabViewModels(isScrollable) + DiscoverTabViewModel()
    }
    // The page the pager currently shows, looked up in the old list, is compared with dataSource's
    // selection by group id. When they match, no scroll is scheduled; when both are null they also
    // count as matching.
    val oldSelectedViewModel = oldPageViewModels.getOrNull(binding.viewPager.currentPage)
    val facebookLoginGoneDirty = (selectedViewModel?.group?.id == oldSelectedViewModel?.group?.id)

    binding.activityIndicator.isVisible = isLoadingGroups && newPageViewModels.isEmpty()
    binding.stickyMyChurchGroupItemView.isInvisible = !isScrollable
    binding.stickyMyChurchGroupItemView.updateWith(myChurchGroupViewModel?.mapToGroupTabViewModel(false))
    binding.groupsTabLayout.isVisible = canSeeGroups
    binding.groupsTabLayout.notifyDataChanged(groupTabViewModels)
    binding.viewPager.isVisible = canSeeGroups
    binding.viewPager.notifyDataSetChanged(
      DiffUtilCallback(oldPageViewModels, newPageViewModels),
      updateData = MyChurchListSupplier(this, newPageViewModels, 0)
    )

    if (!facebookLoginGoneDirty) {
      // Scroll to the selected page once the view pager has been laid out
      val newIndex = newPageViewModels.indexOf(selectedViewModel)
      // One-shot listener: it removes itself on the first layout, so the scroll to newIndex
      // happens once, after the diff has been laid out, and without animation.
      binding.viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          view.removeOnLayoutChangeListener(this)
          binding.viewPager.scrollToPageAtIndex(newIndex, false)
        }
      })
    }
  }

  /**
   * A null view model leaves the toolbar as it was. The subtitle turns coral only for editors of a
   * group with unapproved members. Whenever the subtitle ends up visible, the handler is called
   * again.
   */
  private fun updateToolbar(viewModel: GroupWithPostsViewModel?) {
    viewModel?.group?.let { group ->
      val subtitle = group.getToolbarSubtitle(context)
      binding.titleTextView.text = group.name
      binding.subtitleTextView.text = subtitle
      binding.subtitleTextView.setTextColor(color(when {
        group.canEdit && group.hasUnapprovedMembers -> R.color.coral
        else -> R.color.text
      }))
      binding.subtitleTextView.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
      if (binding.subtitleTextView.isVisible) {
        hideToolbarSubtitleTextViewHandler()
      }
    }
  }

  /**
   * The visibility is changed only when it differs from the wanted state, so repeated calls do not
   * trigger an extra layout.
   */
  private fun toggleSubtitleVisibilityAnimatedIfNeeded(isVisible: Boolean) {
    onUiThread {
      val isSubtitleVisible = binding.subtitleTextView.visibility == View.VISIBLE
      if (isSubtitleVisible == isVisible) return@onUiThread
      binding.subtitleTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
  }

  /**
   * The like selector is anchored just below the app bar's bottom edge, at its y plus its height,
   * so it is not drawn under the bar.
   */
  private fun showLikeSelector(likeButton: LikeButton, post: Post) {
    binding.likeSelectorView.onLikeSelected = MyChurchPostFunction(this, post, 2)
    binding.likeSelectorView.show(likeButton, binding.appBarLayout.y + binding.appBarLayout.height)
  }

  /**
   * For a restricted group or a post with no creator id, the description is the default text
   * followed by the group name; otherwise it is formatted with the creator's name and the group
   * name. A post that already shares another post gets no target groups.
   */
  private fun showShareSheet(group: Group, post: Post) {
    shareSheet.apply {
      description = when {
        group.isRestricted || post.creatorId == null -> this@MyChurchViewImpl.getString(R.string.sharePost_description_default) + " ${group.name}"
        else -> this@MyChurchViewImpl.getString(
          R.string.sharePost_description,
          post.creatorName(this@MyChurchViewImpl.context),
          group.name
        )
      }
      onShareInGroupSelected = MyChurchPostFunction(this@MyChurchViewImpl, post, 1)
      groups = when {
        post.hasSharedPost -> emptyList()
        else -> this@MyChurchViewImpl.dataSource.groupsWithPermissionToCreatePosts()
      }
      shareUrl = this@MyChurchViewImpl.dataSource.sharePostUrl(post)
      show()
    }
  }

  /**
   * Suspends until the donation dialog shown over the hosting activity returns its result.
   */
  override suspend fun chooseDonationType(fundraiserName: String): DonationType? {
    return Dialogs.showChooseDonationDialog(activity, fundraiserName)
  }

  override fun navigateToFeedDetailPage(controllerPreparationHandler: (Any) -> Unit) {
    donkeyActivity.startActivity(FeedDetailActivity::class, controllerPreparationHandler, ModalPushActivityTransition)
  }

  /**
   * The scroll flags let the toolbar collapse and snap only while groups are visible; otherwise it
   * is pinned. The sub-updates run after the container visibility is set, and the tab and pager
   * diff runs last.
   */
  override fun updateUI(animated: Boolean) {
    if (animated) beginDelayedTransition()
    binding.toolbar.setScrollFlags(
      if (canSeeGroups) {
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
            AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
      } else AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    )
    binding.groupsAndButtonsContainer.isVisible = canSeeGroups
    binding.unapprovedView.isVisible = !canSeeGroups
    updateToolbar(dataSource.selectedViewModel())
    updateNotificationButton()
    updateSearchButton()
    updateCreatePostAndGroupButton()
    updateElevation()
    updateTabsAndViewPagerAndStickyHomeGroup()
  }

  /**
   * Each notification hands its work to onUiThread together with its arguments, so the page and
   * sheet updates happen there.
   */
  override fun notifyPostsUpdated(groupId: String) {
    onUiThread(MyChurchArgSupplier(0, this, groupId))
  }

  override fun notifyEventAttendancesUpdated(sharedEvent: SharedEvent, eventAttendances: List<EventAttendance>) {
    onUiThread(MyChurchListSupplier(this, eventAttendances, 1))
  }

  override fun notifyPostCreating() {
    onUiThread(MyChurchViewSupplier<Unit>(this, 7))
  }

  override fun notifyUnreadPostsUpdated() {
    onUiThread(MyChurchViewSupplier<Unit>(this, 6))
  }

  /**
   * All listeners are wired before updateUI(false), so the first render already has working taps,
   * pager callbacks and the data source set on the pager.
   */
  override fun onCreate() {
    super.onCreate()

    binding.titlesContainer.setOnClickListener(MyChurchViewClickListener(this, 0))
    binding.notificationCenterButton.setOnClickListener(MyChurchViewClickListener(this, 5))
    binding.searchButton.setOnClickListener(MyChurchViewClickListener(this, 6))
    binding.profileButton.setOnClickListener(MyChurchViewClickListener(this, 7))

    binding.stickyMyChurchGroupItemView.setOnClickListener(MyChurchViewClickListener(this, 8))
    binding.groupsTabLayout.apply {
      stickyMyChurchGroupView = binding.stickyMyChurchGroupItemView
      onTabSelected = MyChurchIntFunction(this@MyChurchViewImpl, 0)
      onTabReselected = MyChurchIntFunction(this@MyChurchViewImpl, 1)
      onDiscoverTabSelected = MyChurchViewSupplier<Unit>(this@MyChurchViewImpl, 0)
      onCreateTabSelected = MyChurchViewSupplier<Unit>(this@MyChurchViewImpl, 1)
    }

    binding.viewPager.apply {
      // The pager gets an 8dp gap between pages.
      setPageMargin(this@MyChurchViewImpl.dp(8))
      reduceDragSensitivity()
      dataSource = this@MyChurchViewImpl
      delegate = this@MyChurchViewImpl
    }

    binding.createPostButton.apply {
      clipToOutline = true
      setOnClickListener(MyChurchViewClickListener(this@MyChurchViewImpl, 1))
    }
    binding.createPostWithPdfButton.setOnClickListener(MyChurchViewClickListener(this, 2))
    binding.createPostWithMediaButton.setOnClickListener(MyChurchViewClickListener(this, 3))
    binding.createGroupButton.setOnClickListener(MyChurchViewClickListener(this, 4))

    // statusBarHeight is applied once the view has a layout: right away if it is already laid out
    // with none pending, otherwise on the next layout. Both branches apply the same three
    // settings: status bar view height, app bar top margin and pager bottom margin.
    if (!isLaidOut || isLayoutRequested) {
      addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          view.removeOnLayoutChangeListener(this)
          val statusBarHeight = this@MyChurchViewImpl.statusBarHeight
          binding.statusBarView.layoutHeight = statusBarHeight
          binding.appBarLayout.setMarginTop(statusBarHeight)
          binding.viewPager.setMarginBottom(statusBarHeight)
        }
      })
    } else {
      val statusBarHeight = this@MyChurchViewImpl.statusBarHeight
      binding.statusBarView.layoutHeight = statusBarHeight
      binding.appBarLayout.setMarginTop(statusBarHeight)
      binding.viewPager.setMarginBottom(statusBarHeight)
    }

    updateUI(false)
  }

  /**
   * Hands the reselection to onUiThread; handleMainTabReselected holds the steps taken.
   */
  fun onMainTabReselected() {
    onUiThread(MyChurchViewSupplier<Unit>(this, 8))
  }

  companion object {
    // The listeners of this view hand their events in here, see MyChurchViewClickListener,
    // MyChurchViewSupplier, MyChurchIntFunction, MyChurchListSupplier, MyChurchPairFunction,
    // MyChurchPostFunction and MyChurchArgSupplier.

    @JvmStatic
    fun createShareSheet(context: Context) = ShareSheet(context)

    @JvmStatic
    fun createEventAttendancesSheet(context: Context) = EventAttendancesSheet(context)

    @JvmStatic
    fun onGroupTitleClicked(view: MyChurchViewImpl, clickedView: View) = view.delegate.onGroupTitleClicked()

    @JvmStatic
    fun onCreatePostClicked(view: MyChurchViewImpl, clickedView: View) = view.delegate.onCreatePostButtonClicked()

    @JvmStatic
    fun onCreatePostWithPdfClicked(view: MyChurchViewImpl, clickedView: View) =
      view.delegate.onCreatePostWithPdfButtonClicked()

    @JvmStatic
    fun onCreatePostWithMediaClicked(view: MyChurchViewImpl, clickedView: View) =
      view.delegate.onCreatePostWithMediaButtonClicked()

    @JvmStatic
    fun onCreateGroupClicked(view: MyChurchViewImpl, clickedView: View) = view.delegate.onCreateGroupButtonClicked()

    @JvmStatic
    fun onNotificationCenterClicked(view: MyChurchViewImpl, clickedView: View) =
      view.delegate.onNotificationCenterButtonClicked()

    @JvmStatic
    fun onSearchClicked(view: MyChurchViewImpl, clickedView: View) = view.delegate.onSearchButtonClicked()

    @JvmStatic
    fun onUserProfileClicked(view: MyChurchViewImpl, clickedView: View) = view.delegate.onUserProfileButtonClicked()

    /**
     * Tapping the sticky home item opens the profile when the first tab is already selected;
     * otherwise it selects the first tab.
     */
    @JvmStatic
    fun onStickyMyChurchGroupClicked(view: MyChurchViewImpl, clickedView: View) = with(view) {
      when (binding.groupsTabLayout.selectedPosition) {
        0 -> delegate.onUserProfileButtonClicked()
        else -> binding.groupsTabLayout.scrollToAndSelectTab(0)
      }
    }

    @JvmStatic
    fun onDiscoverTabSelected(view: MyChurchViewImpl) = view.delegate.onDiscoverButtonClicked()

    @JvmStatic
    fun onCreateTabSelected(view: MyChurchViewImpl) = view.delegate.onCreateGroupButtonClicked()

    /**
     * An index past the end of the group pages does nothing. Otherwise the delegate hears about
     * the selection first, and then the pager animates to that page.
     */
    @JvmStatic
    fun onTabSelected(view: MyChurchViewImpl, index: Int) = with(view) {
      val viewModel = viewModels.getOrNull(index)
      if (viewModel != null) {
        delegate.onViewModelSelected(viewModel)
        binding.viewPager.scrollToPageAtIndex(index, true)
      }
    }

    @JvmStatic
    fun onTabReselected(view: MyChurchViewImpl, index: Int) = view.delegate.onGroupTitleClicked()

    /**
     * Wraps the work in debounceHandler with a 4_000L interval, tied to donkeyActivity.
     */
    @JvmStatic
    fun createHideToolbarSubtitleHandler(view: MyChurchViewImpl): () -> Unit =
      debounceHandler(4_000L, view.donkeyActivity, MyChurchViewSupplier<Unit>(view, 4))

    /**
     * After the wait, the subtitle stays visible only when the selected group has unapproved
     * members; otherwise it is hidden.
     */
    @JvmStatic
    fun hideToolbarSubtitleIfNeeded(view: MyChurchViewImpl) = with(view) {
      val viewModel = dataSource.selectedViewModel()
      if (viewModel != null) {
        toggleSubtitleVisibilityAnimatedIfNeeded(viewModel.group.hasUnapprovedMembers)
      }
    }

    @JvmStatic
    fun updateElevationOnUiThread(view: MyChurchViewImpl) = view.updateElevation()

    @JvmStatic
    fun callChildScrolled(view: MyChurchViewImpl, recyclerView: RecyclerView, dx: Int, dy: Int) =
      view.onUiThread(MyChurchViewSupplier<Unit>(view, 3))

    /**
     * Runs when the pager settles: first elevation, then the animated button update, then the tab
     * and pager diff that was skipped while the pager was moving.
     */
    @JvmStatic
    fun onPageScrollSettled(view: MyChurchViewImpl) = with(view) {
      updateElevation(forceRemove = false)
      updateCreatePostAndGroupButton(animated = true)
      updateTabsAndViewPagerAndStickyHomeGroup()
    }

    @JvmStatic
    fun onUnreadPostsUpdated(view: MyChurchViewImpl) = view.updateNotificationButton()

    /**
     * Clears the list and refills it, so the same list instance stays in place.
     */
    @JvmStatic
    fun replaceViewModels(view: MyChurchViewImpl, newViewModels: List<GroupWithPostsViewModel>) {
      view.viewModels.clear()
      view.viewModels.addAll(newViewModels)
    }

    @JvmStatic
    fun updateEventAttendances(view: MyChurchViewImpl, eventAttendances: List<EventAttendance>) =
      view.eventAttendancesSheet.notifyDataChanged(eventAttendances, false)

    /**
     * The sheet opens at once with an empty list and true as the second argument.
     * updateEventAttendances later fills it with the real attendances and false.
     */
    @JvmStatic
    fun onAttendeesButtonClicked(view: MyChurchViewImpl, post: Post, sharedEvent: SharedEvent) = with(view) {
      delegate.onAttendeesButtonClicked(post, sharedEvent)
      eventAttendancesSheet.onUserClicked = MyChurchPostFunction(view, post, 0)
      eventAttendancesSheet.notifyDataChanged(emptyList(), true)
      eventAttendancesSheet.show()
    }

    @JvmStatic
    fun onAttendeeClicked(view: MyChurchViewImpl, post: Post, user: MinimalUser) = view.delegate.onUserClicked(post, user)

    /**
     * Adds to the map by building a new one, so a page's state is stored under its group id and
     * replaces any earlier entry for that id.
     */
    @JvmStatic
    fun saveInstanceState(view: MyChurchViewImpl, groupId: String, instance: Parcelable?) = with(view) {
      eventAttendancesSheet.onUserClicked = null
      savedInstanceByGroupId = savedInstanceByGroupId + (groupId to instance)
    }

    @JvmStatic
    fun onShareInGroupSelected(view: MyChurchViewImpl, post: Post, selectedGroup: Group) =
      view.delegate.onSharePostInGroupClicked(selectedGroup, post)

    @JvmStatic
    fun onLikeSelected(view: MyChurchViewImpl, post: Post, likeType: LikeType) = view.delegate.onLikeButtonClicked(post, likeType)

    /**
     * Only an update for the selected group's posts is applied, and only while the pager is idle;
     * other updates are dropped here.
     */
    @JvmStatic
    fun updatePostsIfSelected(view: MyChurchViewImpl, groupId: String) {
      with(view) {
        if (!isViewPagerStateIdle) return
        val viewModel = dataSource.selectedViewModel() ?: return
        if (viewModel.group.id == groupId) {
          // Without a current holder, the update waits for the next pager layout, shows the view
          // model of that moment (a later update may have replaced this one) and unregisters itself.
          if (currentViewHolder == null) {
            // The currentPage hasn't been laid out yet, so we'll need to wait for that to happen, before reloading the data
            binding.viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
              override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
              ) {
                view.removeOnLayoutChangeListener(this)
                dataSource.selectedViewModel()?.let { currentViewHolder?.updateWith(it) }
              }
            })
          } else {
            currentViewHolder?.updateWith(viewModel)
          }
        }
      }
    }

    /**
     * Scrolls the current page to the top so the new post can be seen. If no page holder exists
     * yet, this waits for the pager's next layout and runs once.
     */
    @JvmStatic
    fun onPostCreating(view: MyChurchViewImpl) {
      with(view) {
        if (currentViewHolder == null) {
          binding.viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
              view: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
            ) {
              view.removeOnLayoutChangeListener(this)
              currentViewHolder?.scrollToTop()
            }
          })
        } else {
          currentViewHolder?.scrollToTop()
        }
      }
    }

    /**
     * Steps are chosen in order. On a non-default group, the first tab is selected. At the top of
     * the page (or with no holder), a pull-to-refresh is tried. Otherwise the app bar expands, the
     * page scrolls to the top and elevation is removed at once.
     */
    @JvmStatic
    fun handleMainTabReselected(view: MyChurchViewImpl) {
      with(view) {
        val selectedViewModel = dataSource.selectedViewModel() ?: return
        val isScrolledToTop = currentViewHolder?.isScrolledToTop ?: true
        when {
          !selectedViewModel.isDefaultGroup -> binding.groupsTabLayout.scrollToAndSelectTab(0)
          isScrolledToTop -> currentViewHolder?.manuallyPullToRefreshIfPossible()
          else -> {
            binding.appBarLayout.setExpanded(true, true)
            currentViewHolder?.scrollToTop()
            updateElevation(forceRemove = true)
          }
        }
      }
    }
  }
}
