/*
 * A payment-method picker screen that acts as a passive view: every value it shows is read from
 * dataSource, and every user action (choosing an item, continue, back) is passed to delegate. Both
 * must be assigned before onCreate runs, because setup reads them straight away. onCreate builds
 * the layout, toolbar and listeners, then renders once without animation. After that, updateUI
 * re-reads the whole state each time it is called. Window insets later push the content clear of
 * the status and navigation bars.
 */
package app.quanonex.church.main.giving.paymentMethods.select

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ActivitySelectPaymentMethodBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.ui.listeners2.ViewCallbackDispatcher
import app.ui.listeners2.ViewClickListener

class SelectPaymentMethodActivity : DonkeyBaseActivity(), SelectPaymentMethodView {

    /**
     * This is recomputed from dataSource on every read. The toolbar icon uses it directly, and the
     * exit animation uses its reverse.
     */
    private val transitionType: TransitionType
        get() = dataSource.transitionType()

    private lateinit var binding: ActivitySelectPaymentMethodBinding

    //region SelectPaymentMethodView

    override lateinit var dataSource: SelectPaymentMethodView.DataSource
    override lateinit var delegate: SelectPaymentMethodView.Delegate

    /**
     * This returns null when there are no extras, when there is no "parameters" string, or when
     * the JSON fails to parse. A parse exception is printed and then swallowed.
     */
    override fun getParameters(): SelectPaymentMethodParameters? {
        val bundle = intent?.extras ?: return null
        return try {
            val json = bundle.getString("parameters")
            json?.let {
                moshi
                    .adapter(SelectPaymentMethodParameters::class.java)
                    .fromJson(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }.also {
            // The extra is removed whatever the parse result was, so a second call finds no string
            // and returns null.
            intent?.removeExtra("parameters")
        }
    }

    override fun navigateBack() {
        finish(transitionType.reversed())
    }

    /**
     * Back is never handled here. The delegate decides, and it may call navigateBack.
     */
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    //endregion

    //region DonkeyBaseActivity

    override fun onCreate() {
        super.onCreate()

        binding = ActivitySelectPaymentMethodBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = transitionType.navigationIcon(),
            title = getString(R.string.giving_payment_method_select_toolbar_title)
        )
        useFullscreen = true
        statusBarColor = color(R.color.on_surface_background)
        navigationBarColor = color(R.color.on_surface_background)

        // With a continue button the scroll view gets 88 dp of bottom padding, and without one it
        // gets 32 dp.
        val hasContinueButton = dataSource.hasContinueButton()
        binding.scrollView.setPaddingBottom(
            when (hasContinueButton) {
                true -> dp(88)
                else -> dp(32)
            }
        )

        // This bound reference captures the delegate assigned at this moment. A delegate set later
        // would not receive selections.
        binding.paymentMethodsRecyclerView.onViewModelSelected = delegate::onViewModelSelected

        binding.continueButton.apply {
            visibility = if (hasContinueButton) View.VISIBLE else View.GONE
            setOnClickListener(ViewClickListener(this@SelectPaymentMethodActivity, 19))
        }

        doOnApplyWindowInsets(ViewCallbackDispatcher(this, 27)::invoke)

        // This is the first render, shown without animation so the screen does not animate on
        // open.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The delegate is told first, and then the superclass handling still runs and supplies
            // the return value.
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    //endregion

    //region UI

    override fun updateUI(animated: Boolean) {
        if (animated) {
            val transition = ParallelAutoTransition()
            // The list is left out of the transition, so its own item changes are not animated
            // again by the layout transition.
            transition.excludeTarget(binding.paymentMethodsRecyclerView, true)
            beginDelayedTransition(transition)
        }

        binding.activityIndicator.visibility = if (dataSource.isLoading) View.VISIBLE else View.GONE

        val viewModels = dataSource.viewModels()
        binding.paymentMethodsRecyclerView.apply {
            // The list is still notified when it is empty, so it drops stale rows even while
            // hidden.
            visibility = if (viewModels.isNotEmpty()) View.VISIBLE else View.GONE
            notifyDataChanged(viewModels)
        }

        // Whether the button is enabled and whether its spinner shows are read separately from
        // dataSource. Both are refreshed on each updateUI.
        binding.continueButton.isEnabled = dataSource.canContinue()
        binding.continueActivityIndicator.visibility = if (dataSource.isContinuing()) View.VISIBLE else View.GONE
    }

    //endregion

    companion object {
        /**
         * A tap on the continue button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onContinueClick(activity: SelectPaymentMethodActivity, view: View) = activity.delegate.onContinueButtonClicked()

        /**
         * The window insets, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onApplyInsets(activity: SelectPaymentMethodActivity, insetInformation: InsetsInformation) {
            activity.binding.apply {
                container.setMarginTop(insetInformation.statusBarHeight)
                // The spinner is offset by the status bar plus the toolbar height, so it sits
                // below the toolbar.
                activityIndicator.setMarginTop(insetInformation.statusBarHeight + toolbar.height)
                // The continue button floats 16 dp above the navigation bar.
                continueButton.setMarginBottom(insetInformation.navigationBarHeight + activity.dp(16))
                scrollView.setMarginBottom(insetInformation.navigationBarHeight)
            }
        }
    }
}
