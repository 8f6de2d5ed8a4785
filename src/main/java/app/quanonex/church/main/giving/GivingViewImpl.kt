/*
 * Renders the giving screen: a pager whose page 0 lists causes and whose later pages each show one
 * fundraiser, an app bar with tabs, and a bottom sheet with donate, give-once and edit controls.
 * All state is read on demand from dataSource, and user actions go out to delegate. updateUI
 * re-reads everything and refreshes the toolbar, pager, tabs, pages and sheet in a fixed order.
 * Pager callbacks report page and scroll changes back into the same update steps, and several of
 * those steps skip their work while a swipe is in progress. Buttons use small listener objects
 * built with an index, and the companion's static functions expose the private handlers by name.
 */
package app.quanonex.church.main.giving

import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.*
import app.quanonex.church.common.extension.android.animation.addOnTransitionEndListener
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.EasyViewPager
import app.quanonex.church.common.ui.PageViewHolder
import app.quanonex.church.common.ui.android.BetterAnimation
import app.quanonex.church.common.ui.popupmenu.PopupMenus
import app.quanonex.church.common.ui.sheet.GivingShareSheet
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewGivingBinding
import app.quanonex.church.donkey.DonkeyBaseView
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserParameters
import app.quanonex.church.fundraiser.createoredit.CreateOrEditFundraiserViewImpl
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl
import app.quanonex.church.main.giving.charity.amount.CharityAmountViewImpl
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.main.giving.charity.detail.CharityDetailViewImpl
import app.quanonex.church.main.giving.charity.list.CharityListPageViewHolder
import app.quanonex.church.main.giving.charity.list.CharityListViewModel
import app.quanonex.church.main.giving.charity.list.CharityViewModel
import app.quanonex.church.main.giving.transaction.start.StartTransactionActivity
import app.quanonex.church.main.giving.transaction.start.StartTransactionParameters
import app.quanonex.church.model.Charity
import app.quanonex.church.model.Group
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.model.givingName
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import app.ui.dispatch.UiCallbackDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Serves as data source and delegate for its own pager. dataSource and delegate must be assigned
 * before onCreate runs, because onCreate and the pager callbacks read them straight away.
 */
class GivingViewImpl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DonkeyBaseView(context, attrs, defStyleAttr), GivingView, EasyViewPager.DataSource, EasyViewPager.Delegate {

    /**
     * Both are lateinit, so reading either one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GivingView.DataSource
    override lateinit var delegate: GivingView.Delegate

    /**
     * The binding is inflated and attached to this view during construction, so every binding
     * reference below is usable from the start.
     */
    private val binding =  ViewGivingBinding.inflate(layoutInflater, this, true)
    /**
     * Holds the last list the pager was built from. updateViewPagerIfNeeded compares it with the
     * current list by list equality to decide whether the pages must be rebuilt.
     */
    private var previousFundraisers: List<Fundraiser> = emptyList()
    /**
     * Lets the offset listener ignore callbacks in which the app bar did not actually move.
     */
    private var previousAppBarLayoutVerticalOffSet = 0

    /**
     * Tab positions are one ahead of fundraiser indexes because tab 0 is the causes page.
     * Selecting tab 2 reports fundraisers[1]. Selecting tab 0 calls getOrNull(-1), so it reports
     * null, meaning no fundraiser.
     */
    private val onTabSelectedListener = object : OnTabSelectedListener() {
        override fun onTabSelected(tab: TabLayout.Tab) {
            val fundraiser = fundraisers.getOrNull(tab.position - 1)
            delegate.onFundraiserSelected(fundraiser)
        }
    }

    /**
     * The overshoot tension of 15 makes the animated value run past its end point and spring back
     * within the 500 ms.
     */
    private val donateOptionsAnimation = BetterAnimation().apply {
        applyTransations = GivingControllerFunction(this@GivingViewImpl, 2)
        interpolator = OvershootInterpolator(15f)
        duration = 500L
    }

    /**
     * The sheet is created on the first share and reused after that. onShareClick reassigns its
     * callbacks, title, QR code, groups and name before every show.
     */
    private val givingShareSheet by lazy(GivingViewSupplier<GivingShareSheet>(this@GivingViewImpl.context, 3))

    /**
     * The launcher is registered while the view is constructed, and AndroidX requires registration
     * before the activity reaches STARTED. The fundraiser name and edit pages are launched through
     * it, so their results come back to its callback.
     */
    private val createOrEditFundraiserLauncher = donkeyActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        GivingRefreshListener(this)
    )

    /**
     * Returns the pager's current holder, or null when the visible page is the causes list.
     */
    private val activeFundraiserPageViewHolder: FundraiserPageViewHolder?
        get() {
            val viewHolder = binding.viewPager.currentViewHolder
            return if (viewHolder is FundraiserPageViewHolder) viewHolder else null
        }
    
    private val balanceShortageAmount: Double
        get() = dataSource.balanceShortageAmount()

    private val bottomSheetHeight: Int
        get() = binding.bottomSheet.height

    private val canCreateOrEditCharitiesAndFundraisers: Boolean
        get() = dataSource.canCreateOrEditCharitiesAndFundraisers()

    private val canDonate: Boolean
        get() = dataSource.canDonate()

    private val charityListPageViewHolder: CharityListPageViewHolder?
        get() {
            val viewHolder = binding.viewPager.currentViewHolder
            return if (viewHolder is CharityListPageViewHolder) viewHolder else null
        }

    private val charityListViewModel: CharityListViewModel
        get() = dataSource.charityListViewModel()

    private val currentPage: Int
        get() = binding.viewPager.currentPage

    private val currentViewHolder: PageViewHolder?
        get() {
            val viewHolder = binding.viewPager.currentViewHolder
            return if (viewHolder is PageViewHolder) viewHolder else null
        }

    /**
     * On a fundraiser page the plain donate label wins even when the balance is exceeded. The
     * exceeded label can only appear on the causes page.
     */
    private val donateButtonText: String
        get() = when {
            isActivePageFundraiser -> getString(R.string.common_donate)
            isBalanceExceeded -> getString(R.string.giving_view_exceeded_balance)
            else -> getString(R.string.common_donate)
        }

    private val fundraisers: List<Fundraiser>
        get() = dataSource.fundraisers()

    private val givingQRCode: QRCode?
        get() = dataSource.givingQRCode()

    private val groups: List<Group>
        get() = dataSource.groupsWithPermissionToCreatePosts()

    /**
     * The share button depends on this check as well as on selectedFundraiser.
     */
    private val hasGivingQRCode: Boolean
        get() = givingQRCode != null

    private val selectedFundraiser: Fundraiser?
        get() = dataSource.selectedFundraiser()

    private val selectedPaymentMethod: SelectedPaymentMethod?
        get() = dataSource.selectedPaymentMethod()

    /**
     * Page 0 is always the causes list, so any higher page is a fundraiser.
     */
    private val isActivePageFundraiser: Boolean
        get() = currentPage > 0

    private val isBalanceExceeded: Boolean
        get() = dataSource.hasBalanceShortage()

    /**
     * The overlay's visibility is the one flag for whether the donate options are open. Showing
     * and dismissing the options both toggle it.
     */
    private val isDonateOptionsSheetVisible: Boolean
        get() = binding.givingDonateOptionSheetOverlay.isVisible

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    override fun onCreate() {
        super.onCreate()
        // The hidden-name count is measured against the sheet's on-screen top. Collapsing the app
        // bar moves the list relative to that top, so the count is refreshed on every real change
        // in offset.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset != previousAppBarLayoutVerticalOffSet) {
                updateShowMoreCharitiesButton()
                previousAppBarLayoutVerticalOffSet = verticalOffset
            }
        })

        binding.titleTextView.text = dataSource.appType().givingName(context)
        binding.viewPager.setPageMargin(dp(8))
        // Tab 0 is titled as causes, and tab n takes the name of fundraisers[n - 1].
        binding.viewPager.linkToTabLayout(binding.tabLayout) { tab, position ->
            val title = if (position == 0) getString(R.string.common_causes) else fundraisers[position - 1].name
            tab.setText(title)
        }
        binding.viewPager.dataSource = this
        binding.viewPager.delegate = this

        // Each button gets its own listener instance, told apart only by the integer passed along
        // with this view.
        binding.createFundraiserButton.setOnClickListener(GivingViewClickListener(this, 3))
        binding.shareButton.setOnClickListener(GivingViewClickListener(this, 2))
        binding.historyButton.setOnClickListener(GivingViewClickListener(this, 1))
        // oldBottom - oldTop is the previous height. A change from 120 to 180 px refreshes the
        // page heights and the show-more button. A relayout that leaves the height unchanged
        // returns early.
        binding.bottomSheet.addOnLayoutChangeListener { v, _, _, _, _, _, oldTop, _, oldBottom ->
            if (v.height == oldBottom - oldTop) return@addOnLayoutChangeListener
            updateBottomSheetHeights()
            updateShowMoreCharitiesButton()
        }
        binding.showMoreCharitiesButton.setOnClickListener(GivingViewClickListener(this, 0))
        binding.stopFundraiserButton.setOnClickListener(GivingViewClickListener(this, 10))
        binding.editFundraiserButton.setOnClickListener(GivingViewClickListener(this, 9))
        binding.donateButton.setOnClickListener(GivingViewClickListener(this, 8))
        binding.singleDonationButton.setOnClickListener(GivingViewClickListener(this, 6))
        binding.recurringDonationButton.setOnClickListener(GivingViewClickListener(this, 5))
        binding.giveOnceButton.setOnClickListener(GivingViewClickListener(this, 4))

        // The status bar height is applied after the first layout. The app bar is pushed below the
        // status bar spacer, and the pager gets a bottom margin of the same size.
        doOnLayout {
            binding.statusBarView.layoutHeight = statusBarHeight
            binding.appBarLayout.setMarginTop(binding.statusBarView.layoutHeight)
            binding.viewPager.setMarginBottom(statusBarHeight)
        }

        // Draws the first state without transitions. By this point dataSource must already be able
        // to answer every query.
        updateUI(animated = false)
    }

    /**
     * Runs in a coroutine on the main dispatcher, started from the activity, because asking for
     * permission and showing a toast need the UI thread.
     */
    private fun downloadQRCode(title: String, url: String) {
        donkeyActivity.launchWithSupervisorScope(Dispatchers.Main) {
            askPermissionDownloadAndShowToast(title, url)
        }
    }

    /**
     * The work is posted through onUiThread rather than done inline.
     */
    fun onMainTabReselected() {
        onUiThread(GivingViewSupplier(this, 0))
    }

    /**
     * Refreshes everything that depends on which page is current. Tabs and pager come first, then
     * the list page, the show-more button, the donate sheet and the sheet heights, which all read
     * the current page.
     */
    private fun updateAfterPageScroll() {
        updateTabLayout()
        updateViewPagerIfNeeded()
        updateCharityListPageIfNeeded()
        updateShowMoreCharitiesButton()
        updateDonateSheet()
        updateBottomSheetHeights()
    }

    /**
     * Collapses the app bar with animation, then scrolls the causes list to its end. On a
     * fundraiser page the list holder is null, so only the app bar moves.
     */
    private fun onScrollToCharitiesClick(@Suppress("UNUSED_PARAMETER") view: View) {
        binding.appBarLayout.setExpanded(false, true)
        charityListPageViewHolder?.scrollToBottom()
    }

    private fun onEditFundraiserClick(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onEditFundraiserButtonClicked()
    }

    private fun onGiveOnceClick(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onGiveOnceButtonClicked()
    }

    private fun onGivingHistoryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onGivingHistoryButtonClicked()
    }

    private fun onDonateOptionsOverlayClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissDonateOptionsSheet()
    }

    private fun onSingleDonateClick(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onDonateButtonClicked(DonationType.SINGLE)
    }

    /**
     * The fundraiser is read once, so the title, QR code and group callback all refer to the same
     * one.
     */
    private fun onShareClick(@Suppress("UNUSED_PARAMETER") v: View) {
        val fundraiser = selectedFundraiser
        // The fundraiser is bound into the callback now. A group picked later is paired with that
        // fundraiser, or with null on the causes page.
        givingShareSheet.onShareInGroupSelected = UiCallbackDispatcher(15, this, fundraiser)::invoke
        givingShareSheet.onDownloadQRCodeSelected = ::downloadQRCode
        givingShareSheet.title = if (fundraiser != null) getString(
            R.string.giving_view_share_title_name,
            fundraiser.name
        ) else getString(
            R.string.giving_view_share_title
        )
        // A fundraiser's own QR code takes priority. Otherwise the general giving code is used,
        // and that may also be null.
        givingShareSheet.qrCode = fundraiser?.qrCode ?: givingQRCode
        givingShareSheet.groups = groups
        givingShareSheet.fundraiserName = fundraiser?.name
        givingShareSheet.show()
    }

    private fun onCreateFundraiserClick(@Suppress("UNUSED_PARAMETER") v: View) {
        delegate.onCreateFundraiserButtonClicked()
    }

    private fun onStopFundraiserClick(@Suppress("UNUSED_PARAMETER") v: View) {
        delegate.onStopFundraiserButtonClicked()
    }

    /**
     * With no selected fundraiser, or one that doesn't allow direct debit, there is no choice to
     * offer, so a single donation starts at once. Otherwise the sheet offering single and
     * recurring donations opens.
     */
    private fun onDonateClick(@Suppress("UNUSED_PARAMETER") v: View) {
        val fundraiser = selectedFundraiser
        return if (fundraiser == null || !fundraiser.canDonateWithDirectDebit) {
            delegate.onDonateButtonClicked(DonationType.SINGLE)
        } else {
            showDonateOptionsSheet()
        }
    }

    private fun onRecurringDonateClick(@Suppress("UNUSED_PARAMETER") view: View) {
        delegate.onDonateButtonClicked(DonationType.RECURRING)
    }

    private fun addFundraiserToPostAndNavigateToCreatePost(fundraiser: Fundraiser?, group: Group) {
        delegate.onShareInGroupSelected(group, fundraiser)
    }

    /**
     * Results whose data carries no fundraiserId string are ignored.
     */
    private fun onCreateOrEditFundraiserResult(result: ActivityResult) {
        val fundraiserId = result.data?.getStringExtra("fundraiserId") ?: return
        if (this::delegate.isInitialized) {
            delegate.onFundraiserCreatedOrEdited(fundraiserId)
            return
        }
        // The delegate may not be attached yet when the result arrives
        postDelayed(100L) { delegate.onFundraiserCreatedOrEdited(fundraiserId) }
    }

    /**
     * The visibility changes below animate as one transition, which leaves bottomSheetTopView out
     * and carries an end listener.
     */
    private fun showDonateOptionsSheet() {
        beginDelayedTransition(
            ParallelAutoTransition()
                .excludeTarget(binding.bottomSheetTopView, true)
                .addOnTransitionEndListener(GivingViewSupplier(this, 1))
        )
        // This runs while the overlay is still hidden. Once the overlay is visible,
        // updateDonateSheet stops refreshing these buttons until the sheet is dismissed.
        updateDonateAndEditButtons()
        binding.givingEditFundraiserContainer.isGone = true
        binding.givingDonateOptionSheetOverlay.isVisible = true
        binding.givingChooseDonateOptionTextView.isVisible = true
    }

    /**
     * Swaps the donate button for the two option buttons. INVISIBLE rather than GONE keeps the
     * donate button's space in the layout.
     */
    private fun onDonateOptionsShown() {
        binding.donateButton.isInvisible = true
        binding.recurringDonationButton.isVisible = true
        binding.singleDonationButton.isVisible = true
        // The overlay becomes tappable only here, after the options are on screen.
        // dismissDonateOptionsSheet removes the listener again.
        binding.givingDonateOptionSheetOverlay.setOnClickListener(GivingViewClickListener(this, 7))
        binding.givingChooseDonateOptionTextView.startAnimation(donateOptionsAnimation)
    }

    /**
     * Restores the resting state: the edit row is re-evaluated, the donate label refreshed, and
     * the overlay and heading hidden. The option buttons become invisible with their margins set
     * back to 0, so the next opening starts with no gap between them. The give-once button is
     * hidden unconditionally and reappears only when updateDonateSheet finds a balance shortage.
     */
    private fun dismissDonateOptionsSheet(animated: Boolean = true) {
        if (animated) {
            beginDelayedTransition(
                ParallelAutoTransition().excludeTarget(binding.bottomSheetTopView, true)
            )
        }
        val showEditFundraiserButton = canCreateOrEditCharitiesAndFundraisers && isActivePageFundraiser
        binding.givingEditFundraiserContainer.isVisible = showEditFundraiserButton
        binding.donateButton.text = donateButtonText
        binding.donateButton.isVisible = true
        binding.giveOnceButton.isVisible = false
        binding.givingDonateOptionSheetOverlay.setOnClickListener(null)
        binding.givingDonateOptionSheetOverlay.isVisible = false
        binding.givingChooseDonateOptionTextView.isVisible = false
        binding.singleDonationButton.isInvisible = true
        binding.recurringDonationButton.isInvisible = true
        binding.singleDonationButton.setMarginEnd(0)
        binding.recurringDonationButton.setMarginStart(0)
    }

    private fun onPdfFundraiserUpdated(fundraiser: Fundraiser) {
        updateFundraiserPage(fundraiser)
    }

    /**
     * The refresh is posted to the UI thread. The fundraiser page is redrawn only if that
     * fundraiser's page is the one on screen.
     */
    override fun notifyPdfUpdated(fundraiser: Fundraiser, remotePdf: RemotePdf) {
        onUiThread {
            onPdfFundraiserUpdated(fundraiser)
        }
    }

    /**
     * When animated, one transition covers all the changes below except the app bar's children,
     * the pager, the show-more button and the sheet's top view, which update without it.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeChildren(binding.appBarLayout, true)
                    .excludeTarget(binding.viewPager, true)
                    .excludeTarget(binding.showMoreCharitiesButton, true)
                    .excludeTarget(binding.bottomSheetTopView, true)
            )
        }

        updateToolbar()
        // The pager is handled before the pages: updateViewPagerIfNeeded rebuilds the pages when
        // the list changed, and the later steps read the current holder.
        updateViewPagerIfNeeded()
        updateTabLayout()
        updateCharityListPageIfNeeded()
        updateFundraiserPage(fundraiser = selectedFundraiser)
        updateDonateSheet()
        updateBottomSheetHeights()
        updateShowMoreCharitiesButton()
    }

    private fun updateToolbar() {
        binding.shareButton.isVisible = hasGivingQRCode || selectedFundraiser != null
        binding.createFundraiserButton.isGone = !canCreateOrEditCharitiesAndFundraisers
    }

    /**
     * The shortage message and the give-once button belong to the causes page only. On a
     * fundraiser page both are hidden whatever the balance.
     */
    private fun updateDonateSheet() {
        if (!isDonateOptionsSheetVisible) {
            updateDonateAndEditButtons()
        }
        val showBalanceShortage = isBalanceExceeded && !isActivePageFundraiser
        binding.givingBalanceShortageTextView.text = getString(
            R.string.giving_view_balance_shortage_text_with_amount,
            balanceShortageAmount.formatAsCurrency()
        )
        binding.givingBalanceShortageTextView.isVisible = showBalanceShortage
        binding.donateButton.isEnabled = canDonate
        binding.giveOnceButton.isVisible = showBalanceShortage
        // While a give-once transaction is starting, the button hides but keeps its space, next to
        // the activity indicator shown by updateDonateAndEditButtons.
        if (showBalanceShortage && dataSource.isStartingGiveOnceTransaction()) binding.giveOnceButton.isInvisible = true
    }

    private fun updateDonateAndEditButtons() {
        val showEditFundraiserButton = canCreateOrEditCharitiesAndFundraisers && isActivePageFundraiser
        binding.givingEditFundraiserContainer.isVisible = showEditFundraiserButton
        binding.donateButton.text = donateButtonText

        val isStartingGiveOnceTransaction = dataSource.isStartingGiveOnceTransaction()
        val formattedTransactionCosts = selectedPaymentMethod?.formattedTransactionCosts
        binding.giveOnceActivityIndicator.isVisible = isStartingGiveOnceTransaction
        // While a transaction is starting the button becomes INVISIBLE. Otherwise its visibility
        // is left unchanged, so this line never makes it visible.
        binding.giveOnceButton.visibility =
            if (isStartingGiveOnceTransaction) View.INVISIBLE else binding.giveOnceButton.visibility
        // The text is blank while starting. Without transaction costs it is the plain label. With
        // costs it is the label, two spaces and the cost string, and the cost part gets the
        // TextAppearance_Donkey_BigGray appearance.
        binding.giveOnceButton.text = when {
            isStartingGiveOnceTransaction -> ""
            formattedTransactionCosts == null -> getString(R.string.giving_view_give_once)
            else -> {
                SpannableString(getString(R.string.giving_view_give_once) + "  " + formattedTransactionCosts).apply {
                    setSpan(
                        formattedTransactionCosts,
                        TextAppearanceSpan(context, R.style.TextAppearance_Donkey_BigGray)
                    )
                }
            }
        }
    }

    /**
     * Does nothing unless the visible page is the causes list. A list page that is not on screen
     * gets its model in prepareViewHolderForDisplay when it is shown.
     */
    private fun updateCharityListPageIfNeeded() {
        charityListPageViewHolder?.let {
            val charityListViewModel = charityListViewModel
            it.updateWith(charityListViewModel)
        }
    }

    /**
     * Finds a fundraiser's page by _id, one past its list index, so the fundraiser at index 2 is
     * page 3. Only the holder on screen is refreshed; other pages get fresh data when they are
     * prepared for display.
     */
    private fun updateFundraiserPage(fundraiser: Fundraiser?) {
        if (fundraiser == null) return
        val oldIndex = fundraisers.indexOfFirst { it._id == fundraiser._id }
        val fragmentAdapterIndex = oldIndex + 1
        if (fragmentAdapterIndex != -1 && currentPage == fragmentAdapterIndex && activeFundraiserPageViewHolder != null) {
            activeFundraiserPageViewHolder?.updateWith(fundraiser, isLoading)
        }
    }

    /**
     * Tabs are hidden when there are no fundraisers, since only the causes page exists then.
     * Nothing changes while the pager is scrolling.
     */
    private fun updateTabLayout() {
        if (!binding.viewPager.isScrollStateIdle) return
        binding.tabLayout.isGone = fundraisers.isEmpty()
    }

    /**
     * Returns without work while the pager is scrolling. The check runs again on the next call
     * once isScrollStateIdle holds.
     */
    private fun updateViewPagerIfNeeded() {
        if (!binding.viewPager.isScrollStateIdle) return

        if (fundraisers != previousFundraisers) {
            // The tab listener is detached around the refresh, so no tab selection the refresh
            // triggers reaches delegate.onFundraiserSelected.
            binding.tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
            binding.viewPager.notifyDataSetChanged()
            binding.tabLayout.addOnTabSelectedListener(onTabSelectedListener)
        }
        // The page for the selection is its index plus one: a selection at index 1 gives page 2.
        // With no selection, or an id not in the list, takeUnless turns -1 into null and the
        // causes page 0 is chosen.
        val fragmentAdapterSelectedItem = fundraisers
            .indexOfFirst { it._id == selectedFundraiser?._id }
            .takeUnless { it == -1 }
            ?.plus(1)
            ?: 0
        if (binding.viewPager.currentPage != fragmentAdapterSelectedItem) {
            // The page switch is posted 10 ms later instead of being set directly after
            // notifyDataSetChanged.
            binding.viewPager.postDelayed({ binding.viewPager.currentPage = fragmentAdapterSelectedItem }, 10)
        }
        // The list is stored only on passes that ran while idle, so a change that arrives
        // mid-scroll is still detected on a later pass.
        previousFundraisers = fundraisers
    }

    private fun updateShowMoreCharitiesButton() {
        // The count is measured against the sheet container's top on screen. A result of -1 leaves
        // the button untouched, and a null result, on a fundraiser page, counts as 0. With 3
        // hidden names on the causes page and nothing loading, the button shows with the count 3.
        val remainingNamesCount = charityListPageViewHolder?.numberOfHiddenCharityNames(binding.givingBottomSheetContainer.getRectOnScreen().top)

        if (remainingNamesCount == -1) return
        val multipleNames = (remainingNamesCount ?: 0) > 0
        val showShowMoreCharitiesButton = !isLoading && !isActivePageFundraiser && multipleNames
        binding.showMoreCharitiesButton.isGone = !showShowMoreCharitiesButton
        binding.showMoreCharitiesButton.text = if (multipleNames) {
            getString(R.string.all_charities_view_title_with_count, remainingNamesCount ?: 0)
        } else ""
    }

    /**
     * Only the holder on screen is reached here. Holders shown later get the height in
     * prepareViewHolderForDisplay.
     */
    private fun updateBottomSheetHeights() {
        charityListPageViewHolder?.bottomSheetHeight = bottomSheetHeight
        activeFundraiserPageViewHolder?.bottomSheetHeight = bottomSheetHeight
    }

    /**
     * The long-press menu needs an attached activity and admin rights; without either, nothing
     * happens. The menu is anchored at the last touch-down position.
     */
    private fun showCharityAdminMenuIfPossible(charity: CharityViewModel) {
        val activity = activity ?: return
        if (!canCreateOrEditCharitiesAndFundraisers) return
        PopupMenus.showCharityAdminMenu(
            activity,
            donkeyActivity.lastTouchDownPosition,
            charity.charity,
            onEditCharityClicked = GivingViewCharityFunction(this, charity, 0),
            onStopCharityClicked = GivingViewCharityFunction(this, charity, 1)
        )
    }

    /**
     * Returns false without showing anything when no activity is attached.
     */
    override suspend fun confirmStopCharity(charity: Charity): Boolean {
        return activity?.let {
            Dialogs.showConfirmStopCharityDialog(it, charity)
        } ?: false
    }

    override suspend fun confirmStopFundraiser(fundraiser: Fundraiser): Boolean {
        return showConfirmStopFundraiserDialog(fundraiser)
    }

    /**
     * Turns the callback-based dialog into a suspend call, building the dialog on the UI thread.
     * The button titled Cancel, in the positive slot, returns false, and so does dismissing the
     * dialog. Only the OK button, in the negative slot, returns true.
     */
    private suspend fun showConfirmStopFundraiserDialog(fundraiser: Fundraiser): Boolean {
        return suspendCoroutine { continuation ->
            onUiThread {
                Dialogs.confirmation(
                    context = context,
                    title = getString(R.string.common_stop),
                    message = getString(R.string.giving_view_dialog_stop_fundraiser_message, fundraiser.name),
                    positiveButtonTitle = getString(R.string.common_cancel),
                    negativeButtonTitle = getString(R.string.common_ok),
                    onPositiveButtonClicked = { continuation.resume(false) },
                    onNegativeButtonClicked = { continuation.resume(true) }
                ).setOnCancelListener { continuation.resume(false) }.show()
            }
        }
    }

    /**
     * Back closes the donate options first and reports the press as handled. In every other state
     * it falls through to the default handling.
     */
    override fun onBackButtonClicked(): Boolean {
        if (isDonateOptionsSheetVisible) {
            dismissDonateOptionsSheet()
            return true
        }
        return super.onBackButtonClicked()
    }

    override fun navigateToCharityAmountPage(controllerPreparationHandler: (Any) -> Unit) {
        donkeyActivity.startActivity(CharityAmountViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    override fun navigateToCharityDetailPage(controllerPreparationHandler: (Any) -> Unit) {
        donkeyActivity.startActivity(CharityDetailViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    override fun navigateToCreateOrEditCharityPage(controllerPreparationHandler: (Any) -> Unit) {
        donkeyActivity.startActivity(CreateOrEditCharityViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    /**
     * Launching through createOrEditFundraiserLauncher sends this page's result to that launcher's
     * callback.
     */
    override fun navigateToFundraiserNamePage() {
        createOrEditFundraiserLauncher.launch(Intent(context, FundraiserNameViewImpl::class.java))
    }

    /**
     * Parameters travel as a Moshi JSON string inside the intent. The modal transition is applied
     * after the launch.
     */
    override fun navigateToEditFundraiserPage(parameters: CreateOrEditFundraiserParameters) {
        createOrEditFundraiserLauncher.launch(
            Intent(context, CreateOrEditFundraiserViewImpl::class.java).putParameters(
                getMoshi().adapter(CreateOrEditFundraiserParameters::class.java).toJson(parameters)
            )
        )
        donkeyActivity.overridePendingTransition(ModalPushActivityTransition)
    }

    /**
     * Uses the same JSON hand-off, but through startActivity, so there is no result callback.
     */
    override fun navigateToStartTransactionPage(parameters: StartTransactionParameters) {
        donkeyActivity.startActivity(
            StartTransactionActivity::class,
            getMoshi().adapter(StartTransactionParameters::class.java).toJson(parameters),
            TransitionType.MODAL_PUSH
        )
    }

    /**
     * One causes page plus one page per fundraiser, so 2 fundraisers give 3 pages.
     */
    override fun numberOfPages(viewPager: EasyViewPager): Int {
        return fundraisers.size + 1
    }

    // The layout resource id of a page doubles as its view type
    override fun viewTypeForPageAt(viewPager: EasyViewPager, position: Int): Int {
        // Only position 0 gets the causes type; every other position shares the fundraiser type.
        if (position == 0) {
            return 2131624134
        }
        return 2131624137
    }

    /**
     * Reverses viewTypeForPageAt: the causes type builds a list holder, and any other type builds
     * a fundraiser holder.
     */
    override fun viewHolderForItemView(viewPager: EasyViewPager, itemView: View, viewType: Int): EasyViewPager.ViewHolder {
        if (viewType == 2131624134) {
            return CharityListPageViewHolder(itemView)
        }
        return FundraiserPageViewHolder(itemView)
    }

    /**
     * The list holder gets the delegate, callbacks, sheet height and current model. A fundraiser
     * holder takes fundraisers[position - 1], so position 3 shows index 2.
     */
    override fun prepareViewHolderForDisplay(viewPager: EasyViewPager, viewHolder: EasyViewPager.ViewHolder, position: Int) {
        if (viewHolder is CharityListPageViewHolder) {
            viewHolder.delegate = delegate
            viewHolder.onCharityLongPress = ::showCharityAdminMenuIfPossible
            viewHolder.bottomSheetHeight = bottomSheetHeight
            viewHolder.onProfileButtonClicked = delegate::onUserProfileButtonClicked
            // Scrolling the list changes how many names sit under the sheet, so the show-more
            // button is recounted on every scroll.
            viewHolder.onScrollChangeListener = ::updateShowMoreCharitiesButton
            viewHolder.updateWith(charityListViewModel)
            return
        }
        if (viewHolder is FundraiserPageViewHolder) {
            val fundraiser = fundraisers[position - 1]
            viewHolder.delegate = delegate
            viewHolder.bottomSheetHeight = bottomSheetHeight
            viewHolder.updateWith(fundraiser, isLoading)
        }
    }

    override fun onPageScrollStateChanged(viewPager: EasyViewPager, state: Int) {
        // Acts only once scrolling has stopped, posting the follow-up work to the UI thread.
        if (viewPager.isScrollStateIdle) {
            onUiThread(GivingViewSupplier(this, 2))
        }
    }


    /**
     * Static functions that take the view as a parameter and forward to its private members.
     */
    companion object {
        @JvmStatic
        fun handleMainTabReselected(givingView: GivingViewImpl): Unit = with(givingView) {
            val scrolledToTop = currentViewHolder?.isScrolledToTop ?: true

            if (isDonateOptionsSheetVisible) {
                dismissDonateOptionsSheet()
            } else if (binding.viewPager.currentPage > 0) {
                delegate.onFundraiserSelected(null)
            } else if (scrolledToTop) {
                currentViewHolder?.manuallyPullToRefreshIfPossible()
            } else {
                binding.appBarLayout.setExpanded(true, true)
                currentViewHolder?.scrollToTop()
            }
        }

        @JvmStatic
        fun onDonateOptionsShown(givingView: GivingViewImpl) = givingView.onDonateOptionsShown()

        @JvmStatic
        fun updateAfterPageScroll(givingView: GivingViewImpl) = givingView.updateAfterPageScroll()

        @JvmStatic
        fun createGivingShareSheet(context: Context) = GivingShareSheet(context)

        @JvmStatic
        fun setDonateOptionsMargins(givingView: GivingViewImpl, t: Float): Unit = with(givingView) {
            val i = (dp(8f) * t).toInt()
            binding.singleDonationButton.setMarginEnd(i)
            binding.recurringDonationButton.setMarginStart(i)
        }

        @JvmStatic
        fun onCreateOrEditFundraiserResult(givingView: GivingViewImpl, result: ActivityResult) =
            givingView.onCreateOrEditFundraiserResult(result)

        @JvmStatic
        fun onEditCharitySelected(givingView: GivingViewImpl, charityViewModel: CharityViewModel, charity: Charity) =
            givingView.delegate.onEditCharityButtonClicked(charityViewModel)

        @JvmStatic
        fun onStopCharitySelected(givingView: GivingViewImpl, charityViewModel: CharityViewModel, charity: Charity) =
            givingView.delegate.onStopCharityButtonClicked(charityViewModel)

        @JvmStatic
        fun onScrollToCharitiesClick(givingView: GivingViewImpl, view: View) = givingView.onScrollToCharitiesClick(view)

        @JvmStatic
        fun onGivingHistoryClick(givingView: GivingViewImpl, view: View) = givingView.onGivingHistoryClick(view)

        @JvmStatic
        fun onShareClick(givingView: GivingViewImpl, view: View) = givingView.onShareClick(view)

        /**
         * A group picked in the share sheet, handed in by [UiCallbackDispatcher].
         */
        @JvmStatic
        fun onShareInGroupClick(givingView: GivingViewImpl, fundraiser: Fundraiser?, group: Group) =
            givingView.addFundraiserToPostAndNavigateToCreatePost(fundraiser, group)

        @JvmStatic
        fun onCreateFundraiserClick(givingView: GivingViewImpl, view: View) = givingView.onCreateFundraiserClick(view)

        @JvmStatic
        fun onGiveOnceClick(givingView: GivingViewImpl, view: View) = givingView.onGiveOnceClick(view)

        @JvmStatic
        fun onRecurringDonateClick(givingView: GivingViewImpl, view: View) = givingView.onRecurringDonateClick(view)

        @JvmStatic
        fun onSingleDonateClick(givingView: GivingViewImpl, view: View) = givingView.onSingleDonateClick(view)

        @JvmStatic
        fun onDonateOptionsOverlayClick(givingView: GivingViewImpl, view: View) = givingView.onDonateOptionsOverlayClick(view)

        @JvmStatic
        fun onDonateClick(givingView: GivingViewImpl, view: View) = givingView.onDonateClick(view)

        @JvmStatic
        fun onEditFundraiserClick(givingView: GivingViewImpl, view: View) = givingView.onEditFundraiserClick(view)

        @JvmStatic
        fun onStopFundraiserClick(givingView: GivingViewImpl, view: View) = givingView.onStopFundraiserClick(view)
    }
}
