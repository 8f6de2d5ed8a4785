/*
 * Activity that shows the IBAN entry screen. It inflates the layout, sets up the toolbar, IBAN
 * field and continue button from the data source, and redraws the bank list and button state in
 * updateUI. Text changes, continue taps, the back button and the toolbar home item all go to the
 * delegate. Parameters arrive as a JSON intent extra that is read once.
 */
package app.quanonex.church.main.giving.directdebit.iban

import android.view.MenuItem
import android.view.View
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewEnterIbanBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.ui.listeners2.ViewCallbackDispatcher
import app.ui.listeners2.ViewClickListener

class EnterIbanViewImpl : DonkeyBaseActivity(), EnterIbanView {

    override val parameters: EnterIbanParameters?
        get() {
            // Get parameters from intent, if available
            var parameters: EnterIbanParameters? = null
            // The getter consumes the extra: the first read parses and removes it, and later reads
            // of the same intent return null. Malformed JSON is logged and also gives null.
            try {
                parameters = intent?.extras?.getString("parameters")?.let {
                    // Deserialize parameters from JSON
                    return@let getMoshi().adapter(EnterIbanParameters::class.java).fromJson(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Remove parameters from intent
            intent?.removeExtra("parameters")

            return parameters
        }

    override val snackBarAnchor: View
        get() = binding.enterIbanContinueButton

    /**
     * Both must be assigned before onCreate, since setUpLayout reads dataSource and lateinit would
     * throw otherwise.
     */
    override lateinit var dataSource: EnterIbanView.DataSource
    override lateinit var delegate: EnterIbanView.Delegate

    private lateinit var binding: ViewEnterIbanBinding

    // -------------------------------------------------------------------------------------------
    // region: Private methods

    private fun setUpLayout() {
        val viewImpl = this

        // The title falls back to an empty string when the fundraiser name is null.
        viewImpl.initialiseToolbar(2131230977, dataSource.fundraiserName() ?: "")

        // Set up IBAN text field
        binding.enterIbanTextField.iban = dataSource.iban()
        binding.enterIbanTextField.onTextChangedListener = ViewCallbackDispatcher(viewImpl, 25)::invoke
        binding.enterIbanTextField.focus()

        // Set up the continue button
        binding.enterIbanContinueButton.setOnClickListener(ViewClickListener(viewImpl, 16))

        // Refresh UI
        updateUI(false)
    }

    // endregion: Private methods
    // -------------------------------------------------------------------------------------------
    // region: EnterIbanView

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    // endregion: EnterIbanView
    // -------------------------------------------------------------------------------------------
    // region: DonkeyBaseActivity

    override fun onBackButtonClicked() {
        // The system back button and toolbar home both route to this same delegate method.
        delegate.onBackButtonButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        // The binding must exist before setUpLayout, which reads its views.
        binding = ViewEnterIbanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpLayout()
    }

    override fun updateUI(animated: Boolean) {
        // Animate UI update?
        if (animated) {
            // Only animated updates start a transition, and the IBAN field is excluded from it.
            val transition = ParallelAutoTransition()
            transition.excludeTarget(binding.enterIbanTextField, true)
            beginDelayedTransition(transition)
        }

        // Update UI
        binding.enterIbanTextField.banks = dataSource.banks()
        binding.enterIbanContinueButton.isEnabled = dataSource.canContinue()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Home goes to the delegate, yet super still runs for every item, home included, and
            // its result is returned.
            android.R.id.home -> delegate.onBackButtonButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    // endregion: DonkeyBaseActivity
    // -------------------------------------------------------------------------------------------

    companion object {
        /**
         * A change of the IBAN text, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun onIbanTextChanged(view: EnterIbanViewImpl, text: String) = view.delegate.onIbanChanged(text)

        /**
         * A tap on the continue button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onContinueClicked(view: EnterIbanViewImpl, v: View) = view.delegate.onContinueButtonClicked()
    }
}
