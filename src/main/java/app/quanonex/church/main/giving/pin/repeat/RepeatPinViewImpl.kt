/*
 * Shows a PIN entry field fed by an on-screen numeric keyboard, reading its PIN, description type,
 * mode and size from dataSource and sending back and PIN events to delegate. Both dataSource and
 * delegate are lateinit and onCreate reads them at once, so they must be assigned before it runs.
 * binding is set only in onCreate, so snackBarAnchor and updateUI must not be used earlier.
 * Leaving pops the activity, and opening the confirmation screen pushes a new one.
 */
package app.quanonex.church.main.giving.pin.repeat

import android.view.MenuItem
import android.view.View
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewRepeatPinBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationViewImpl
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinMode
import app.quanonex.church.model.localised

class RepeatPinViewImpl : DonkeyBaseActivity(), RepeatPinView {

    private lateinit var binding: ViewRepeatPinBinding

    override lateinit var delegate: RepeatPinView.Delegate

    override lateinit var dataSource: RepeatPinView.DataSource

    /**
     * Each of these getters calls dataSource on every read, so nothing is cached and a later
     * change shows up the next time a value is read.
     */
    private val pin: String?
        get() = dataSource.pin()

    private val pinDescriptionType: PinDescriptionType
        get() = dataSource.pinDescriptionType()

    private val pinMode: PinMode
        get() = dataSource.pinMode()

    private val pinSize: Int
        get() = dataSource.pinSize()

    override val snackBarAnchor: View
        get() = binding.repeatPinNumericKeyboard

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToPinConfirmationPage(controllerPreparationHandler: (controller: Any) -> Unit) {
        startActivity(
            PinConfirmationViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition,
        )
    }

    override fun onBackButtonClicked() =
        delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        // Inflation must come first, because every later binding access, including the layout
        // callback and updateUI, depends on it.
        binding = ViewRepeatPinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(2131230977)

        binding.repeatPinField.pinSize = pinSize
        binding.repeatPinField.onTextChangedListener = RepeatPinViewFunction(this, 0)

        binding.repeatPinDescriptionTextView.text = pinDescriptionType.localised(this)
        // Only CREATE_PIN mode shows the description; any other mode uses GONE, so the text takes
        // no space in the layout.
        binding.repeatPinDescriptionTextView.visibility =
            if (pinMode == PinMode.CREATE_PIN) View.VISIBLE else View.GONE

        binding.repeatPinNumericKeyboard.editText = binding.repeatPinField

        // canScroll needs measured sizes, so the check waits for layout; if the content overflows,
        // the keys are set to 60dp high and the image and title top margins to 16dp.
        doOnLayout(
            action = {
                binding.run {
                    // Compact the layout when the content does not fit on screen
                    if (repeatPinNestedScrollView.canScroll) {
                        repeatPinNumericKeyboard.keyHeight = dp(60)
                        repeatPinImageView.setMarginTop(dp(16))
                        repeatPinTitleTextView.setMarginTop(dp(16))
                    }
                }
            }
        )

        // Fills the field with the data source's current PIN as the last setup step.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow is handled like the back button, and the call still falls
            // through to super.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) = binding.run {
        repeatPinField.setText(pin)
    }

    companion object {
        @JvmStatic
        fun onPinChanged(view: RepeatPinViewImpl, pin: String) {
            view.delegate.onPinChanged(pin)
        }

        @JvmStatic
        fun onBackClick(view: RepeatPinViewImpl, clickedView: View) {
            view.delegate.onBackButtonClicked()
        }
    }
}
