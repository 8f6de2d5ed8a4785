/*
 * An activity where the user types a direct debit amount on an on-screen numeric keyboard. It
 * reads every displayed value from dataSource and reports user actions to delegate, so both must
 * be assigned before onCreate runs. onCreate wires the binding, toolbar, keyboard, text field
 * listeners and continue button, then draws once with updateUI(false). Amount edits travel through
 * ViewCallbackDispatcher to handleAmountTextChanged, which validates the text, writes it back and
 * passes the parsed number to the delegate. Navigation hands the next screen its parameters as a
 * JSON string.
 */
package app.quanonex.church.main.giving.directdebit.start

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.addOnLayoutChangeObserver
import app.quanonex.church.common.extension.android.addViewTreeObserver
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.core.toDouble
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.extension.widget.setLeadingMargin
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewEnterDirectDebitAmountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanParameters
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewImpl
import app.ui.listeners2.ViewCallbackDispatcher
import app.ui.listeners2.ViewClickListener

class EnterDirectDebitAmountViewImpl : DonkeyBaseActivity(), EnterDirectDebitAmountView {

    override lateinit var delegate: EnterDirectDebitAmountView.Delegate
    override lateinit var dataSource: EnterDirectDebitAmountView.DataSource

    private lateinit var binding: ViewEnterDirectDebitAmountBinding

    /**
     * Parses the JSON string in the "parameters" extra with Moshi. The extra is removed after
     * every read, so a second read returns null. A missing extra or a parse failure also yields
     * null; parse failures only print a stack trace.
     */
    override val parameters: EnterDirectDebitAmountParameters?
        get() {
            var params: EnterDirectDebitAmountParameters? = null
            intent?.let { intent ->
                val paramsJson = intent.extras?.getString("parameters")
                if (paramsJson != null) {
                    try {
                        params = moshi.adapter(EnterDirectDebitAmountParameters::class.java).fromJson(paramsJson)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This runs even when the extra was absent or could not be parsed.
                intent.removeExtra("parameters")
            }
            return params
        }

    override fun navigateBack() {
        this@EnterDirectDebitAmountViewImpl.finish(ModalPopActivityTransition)
    }

    override fun navigateToEnterIbanPage(parameters: EnterIbanParameters) {
        // The IBAN screen receives its parameters as a JSON string, not as a parcelled object.
        val paramsJson = moshi.adapter(EnterIbanParameters::class.java).toJson(parameters)
        this@EnterDirectDebitAmountViewImpl.startActivity(EnterIbanViewImpl::class, paramsJson, TransitionType.PUSH)
    }

    /**
     * The binding is assigned here before anything else touches it. dataSource and delegate are
     * lateinit and are read during this method, so using them before they are set throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()

        // Create binding and set content view
        binding = ViewEnterDirectDebitAmountBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Initialise Toolbar
        initialiseToolbar(
            R.drawable.ic_arrow_back,
            dataSource.fundraiserName() ?: ""
        )

        // Initialise numericKeyboard
        binding.enterDirectDebitAmountNumericKeyboard.let { numericKeyboard ->
            numericKeyboard.editText = binding.enterDirectDebitAmountTextField
            // The keyboard writes into the amount field with the separator supplied by dataSource,
            // so typed input matches what validateAmountInput and decimalFormat expect.
            numericKeyboard.decimalSeparator = dataSource.decimalSeparator()
        }

        // Initialise elevation of amount container
        binding.enterDirectDebitAmountContainer.elevation = this.dp(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 8.0F else 4.0F)

        // Initialise Amount TextView
        binding.enterDirectDebitAmountTextField.let { amountEditText ->
            amountEditText.hint = 0.0F.formatWithDigits(2)
            amountEditText.setText(dataSource.amountAsString())
            // The keyboard's editor action does the same thing as tapping the continue button.
            amountEditText.onEditorActionListener = { _, _ -> delegate.onContinueButtonClicked() }
            // handleAmountTextChanged in the companion is documented as the receiver of text
            // changes dispatched here.
            amountEditText.onTextChangedListener = ViewCallbackDispatcher(this, 1)::invoke
            // The description text sits after the amount's right edge, so its margin is recomputed
            // whenever the field's layout changes.
            amountEditText.addOnLayoutChangeObserver { updateAfterAmountTextViewLeadingMargin() }
            amountEditText.requestFocus()
        }

        // Initialise Continue Button
        binding.enterDirectDebitAmountContinueButton.setOnClickListener(ViewClickListener(this, 1))

        // Use smaller keyboard keys when the content can scroll
        addViewTreeObserver {
            // Keys shrink to 60dp only while the content can scroll. Nothing here restores the
            // height if the content later fits.
            if (binding.enterDirectDebitAmountNestedScrollView.canScroll) {
                binding.enterDirectDebitAmountNumericKeyboard.keyHeight = this.dp(60)
            }
            this@EnterDirectDebitAmountViewImpl.updateAfterAmountTextViewLeadingMargin()
        }

        // Update UI once
        updateUI(false)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.enter_amount_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home item is treated as a back press. super is still called for every
            // item and its result is returned.
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.menu_item_info -> delegate.onInfoButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When animated, layout changes transition together, but the amount field is excluded so
     * typing is not animated.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            this@EnterDirectDebitAmountViewImpl.beginDelayedTransition(
                ParallelAutoTransition().excludeTarget(binding.enterDirectDebitAmountTextField, true)
            )
        }

        val hasDirectDebitWithoutEndDate = dataSource.hasDirectDebitWithoutEndDate()

        // Exactly one of the no-end-date text and the end-date container is visible at any time.
        binding.enterDirectDebitAmountNoEndDateTextView.visibility = if (hasDirectDebitWithoutEndDate) View.VISIBLE else View.GONE
        binding.enterDirectDebitAmountWithEndDateContainer.visibility = if (hasDirectDebitWithoutEndDate) View.GONE else View.VISIBLE
        binding.enterDirectDebitAmountNumberOfTermsTextView.text = dataSource.numberOfTerms().toString()
        binding.enterDirectDebitAmountTotalAmountTextView.text = dataSource.totalAmountAsString()
        binding.enterDirectDebitAmountContinueButton.isEnabled = dataSource.canContinue()
    }

    /**
     * The margin is the field's right edge minus both start margins plus 8dp. For example,
     * right=300px with start margins of 16px and 16px, and dp(8)=24px at density 3, gives 292px.
     * The margin is applied to the description through the space string and is always run on the
     * UI thread.
     */
    private fun updateAfterAmountTextViewLeadingMargin() {
        this@EnterDirectDebitAmountViewImpl.onUiThread {
            val extraLeadingMargin = binding.enterDirectDebitAmountTextField.right
                .minus((binding.enterDirectDebitAmountTextField.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
                .minus((binding.descriptionAfterAmountTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
                .plus(this@EnterDirectDebitAmountViewImpl.dp(8))

            binding.descriptionAfterAmountTextView.setLeadingMargin(this@EnterDirectDebitAmountViewImpl.getString(R.string.spaceString), extraLeadingMargin)
        }
    }

    companion object {
        /**
         * A change of the amount text, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun handleAmountTextChanged(view: EnterDirectDebitAmountViewImpl, text: String) = with(view) {
            // The validated string replaces what was typed, and that same string is parsed with
            // dataSource's decimal format for the delegate.
            val validatedAmount = dataSource.validateAmountInput(text)
            binding.enterDirectDebitAmountTextField.setText(validatedAmount)
            delegate.onAmountChanged(validatedAmount.toDouble(dataSource.decimalFormat()))
        }

        /**
         * A tap on the continue button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onContinueClicked(view: EnterDirectDebitAmountViewImpl, v: View) = view.delegate.onContinueButtonClicked()
    }
}
