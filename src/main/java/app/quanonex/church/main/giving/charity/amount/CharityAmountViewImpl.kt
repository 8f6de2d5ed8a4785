/*
 * Shows the screen for entering a donation amount for a charity, reading every value it displays
 * from `dataSource` and forwarding every user action to `delegate`. `onCreate` builds the layout,
 * connects the numeric keyboard to the amount field and sets the starting text. After the first
 * layout it adjusts the keyboard's key height. Each text change passes through
 * `dataSource.validateAmountInput`, is written back into the field, and is sent to `delegate` as a
 * `Double`. `updateUI` only changes the confirm button's enabled state, with an optional
 * animation, so both `lateinit` properties must be assigned before `onCreate` runs.
 */
package app.quanonex.church.main.giving.charity.amount

import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.core.toDouble
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewCharityAmountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.charity.detail.CharityDetailViewImpl
import app.quanonex.church.model.Charity
import app.ui.listeners2.CharityAmountCallback
import app.ui.listeners2.ViewClickListener
import java.text.DecimalFormat

class CharityAmountViewImpl : DonkeyBaseActivity(), CharityAmountView {

    override lateinit var dataSource: CharityAmountView.DataSource

    override lateinit var delegate: CharityAmountView.Delegate

    // Private

    private lateinit var binding: ViewCharityAmountBinding

    /**
     * Each of these private getters asks `dataSource` again on every access and caches nothing, so
     * they always reflect its current state.
     */
    private val amountAsString: String
        get() = dataSource.amountAsString()

    private val canConfirm: Boolean
        get() = dataSource.canConfirm()

    private val charity: Charity?
        get() = dataSource.charity()

    private val decimalFormat: DecimalFormat
        get() = dataSource.decimalFormat()

    private val decimalSeparator: Char
        get() = dataSource.decimalSeparator()

    // Public

    override val snackBarAnchor: View
        get() = binding.confirmButton

    override fun navigateBack() {
        hideKeyboard()
        // The keyboard is hidden before `finish`, so it is dismissed together with this screen.
        finish(ModalPopActivityTransition)
    }

    override fun navigateToCharityDetailPage(
        controllerPreparationHandler: (Any) -> Unit
    ) {
        startActivity(
            CharityDetailViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition,
        )
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * Every getter used below reads the `lateinit` `dataSource`, so calling this before it is
     * assigned throws `UninitializedPropertyAccessException`.
     */
    override fun onCreate() {
        super.onCreate()

        binding = ViewCharityAmountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When `charity` is null, the toolbar title falls back to an empty string.
        initialiseToolbar(
            navigationIcon = R.drawable.ic_back,
            title = charity?.getName(resources).orEmpty(),
        )

        // Amount input
        binding.charityAmountNumericKeyboard.editText = binding.amountTextField
        // The keyboard types into `amountTextField` and uses the separator supplied by the data
        // source.
        binding.charityAmountNumericKeyboard.decimalSeparator = decimalSeparator
        // The hint is zero formatted with `minDigits = 2`.
        binding.amountTextField.setHint(0.0f.formatWithDigits(minDigits = 2))
        // The starting text is set before a text-change listener is assigned, so it skips
        // validation and does not reach `delegate.onAmountChanged`.
        binding.amountTextField.setText(amountAsString)
        binding.amountTextField.onTextChangedListener = CharityAmountCallback(this, 0)::invoke
        binding.amountTextField.requestFocus()

        binding.confirmButton.setOnClickListener(ViewClickListener(this, 0))

        // Scroll view
        doOnLayout(CharityAmountCallback(this, 1)::invoke)

        // Without animation, the confirm button simply starts in the correct state.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.info_to_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items still fall through to `super`, and any other item id is left entirely
        // to `super`.
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.menu_info -> delegate.onInformationButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The amount field and the text after it are excluded, so the transition does not
            // animate them while the user types.
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.amountTextField, true)
                    .excludeTarget(binding.descriptionAfterAmountTextView, true)
            )
        }

        binding.confirmButton.isEnabled = canConfirm
    }

    companion object {
        /**
         * A change of the amount text, handed in by [CharityAmountCallback].
         */
        @JvmStatic
        fun onTextChanged(view: CharityAmountViewImpl, text: String) = with(view) {
            // The validated text replaces whatever was typed, and that replacement text is the
            // value parsed with `decimalFormat` and handed to the delegate.
            val validatedAmount = dataSource.validateAmountInput(text)
            binding.amountTextField.setText(validatedAmount)
            delegate.onAmountChanged(validatedAmount.toDouble(decimalFormat))
        }

        /**
         * The first layout of the content, handed in by [CharityAmountCallback].
         */
        @JvmStatic
        fun onViewCallback(view: CharityAmountViewImpl, contentView: View) = with(view.binding) {
            // Keys are set to 60 dp only when the content is taller than the scroll view;
            // otherwise the keyboard keeps its existing key height.
            if (charityAmountNestedScrollView.canScroll) {
                charityAmountNumericKeyboard.keyHeight = view.dp(60)
            }
        }

        /**
         * A tap on the confirm button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onViewClicked(view: CharityAmountViewImpl, v: View) = view.delegate.onConfirmButtonClicked()
    }
}
