/*
 * Runs the donation amount screen: it draws everything from `dataSource` and sends every user
 * action to `delegate`, so both lateinit properties must be assigned before `onCreate` runs.
 * `onCreate` inflates `binding`, wires the numeric keyboard, text field, buttons and layout
 * observers, and then draws once without animation. Callbacks are small objects built with the
 * activity and an index, and they lead into the static handlers in the companion object. Those
 * handlers either forward to `delegate` or redraw the description next to the amount.
 * `updateUI(animated)` is the single place that refreshes the payment method, loading and
 * continue-button state.
 */
package app.quanonex.church.main.giving.transaction.enteramount

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.marginStart
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.addOnLayoutChangeObserver
import app.quanonex.church.common.extension.android.addViewTreeObserver
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.core.toDouble
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.extension.widget.setLeadingMargin
import app.quanonex.church.common.extension.widget.setTextColor
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ActivityEnterTransactionAmountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.SelectedPaymentMethod
import app.ui.listeners2.ViewCallbackDispatcher

class EnterTransactionAmountActivity : DonkeyBaseActivity(), EnterTransactionAmountView {

    // region Member Variables

    override lateinit var delegate: EnterTransactionAmountView.Delegate

    /**
     * Each getter below asks this object again on every read, so values such as `isLoading` always
     * reflect its current answer rather than a cached copy.
     */
    override lateinit var dataSource: EnterTransactionAmountView.DataSource

    private lateinit var binding: ActivityEnterTransactionAmountBinding

    private val canContinue: Boolean get() = this.dataSource.canContinue()

    private val canDonateWithDirectDebit: Boolean get() = this.dataSource.canDonateWithDirectDebit()

    private val fundraiserName: String? get() = this.dataSource.fundraiserName()

    private val hasFundraiser: Boolean get() = this.dataSource.hasFundraiser()

    private val selectedPaymentMethod: SelectedPaymentMethod? get() = this.dataSource.selectedPaymentMethod()

    private val transitionType: TransitionType? get() = this.dataSource.transitionType()

    private val isLoading: Boolean get() = this.dataSource.isLoading()

    // endregion

    // region Private Functions

    private fun updateAfterAmountTextView() {
        this.onUiThread {
            val amount = this.dataSource.donationAmount()

            // With no amount, `formattedAmount` is an empty string, and that emptiness picks the
            // branches below.
            val formattedAmount = amount?.let { this.getString(R.string.amount_is, it.formatAsCurrency()) } ?: String()
            // A fundraiser wins over a typed amount. Otherwise every period in the `this_will_be`
            // text becomes ", " before the amount is appended: for example, "X." becomes "X, "
            // followed by the `amount_is` text.
            val amountDescription =
                if (this.hasFundraiser) {
                    this.getString(R.string.donation_will_be_added_to_fundraiser)
                } else if (formattedAmount.isNotEmpty()) {
                    val thisWillBe = this.getString(R.string.this_will_be).replace(".", ", ")
                    thisWillBe + formattedAmount
                } else {
                    this.getString(R.string.this_will_be)
                }

            // Lines the description up behind the end of the amount text field
            val xOffset = this.binding.amountTextField.right - this.binding.amountTextField.marginStart - this.binding.descriptionAfterAmountTextView.marginStart + this.dp(8)
            // Worked example: right 300, field margin 16, description margin 16, and `dp(8)`
            // giving 16 yields an offset of 284 pixels. This value is recomputed on every layout
            // change so it follows the field as it widens.
            this.binding.descriptionAfterAmountTextView.setLeadingMargin(amountDescription, xOffset)

            // Only the formatted amount substring is coloured. With no amount, the text keeps its
            // default colour.
            if (formattedAmount.isNotEmpty()) {
                this.binding.descriptionAfterAmountTextView.setTextColor(arrayOf(formattedAmount), this.color(R.color.major))
            }
        }
    }

    // endregion

    // region EnterTransactionAmountView

    override val parameters: EnterTransactionAmountParameters?
        get() {
            // Reads the `"parameters"` extra as JSON through moshi. A parse error is printed and
            // leaves the result null.
            var parameters: EnterTransactionAmountParameters? = null
            this.intent?.let { intent ->
                intent.extras?.getString("parameters")?.let {
                    try {
                        parameters = moshi.adapter(EnterTransactionAmountParameters::class.java).fromJson(it)
                    }
                    catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
                // The extra is removed whether or not parsing succeeded, so only the first read
                // can return parameters, and later reads return null.
                intent.removeExtra("parameters")
            }
            return parameters
        }

    override val snackBarAnchor: View
        get() = this.binding.continueButton

    override fun navigateBack() {
        // Closes with the reverse of the transition used to open the screen.
        this.finish(this.transitionType.reversed())
    }

    override fun onBackButtonClicked() {
        this.delegate.onBackButtonClicked()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // Every other use of `binding` depends on this assignment, so nothing that touches views
        // may run before `onCreate`.
        this.binding = ActivityEnterTransactionAmountBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)

        // The title falls back to the `donate` string when there is no fundraiser name.
        this.initialiseToolbar(
            this.transitionType?.navigationIcon(),
            this.fundraiserName ?: this.getString(R.string.donate)
        )

        // There are three cases: a fundraiser with direct debit, a fundraiser without it, or no
        // fundraiser at all.
        this.binding.descriptionBeforeAmountTextView.text =
            if (this.hasFundraiser && this.canDonateWithDirectDebit) {
                this.getString(R.string.monthly_or_quarterly)
            } else if (this.hasFundraiser) {
                this.getString(R.string.you_are_about_to_donate_monthly_or_quarterly)
            } else {
                this.getString(R.string.i_want_to_donate)
            }

        // The on-screen keyboard types into the amount field and uses the separator from the data
        // source.
        this.binding.numericKeyboard.editText = this.binding.amountTextField
        this.binding.numericKeyboard.decimalSeparator = this.dataSource.decimalSeparator()

        this.binding.amountTextField.hint = (0F).formatWithDigits(2)
        // The starting text is set before the text-change listener is assigned below, so this
        // initial value does not pass through that listener.
        this.binding.amountTextField.setText(this.dataSource.amountAsString())
        val onNumberPadDone = EnterTransactionAmountSupplier(this, 2)
        this.binding.amountTextField.onEditorActionListener = { _, _ ->
            onNumberPadDone.invoke()
        }

        this.binding.amountTextField.onTextChangedListener = ViewCallbackDispatcher(this, 29)::invoke

        val onAmountTextFieldLayoutChanged = EnterTransactionAmountSupplier(this, 0)
        this.binding.amountTextField.addOnLayoutChangeObserver {
            onAmountTextFieldLayoutChanged.invoke()
        }

        this.binding.amountTextField.requestFocus()

        this.binding.selectPaymentMethodButton.setOnClickListener(EnterTransactionAmountClickListener(this, 0))

        this.binding.continueButton.setOnClickListener(EnterTransactionAmountClickListener(this, 1))

        val onContentLayoutChanged = EnterTransactionAmountSupplier(this, 1)
        // Fires on layout passes of the whole content, not just the amount field.
        this.addViewTreeObserver {
            onContentLayoutChanged.invoke()
        }

        // The first draw skips animation so the screen appears already in its final state.
        this.updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_transaction_amount, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both ids are forwarded without consuming the event. Any other id falls through, and
            // the superclass result is returned in all cases.
            android.R.id.home -> this.delegate.onBackButtonClicked()
            R.id.information -> this.delegate.onInformationButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The amount field is excluded from the transition so it is not animated while the
            // rest of the layout moves.
            val transition =
                ParallelAutoTransition().excludeTarget(
                    this.binding.amountTextField,
                    true
                )
            this.beginDelayedTransition(transition)
        }

        // With no selected method, the button is hidden and the name and costs are set to null.
        this.binding.selectPaymentMethodButton.visibility = if (this.selectedPaymentMethod != null) View.VISIBLE else View.GONE
        this.binding.paymentMethodNameTextView.text = this.selectedPaymentMethod?.name
        this.binding.transactionCostsTextView.text = this.selectedPaymentMethod?.formattedTransactionCosts

        this.binding.activityIndicator.visibility = if (this.isLoading) View.VISIBLE else View.GONE
        // Continue stays disabled while loading, even when `canContinue` is true.
        this.binding.continueButton.isEnabled = this.canContinue && !this.isLoading
    }

    // endregion

    companion object {

        @JvmStatic
        fun onPaymentMethodSelectorClick(activity: EnterTransactionAmountActivity, view: View) {
            activity.delegate.onSelectPaymentMethodButtonClicked()
        }

        @JvmStatic
        fun onContinueClick(activity: EnterTransactionAmountActivity, view: View) {
            activity.delegate.onContinueButtonClicked()
        }

        @JvmStatic
        fun onAmountTextFieldLayoutChanged(activity: EnterTransactionAmountActivity) {
            activity.updateAfterAmountTextView()
        }

        @JvmStatic
        fun onContentLayoutChanged(activity: EnterTransactionAmountActivity) {
            // Once the content is tall enough to scroll, the key height shrinks to 60dp. It is not
            // set back here if scrolling later stops.
            if (activity.binding.scrollView.canScroll) {
                activity.binding.numericKeyboard.keyHeight = activity.dp(60)
            }
            activity.updateAfterAmountTextView()
        }

        /**
         * The done action of the amount field continues like the continue button.
         */
        @JvmStatic
        fun onNumberPadDone(activity: EnterTransactionAmountActivity) {
            activity.delegate.onContinueButtonClicked()
        }

        /**
         * A change of the amount text, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onAmountTextChanged(activity: EnterTransactionAmountActivity, amount: String) {
            // The data source decides what text is acceptable. Its result replaces the field
            // contents, so the field only ever shows validated text.
            val validatedAmount = activity.dataSource.validateAmountInput(amount)
            activity.binding.amountTextField.setText(validatedAmount)

            // Parsing uses the data source's decimal format so that the separator matches the one
            // the keyboard inserts.
            val doubleAmount = validatedAmount.toDouble(activity.dataSource.decimalFormat())
            activity.delegate.onAmountChanged(doubleAmount)
        }
    }
}
