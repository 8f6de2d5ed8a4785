/*
 * Shows the screen where a donor picks how to give: a top-up-and-give card, or a give-once card
 * that expands to list payment methods, followed by a continue button. The activity renders state
 * and forwards actions. Selection, loading flags, minimum cost and payment methods all come from
 * dataSource, and button and list events go to delegate. The only state kept here is whether the
 * give-once card is collapsed. Each updateUI pass re-reads the data source and redraws the whole
 * screen. delegate and dataSource are lateinit and must be set before onCreate, which reads both.
 */
package app.quanonex.church.main.giving.transaction.start

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.widget.highlight
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityStartTransactionBinding
import app.quanonex.church.donkey.DonkeyBaseActivity

class StartTransactionActivity : DonkeyBaseActivity(), StartTransactionView {

    /**
     * Assigned in onCreate; any updateUI call before that fails on the uninitialised binding.
     */
    private lateinit var binding: ActivityStartTransactionBinding

    override lateinit var delegate: StartTransactionView.Delegate
    override lateinit var dataSource: StartTransactionView.DataSource

    /**
     * Starts collapsed. Every assignment, even of the same value, triggers a full updateUI, so the
     * toggle in the companion needs no separate redraw call.
     */
    private var isGiveOnceContainerCollapsed: Boolean = true
        set(value) {
            field = value
            updateUI()
        }

    // region Properties

    private val selectedDonationType get() = dataSource.selectedDonationType()
    private val isLoading get() = dataSource.isLoading()

    // endregion

    // region Initialisation

    override fun getParameters(): StartTransactionParameters? {
        // Returns null when there is no intent, no "parameters" string, or the JSON fails to
        // parse; parse errors are printed and swallowed rather than thrown.
        val intent = this.intent ?: return null
        try {
            return intent.extras?.getString("parameters")?.let {
                val type = StartTransactionParameters::class.java
                moshi.adapter(type).fromJson(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and on failure alike, so a second call finds no extra and returns
            // null; parameters can be read only once per intent.
            intent.removeExtra("parameters")
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()

        // Binding
        binding = ActivityStartTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Init toolbar
        initialiseToolbar(R.drawable.ic_close_24, getString(R.string.home_extension))

        // Init status bar and navigation bar
        useFullscreen = true
        statusBarColor = color(R.color.global_tint_background)
        navigationBarColor = color(R.color.global_tint_background)

        // Init click listeners
        binding.apply {
            topUpBalanceAndGiveButton.setOnClickListener(StartTransactionClickListener(this@StartTransactionActivity, 0))
            topUpBalanceAndGiveDescriptionTextView.setOnClickListener(StartTransactionClickListener(this@StartTransactionActivity, 1))
            topUpBalanceAndGiveDescriptionTextView.highlight(getString(R.string.start_transaction_top_up_balance_and_give_highlight))
            giveOnceContainer.setOnClickListener(StartTransactionClickListener(this@StartTransactionActivity, 2))
            // The bound reference reads delegate at this moment, so delegate must already be
            // assigned or this line throws; list selections go straight to the delegate without
            // passing through this activity.
            paymentMethodRecyclerView.onViewModelSelected = delegate::onPaymentMethodViewModelSelected
            continueButton.setOnClickListener(StartTransactionClickListener(this@StartTransactionActivity, 3))
        }

        // Init insets listener
        doOnApplyWindowInsets { insets ->
            // Bottom
            binding.scrollView.setMarginBottom(insets.navigationBarHeight)

            // Top
            binding.container.setMarginTop(insets.statusBarHeight)
            // Sits below both the status bar and the toolbar, e.g. a 24 px status bar and a 56 px
            // toolbar give an 80 px top margin.
            binding.activityIndicator.setMarginTop(insets.statusBarHeight + binding.toolbar.height)

            // Continue button
            binding.continueButton.setMarginBottom(insets.navigationBarHeight + dp(16))
            // Kept in step with the continue button's margin so the spinner shows in the same spot
            // as the button it stands in for.
            binding.continueActivityIndicator.setMarginBottom(insets.navigationBarHeight + dp(16))
        }

        // Init UI
        updateUI(animated = false)
    }

    // endregion

    // region Update UI

    override fun updateUI(animated: Boolean) {
        // Initiate the animation if necessary
        if (animated) {
            // These views are excluded so the bulk auto transition does not animate their changes,
            // such as the swapped backgrounds and the spinner.
            beginDelayedTransition(
                ParallelAutoTransition()
                    // Do not apply the auto transition to these views
                    .excludeTarget(binding.topUpBalanceAndGiveContainer, true)
                    .excludeChildren(binding.giveOnceContainer, true)
                    .excludeTarget(binding.continueActivityIndicator, true)
            )
        }

        // General
        binding.activityIndicator.isVisible = isLoading
        // Loading and content are mutually exclusive: while loading only the spinner shows.
        binding.scrollView.isVisible = !isLoading

        // Top up balance and give container
        updateTopUpBalanceAndGiveContainer()

        // Give once container
        updateGiveOnceContainer()

        // Continue
        val isStartingTransaction = dataSource.isStartingTransaction()
        binding.continueActivityIndicator.isVisible = isStartingTransaction
        // Disabling the button while a transaction is starting means further taps do not reach its
        // click listener until the data source reports it has finished.
        binding.continueButton.isEnabled = isStartingTransaction.not()
    }

    private fun updateTopUpBalanceAndGiveContainer() {
        // Draw border
        val isSelected = selectedDonationType == StartTransactionView.DonationType.TOP_UP_BALANCE_AND_GIVE
        // The two cards use the same selected and unselected backgrounds, so exactly one shows as
        // selected when selectedDonationType matches one of them, and neither when it matches
        // neither.
        val backgroundId = if (isSelected) R.drawable.background_rounded_selected else R.drawable.background_rounded_unselected
        binding.topUpBalanceAndGiveContainer.background = drawable(backgroundId)
        binding.topUpBalanceAndGiveCheckBoxImageView.isVisible = isSelected
    }

    private fun updateGiveOnceContainer() {
        // Draw border
        val isSelected = selectedDonationType == StartTransactionView.DonationType.GIVE_ONCE
        val backgroundId = if (isSelected) R.drawable.background_rounded_selected else R.drawable.background_rounded_unselected
        binding.giveOnceContainer.background = drawable(backgroundId)

        // Update padding
        binding.giveOnceContainer.setPaddingBottom(if (isGiveOnceContainerCollapsed) dp(24) else 0)

        // Description
        val minimumMoneyValue = dataSource.minimumTransactionCosts()
        // If the data source has no minimum cost, description is null and the text view is
        // cleared; otherwise the value fills the format string's argument.
        val description = minimumMoneyValue?.let { getString(R.string.start_transaction_give_once_label, it) }
        binding.giveOnceDescriptionTextView.text = description

        // Arrow image
        val drawableId = if (isGiveOnceContainerCollapsed) {
            R.drawable.ic_arrow_forward_24
        } else {
            R.drawable.ic_arrow_down_24
        }
        binding.giveOnceArrowImageView.setImageDrawable(drawable(drawableId))

        // Visibility
        binding.giveOnceExpandedOverlayContainer.isVisible = !isGiveOnceContainerCollapsed
        binding.paymentMethodRecyclerView.isVisible = !isGiveOnceContainerCollapsed
        // The list is refreshed on every update, even while collapsed and hidden, so it is already
        // current when the card expands.
        binding.paymentMethodRecyclerView.notifyDataChanged(dataSource.paymentMethodViewModels())
    }

    // endregion

    // region View implementation

    override fun navigateBack() {
        finish(TransitionType.MODAL_POP)
    }

    // endregion

    // region Actions

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only notifies the delegate, which decides whether to leave via
        // navigateBack; super is still called and its result returned.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // endregion

    companion object {

        @JvmStatic
        fun onTopUpBalanceAndGiveClicked(activity: StartTransactionActivity, view: View) {
            activity.delegate.onTopUpBalanceAndGiveSelected()
        }

        @JvmStatic
        fun onMoreInfoClicked(activity: StartTransactionActivity, view: View) {
            activity.delegate.onMoreInfoButtonClicked()
        }

        @JvmStatic
        fun onGiveOnceContainerClicked(activity: StartTransactionActivity, view: View) {
            // Flips the local flag only; the delegate is not told, and the setter redraws the
            // screen.
            activity.isGiveOnceContainerCollapsed = !activity.isGiveOnceContainerCollapsed
        }

        @JvmStatic
        fun onContinueClicked(activity: StartTransactionActivity, view: View) {
            activity.delegate.onContinueButtonClicked()
        }
    }
}
