/*
 * Shows a horizontally paged set of user profiles under a transparent status bar, reading state
 * from dataSource and passing menu, arrow and page events to delegate. updateUI pulls the current
 * view models from dataSource and diffs them against the pager's list through DiffUtilCallback,
 * but only while the pager is idle. When scrolling settles, onPageScrollStateChanged runs the
 * refresh again, so an update that arrived mid-swipe is applied then. The left and right arrows
 * slide in whenever insets are applied and are later hidden by an animation reached through
 * debounceHideArrowsAnimation; after that they follow the vertical scroll of the shown page.
 * Blocking or deleting a user suspends the caller until the dialog or sheet gives an answer.
 */
package app.quanonex.church.user.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ActivityUserDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change
import app.quanonex.church.model.User
import app.quanonex.church.model.name
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction
import app.quanonex.church.reportugc.ReportUGCViewImpl
import app.quanonex.church.user.DeleteUserSheet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves as the user detail view, and also as the pager's data source and delegate, so all page
 * binding and page selection logic lives in this one class.
 */
class UserDetailActivity : DonkeyBaseActivity(), UserDetailView, BetterViewPager.DataSource, BetterViewPager.Delegate {

    private lateinit var binding: ActivityUserDetailBinding

    override lateinit var dataSource: UserDetailView.DataSource

    override lateinit var delegate: UserDetailView.Delegate

    /**
     * Backing list for the pager: numberOfPages and both prepareViewHolderForDisplay overloads
     * read it. updateProfileItems in the companion replaces its contents as a whole.
     */
    private val viewModels = mutableListOf<UserDetailViewModel>()

    /**
     * These stay null until onCreateOptionsMenu runs, which is why updateToolbar uses safe calls
     * on them.
     */
    private var blockMenuItem: MenuItem? = null
    private var deleteMenuItem: MenuItem? = null
    private var reportMenuItem: MenuItem? = null

    /**
     * Set to true when a hide animation ends and never set back in this class. After that,
     * updateArrows keeps both arrows transparent on every page.
     */
    private var hasFinishedHiddingArrowAnimation: Boolean = false

    /**
     * Makes the pager jump to the selected user only on the first update that has a selected view
     * model. Later updates leave the page where the user put it.
     */
    private var isPageInitialised: Boolean = false

    /**
     * Latest vertical scroll offset of the shown page. It is used to lift the hidden arrows and is
     * reset to 0 when a view holder is reused.
     */
    private var newScrollY: Int = 0

    private val arrowButtons
        get() = listOf<AppCompatImageView>(binding.leftArrowImageView, binding.rightArrowImageView)

    /**
     * Null when the pager has no current holder or it is of another type, so updateStatusBar and
     * the page callbacks simply do nothing then.
     */
    private val currentViewHolder
        get() = when (val viewHolder = binding.viewPager.currentViewHolder) {
            is UserDetailPageViewHolder -> viewHolder
            else -> null
        }

    /**
     * Called when the show animation ends and on every arrow click. It is built by debounceHandler
     * with 2000L.
     */
    private val debounceHideArrowsAnimation = debounceHandler(2000L, this, UserDetailActivitySupplier<Unit>(this, 2))

    /**
     * Lazy, so the sheet is only built the first time updateDeleteUserSheet or confirmDeleteUser
     * touches it.
     */
    private val deleteUserSheet by lazy(UserDetailActivitySupplier<DeleteUserSheet>(this, 3))

    // Parameters

    override val parameters: UserDetailParameters? get() {
        // Parses the JSON in the "parameters" extra with Moshi and then removes the extra. Only
        // the first read after the intent arrives can return a value; later reads give null, and
        // so does malformed JSON, which is only logged.
        var userDetailParameters: UserDetailParameters? = null
        this.intent?.let { intent ->
            intent.extras?.getString("parameters")?.let { parametersJson ->
                try {
                    userDetailParameters = getMoshi().adapter(UserDetailParameters::class.java).fromJson(
                        parametersJson
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The extra is removed even when parsing failed, so a bad payload is not parsed again.
            intent.removeExtra("parameters")
        }
        return userDetailParameters
    }

    // Activity Lifecycle

    override fun onCreate() {
        super.onCreate()
        binding = ActivityUserDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A modal screen gets a different toolbar icon, and navigateBack uses the same
        // isDisplayedModal check to choose its transition.
        val backArrowImageResource = if (isDisplayedModal())
            R.drawable.ic_toolbar_back_arrow_close
        else
            R.drawable.ic_toolbar_close
        initialiseToolbar(backArrowImageResource, "", color(R.color.white_100))
        // With fullscreen on and a transparent status bar, content draws behind the status bar.
        // onInsetsApplied therefore pushes the toolbar and buttons down by the status bar height.
        this.useFullscreen = true
        this.statusBarColor = color(R.color.transparent)
        this.navigationBarColor = color(R.color.black_100)
        this.isAppearanceLightStatusBars = false

        binding.leftArrowImageView.setOnClickListener(UserDetailActivityClickListener(this, 0))
        binding.rightArrowImageView.setOnClickListener(UserDetailActivityClickListener(this, 1))

        // Leaves an 8 dp gap between neighbouring profile pages.
        binding.viewPager.setPageMargin(dp(8))
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this

        doOnApplyWindowInsets(UserDetailActivityFunction(this, 2))

        // The menu items do not exist yet at this point, so updateToolbar has nothing to show or
        // hide. onCreateOptionsMenu calls updateUI again for that reason.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.fragment_user_detail, menu)
        this.reportMenuItem = menu.findItem(R.id.action_report)
        this.blockMenuItem = menu.findItem(R.id.action_block)
        this.deleteMenuItem = menu.findItem(R.id.action_delete)
        // Runs again now that the three menu items exist, so their visibility matches dataSource
        // right away.
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.action_report -> delegate.onReportUserButtonClicked()
            R.id.action_block -> delegate.onBlockUserButtonClicked()
            R.id.action_delete -> delegate.onDeleteUserButtonClicked()
        }
        // Returns the superclass result even for items handled here, so the base activity still
        // sees every selection.
        return super.onOptionsItemSelected(item)
    }

    // Insets handling

    private fun onInsetsApplied(insetsInformation: InsetsInformation) {
        // The statusBarView is sized to the real status bar height, and the round buttons sit 8 dp
        // below it.
        binding.statusBarView.layoutHeight = insetsInformation.statusBarHeight
        binding.backButtonWhiteCircleView.setMarginTop(insetsInformation.statusBarHeight + dp(8))
        binding.moreButtonWhiteCircleView.setMarginTop(insetsInformation.statusBarHeight + dp(8))
        binding.toolbar.setMarginTop(insetsInformation.statusBarHeight)
        // Centres the arrows between the toolbar and the profile card's lower edge. For example,
        // at density 1 with a 24 px status bar, a 56 px toolbar and a 24 px arrow drawable: the
        // inset is 371, the half offset is 60 + 12 = 72, the centre is (371 + 24 + 56) / 2 = 225
        // in integer division, and the margin is 225 − 72 = 153.
        val aboutBottomInset = dp(395) - dp(24)
        val arrowsMarginTop = dp(120) / 2 + binding.leftArrowImageView.drawable.intrinsicHeight / 2
        val arrowsCenter = (aboutBottomInset + insetsInformation.statusBarHeight + binding.toolbar.layoutHeight) / 2
        val arrowMarginTop = arrowsCenter - arrowsMarginTop
        binding.leftArrowImageView.setMarginTop(arrowMarginTop)
        binding.rightArrowImageView.setMarginTop(arrowMarginTop)

        updateStatusBar()
        // The arrows slide in again each time insets are applied, not just once.
        startShowArrowsAnimation()
    }

    // Delegate

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // ViewPagerDataSource

    override fun numberOfPages(viewPager: BetterViewPager): Int {
        return viewModels.size
    }

    override fun viewHolderForItemView(
        viewPager: BetterViewPager,
        itemView: View,
        viewType: Int
    ): UserDetailPageViewHolder {
        return UserDetailPageViewHolder(itemView)
    }

    override fun viewTypeForPageAt(viewPager: BetterViewPager, position: Int): Int {
        return R.layout.item_cell_user_detail
    }

    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        position: Int
    ) {
        // Does nothing when the position lies beyond the current list, for example while a diff is
        // still pending.
        val viewModel = viewModels.getOrNull(position) ?: return
        val userDetailPageViewHolder = viewHolder as UserDetailPageViewHolder
        with (userDetailPageViewHolder) {
            // The callbacks are rebound on every bind because view holders are reused between
            // pages.
            onWhatsAppButtonClicked = delegate::onWhatsAppButtonClicked
            onMailButtonClicked = delegate::onMailButtonClicked
            onGroupClickListener = delegate::onGroupSelected
            onScrollChangeListener = UserDetailActivityFunction(this@UserDetailActivity, 1)
            // Only the page at the pager's currentPage is bound as selected.
            updateWith(viewModel, isSelected = position == viewPager.currentPage)
        }
    }

    override fun prepareViewHolderForDisplay(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // Partial rebind that uses only the last payload, which is the Change built by
        // DiffUtilCallback.getChangePayload. Each field group is refreshed only if it changed; for
        // example, a new about text alone runs just updateNameFunctionsAndAbout.
        val change = payloads.last() as Change<*>
        val oldViewModel = change.oldData as UserDetailViewModel
        val newViewModel = change.newData as UserDetailViewModel
        val viewHolder = viewHolder as UserDetailPageViewHolder
        if (oldViewModel.image != newViewModel.image || oldViewModel.initials != newViewModel.initials) {
            viewHolder.updateImage(newViewModel.image, newViewModel.initials)
        }
        if (oldViewModel.name != newViewModel.name || oldViewModel.functions != newViewModel.functions || oldViewModel.about != newViewModel.about) {
            viewHolder.updateNameFunctionsAndAbout(newViewModel.name, newViewModel.functions, newViewModel.about)
        }
        if (oldViewModel.isLoading != newViewModel.isLoading || oldViewModel.user != newViewModel.user || oldViewModel.groups != newViewModel.groups) {
            // The last argument tells the page whether there is more than one profile to swipe
            // through.
            viewHolder.updateUserInfo(newViewModel.isLoading, newViewModel.user, newViewModel.groups, viewModels.size > 1)
        }
    }

    override fun prepareViewHolderForReuse(
        viewPager: BetterViewPager,
        viewHolder: BetterViewPager.ViewHolder
    ) {
        // Clears the stored offset so a recycled page's old scroll does not keep shifting the
        // arrows.
        newScrollY = 0
    }

    // Arrows

    private fun updateArrows(selectedIndex: Int) {
        // The left arrow is hidden on the first page and the right arrow on the last. With three
        // pages at index 2, left is 1f and right is 0f. Once the hide animation has finished, both
        // are 0f.
        binding.leftArrowImageView.alpha =
            if (hasFinishedHiddingArrowAnimation || selectedIndex <= 0)
                0f
            else
                1f
        binding.rightArrowImageView.alpha =
            if (hasFinishedHiddingArrowAnimation || selectedIndex >= viewModels.size - 1)
                0f
            else
                1f
    }

    private fun onShowArrowsAnimationEnd(animator: Animator) {
        debounceHideArrowsAnimation()
    }

    private fun onHideArrowsAnimationEnd(animator: Animator) {
        hasFinishedHiddingArrowAnimation = true
        updateArrowsTranslationY()
    }

    private fun startHideArrowsAnimation() {
        // Only arrows that are fully opaque are animated, so an arrow already hidden at a page
        // edge is not faded a second time.
        var animators = emptyList<Animator>()
        if (binding.leftArrowImageView.alpha == 1f) {
            animators += hideArrowAnimations(binding.leftArrowImageView)
        }
        if (binding.rightArrowImageView.alpha == 1f) {
            animators += hideArrowAnimations(binding.rightArrowImageView)
        }
        val animatorSet = AnimatorSet()
        with(animatorSet) {
            // When the set ends, hasFinishedHiddingArrowAnimation is set and the arrows' vertical
            // offset is resynced with the page scroll.
            addOnAnimationEndListener(UserDetailActivityFunction(this@UserDetailActivity, 3))
            playTogether(animators)
        }
        animatorSet.start()
    }

    private fun startShowArrowsAnimation() {
        // The left arrow is shown only when a previous page exists, and the right arrow only when
        // a next page exists. With a single page, neither arrow is animated.
        val selectedIndex = binding.viewPager.currentPage
        var animators = emptyList<Animator>()
        if (selectedIndex > 0) {
            animators += showArrowAnimations(binding.leftArrowImageView)
        }
        if (selectedIndex < viewModels.size - 1) {
            animators += showArrowAnimations(binding.rightArrowImageView)
        }
        val animatorSet = AnimatorSet()
        with(animatorSet) {
            // The end of the show animation leads into debounceHideArrowsAnimation, which chains
            // the later hide.
            addOnAnimationEndListener(UserDetailActivityFunction(this@UserDetailActivity, 0))
            playTogether(animators)
        }
        animatorSet.start()
    }

    private fun hideArrowsAfterDelay() {
        startHideArrowsAnimation()
    }

    private fun hideArrowAnimations(imageView: ImageView): List<ValueAnimator> {
        // The arrow moves outward by half of 56 dp: left arrows go negative and right arrows go
        // positive.
        val targetX = if (binding.leftArrowImageView == imageView) {
            (-imageView.dp(56f) / 2).toFloat()
        } else {
            (imageView.dp(56f) / 2).toFloat()
        }
        // The fade starts at 250 ms and lasts 250 ms, so it ends together with the 500 ms
        // anticipating slide.
        return listOf(
            ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).apply {
                this.startDelay = 250
                this.duration = 250
            },
            ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0f, targetX).apply {
                this.startDelay = 0
                this.duration = 500
                this.interpolator = AnticipateInterpolator(3f)
                // After sliding out, translationX goes back to 0 while alpha stays 0, so the arrow
                // rests at its laid-out spot.
                this.addOnAnimationEndListener(UserDetailImageViewFunction(imageView, 0))
            }
        )
    }

    private fun showArrowAnimations(imageView: ImageView): List<ValueAnimator> {
        // The arrow starts offset outward by half of 56 dp and moves back to 0 with an overshoot.
        val originalX = if (binding.leftArrowImageView == imageView) {
            (-imageView.dp(56f) / 2).toFloat()
        } else {
            (imageView.dp(56f) / 2).toFloat()
        }
        // The starting offset is set immediately, before the 300 ms start delay runs out.
        imageView.translationX = originalX
        return listOf(
            ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).apply {
                // The fade runs from 300 to 550 ms and the slide from 300 to 800 ms.
                this.startDelay = 300
                this.duration = 250
            },
            ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, originalX, 0f).apply {
                this.startDelay = 300
                this.duration = 500
                this.interpolator = OvershootInterpolator()
                this.addOnAnimationEndListener(UserDetailImageViewFunction(imageView, 1))
            }
        )
    }

    private fun updateArrowsTranslationY() {
        // Vertical offset is applied only while both arrows are transparent; if either is visible,
        // nothing moves. For example, newScrollY = 40 gives translationY = -40.
        val anArrowIsVisible = arrowButtons.any { it.alpha > 0f }
        if (anArrowIsVisible) return
        arrowButtons.forEach { view ->
            val translationY = if (newScrollY == 0) {
                0f
            } else {
                -newScrollY.toFloat()
            }
            view.translationY = translationY
        }
    }

    // UI

    override fun updateUI(animated: Boolean) {
        // Covers the screen with the blocking indicator while dataSource reports that a delete is
        // in progress.
        binding.blockingActivityIndicator.root.visibility =
            if (this.dataSource.isDeletingUser())
                View.VISIBLE
            else
                View.GONE
        updateViewPagerIfPossible()
        updateToolbar()
        updateDeleteUserSheet()
    }

    private fun updateDeleteUserSheet() {
        // Returns before touching the lazy sheet, so no sheet is created while there is no view
        // model for it.
        val viewModel = dataSource.deleteUserViewModel() ?: return
        deleteUserSheet.updateWith(viewModel)
    }

    private fun updateStatusBar() {
        val viewHolder = currentViewHolder ?: return
        val statusBarHeight = binding.statusBarView.layoutHeight
        // A card at or above the status bar's lower edge counts as at the top. For example, with a
        // height of 24, a card at y = 20 gets the solid colour and one at y = 100 gets the
        // drawable background.
        val isAtTop = viewHolder.cardView.pointOnScreen.y <= statusBarHeight
        binding.statusBarView.setBackgroundResource(
            if (isAtTop)
                R.color.status_bar_background
            else
                R.drawable.background_status_bar
        )
    }

    private fun updateToolbar() {
        // The more button is shown whenever at least one of its menu items is visible.
        val deleteMenuVisible: Boolean = dataSource.canDeleteUser()
        val reportAndBlockMenusVisible: Boolean = dataSource.canReportUser()
        reportMenuItem?.isVisible = reportAndBlockMenusVisible
        blockMenuItem?.isVisible = reportAndBlockMenusVisible
        deleteMenuItem?.isVisible = deleteMenuVisible
        binding.moreButtonWhiteCircleView.visibility = if (deleteMenuVisible || reportAndBlockMenusVisible) View.VISIBLE else View.GONE
    }

    private fun updateViewPagerIfPossible() {
        // Skipped while a swipe is dragging or settling. onPageScrollStateChanged retries once the
        // pager is idle.
        if (!binding.viewPager.isScrollStateIdle) return
        val newViewModels = dataSource.viewModels()
        val activeViewModel = dataSource.selectedViewModel()
        // Overscroll is turned off when there is exactly one page.
        binding.viewPager.overScrollMode = if (newViewModels.count() == 1) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
        val updateProfileItems = PaymentMethodsDispatchFunction(this, newViewModels, 8)
        // toList snapshots the current pages, so the diff compares against a fixed old list even
        // if viewModels is replaced afterwards.
        binding.viewPager.notifyDataSetChanged(DiffUtilCallback(viewModels.toList(), newViewModels)) {
            updateProfileItems.invoke()
        }
        if (activeViewModel != null) {
            // The first jump to the selected user is not animated.
            if (!isPageInitialised) {
                binding.viewPager.scrollToPageAtIndex(newViewModels.indexOf(activeViewModel), animated = false)
            }
            isPageInitialised = true
        }
    }

    override fun onPageScrollStateChanged(viewPager: BetterViewPager, pageScrollState: Int) {
        // Only a change to the idle state triggers the refresh, which is posted on the UI thread.
        if (!binding.viewPager.isScrollStateIdle) return
        binding.viewPager.onUiThread(UserDetailActivitySupplier<Unit>(this, 0))
    }

    private fun onPageScrollStateIdle() {
        updateViewPagerIfPossible()
        updateToolbar()
        updateStatusBar()
        currentViewHolder?.onPageScrollStateChanged()
    }

    private fun advanceToNextPage() {
        binding.viewPager.currentPage = binding.viewPager.currentPage + 1
    }

    // Event handling

    private fun onLeftArrowClicked(view: View) {
        // Calls debounceHideArrowsAnimation again before moving one page back on the UI thread.
        debounceHideArrowsAnimation()
        binding.viewPager.onUiThread(UserDetailActivitySupplier<Unit>(this, 4))
    }

    private fun moveToPreviousPage() {
        binding.viewPager.currentPage = binding.viewPager.currentPage - 1
    }

    private fun onRightArrowClicked(view: View) {
        debounceHideArrowsAnimation()
        // Calls debounceHideArrowsAnimation again before moving one page forward on the UI thread.
        binding.viewPager.onUiThread(UserDetailActivitySupplier<Unit>(this, 1))
    }

    override fun onPageSelected(viewPager: BetterViewPager, position: Int) {
        // Finds where the currently selected user sits in the list by userId. If that already
        // equals position, for example after the initial scroll to the selected user, the delegate
        // is not told again.
        val selectedViewModelIndex = viewModels.indexOfFirst {
            it.userId == dataSource.selectedViewModel()?.userId
        }
        if (selectedViewModelIndex != position) {
            viewModels.getOrNull(position)?.let { viewModel ->
                this.delegate.onUserSelected(viewModel)
                updateStatusBar()
                updateArrows(position)
                currentViewHolder?.onPageSelected()
            }
        }
    }

    // Misc.

    private fun isDisplayedModal(): Boolean {
        return dataSource.isDisplayedModal()
    }

    override fun navigateBack() {
        // The closing transition matches how the screen was presented, as chosen by
        // isDisplayedModal.
        finish(if (isDisplayedModal()) ModalPopActivityTransition else PopActivityTransition)
    }

    override fun navigateToReportUGCPage(controllerPreparationHandler: (Any) -> Unit) {
        // The report screen is pushed modally, and controllerPreparationHandler is passed through
        // unchanged.
        this@UserDetailActivity.startActivity(
            activityClass = ReportUGCViewImpl::class,
            controllerPreparationHandler = controllerPreparationHandler,
            transition = ModalPushActivityTransition
        )
    }

    /**
     * Suspends until the user answers. Yes resumes with true, while No or cancelling the dialog
     * resumes with false.
     */
    override suspend fun confirmBlockUser(user: User): Boolean =
        suspendCoroutine { continuation ->
            onUiThread {
                Dialogs.confirmation(
                    context = this@UserDetailActivity,
                    title = getString(R.string.dialog_confirmation_title_block_user),
                    message = getString(R.string.dialog_confirmation_message_block_user, user.name),
                    positiveButtonTitle = getString(R.string.yes),
                    negativeButtonTitle = getString(R.string.no),
                    onNegativeButtonClicked = {
                        continuation.resume(false)
                    },
                    onPositiveButtonClicked = {
                        continuation.resume(true)
                    }
                ).setOnCancelListener { continuation.resume(false) }.show()
            }
        }

    override suspend fun confirmDeleteUser(): Boolean =
        suspendCoroutine { continuation ->
            onUiThread {
                // The sheet receives the continuation, so the caller stays suspended until the
                // sheet resumes it.
                deleteUserSheet.showAndWaitForConfirmation(continuation)
            }
        }

    // DiffUtil.Callback

    class DiffUtilCallback(
        private val oldItems: List<UserDetailViewModel>,
        private val newItems: List<UserDetailViewModel>
    ) : BetterDiffCallback<UserDetailViewModel>(oldItems, newItems) {

        /**
         * Pages are matched by userId, so an edited profile updates in place instead of being
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem?.userId == newItem?.userId
        }

        /**
         * Uses the view models' equals, so any changed field marks the page as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem == newItem
        }

        /**
         * Wraps both versions in a Change, which the payload overload of
         * prepareViewHolderForDisplay uses for a partial rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null
            return Change(oldItem, newItem)
        }
    }

    /**
     * Static forwarders that take the activity or view as an argument and call the matching
     * member.
     */
    companion object {

        @JvmStatic
        fun onLeftArrowClicked(activity: UserDetailActivity, view: View) {
            activity.onLeftArrowClicked(view)
        }

        @JvmStatic
        fun onRightArrowClicked(activity: UserDetailActivity, view: View) {
            activity.onRightArrowClicked(view)
        }

        @JvmStatic
        fun onShowArrowsAnimationEnd(activity: UserDetailActivity, animator: Animator) {
            activity.onShowArrowsAnimationEnd(animator)
        }

        @JvmStatic
        fun onHideArrowsAnimationEnd(activity: UserDetailActivity, animator: Animator) {
            activity.onHideArrowsAnimationEnd(animator)
        }

        /**
         * The arrows and the status bar follow the scroll offset of the shown page.
         */
        @JvmStatic
        fun onScrollYChanged(activity: UserDetailActivity, newScrollY: Int) {
            // The offset is stored first because updateArrowsTranslationY reads newScrollY.
            activity.newScrollY = newScrollY
            activity.updateArrowsTranslationY()
            activity.updateStatusBar()
        }

        @JvmStatic
        fun onInsetsApplied(activity: UserDetailActivity, insetsInformation: InsetsInformation) {
            activity.onInsetsApplied(insetsInformation)
        }

        @JvmStatic
        fun onPageScrollSettled(activity: UserDetailActivity) {
            activity.onPageScrollStateIdle()
        }

        @JvmStatic
        fun advanceToNextPage(activity: UserDetailActivity) {
            activity.advanceToNextPage()
        }

        @JvmStatic
        fun moveToPreviousPage(activity: UserDetailActivity) {
            activity.moveToPreviousPage()
        }

        @JvmStatic
        fun hideArrowsAfterDelay(activity: UserDetailActivity) {
            activity.hideArrowsAfterDelay()
        }

        @JvmStatic
        fun createDeleteUserSheet(activity: UserDetailActivity): DeleteUserSheet = DeleteUserSheet(activity)

        @JvmStatic
        fun resetHideArrowTranslation(imageView: ImageView, animator: Animator?) {
            // Returns the arrow to its resting horizontal position once the hide slide finishes.
            imageView.translationX = 0f
        }

        @JvmStatic
        fun resetShowArrowTranslation(imageView: ImageView, animated: Animator?) {
            // Returns the arrow to its resting horizontal position once the show slide finishes.
            imageView.translationX = 0f
        }

        /**
         * Replaces the pages of [activity] with [newViewModels].
         */
        @JvmStatic
        fun updateProfileItems(activity: UserDetailActivity, newViewModels: List<UserDetailViewModel>) {
            // Clearing and refilling keeps the same list instance, which the pager callbacks keep
            // reading.
            activity.viewModels.clear()
            activity.viewModels.addAll(newViewModels)
        }
    }
}
