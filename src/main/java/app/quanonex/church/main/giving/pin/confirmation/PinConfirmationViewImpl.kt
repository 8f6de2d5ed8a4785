/*
 * Activity that shows the PIN confirmation screen. In onCreate it inflates the layout and asks its
 * data source for the title variant (PIN changed or newly set) and the button label (close or
 * continue). Button taps reach the delegate through the companion's handleContinueClick, and the
 * delegate calls back into navigateTo to open the next activity. Both dataSource and delegate are
 * lateinit, so they must be assigned before onCreate reads them, or an
 * UninitializedPropertyAccessException is thrown.
 */
package app.quanonex.church.main.giving.pin.confirmation

import android.content.Intent
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewPinConfirmationBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.fundraiser.name.FundraiserNameViewImpl
import app.quanonex.church.main.giving.charity.createoredit.CreateOrEditCharityViewImpl
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl
import app.quanonex.church.model.Page
import app.quanonex.church.settings.payment.GivingSettingsViewImpl
import app.ui.listeners2.ViewClickListener

class PinConfirmationViewImpl : DonkeyBaseActivity(), PinConfirmationView {

    private lateinit var binding: ViewPinConfirmationBinding

    override lateinit var dataSource: PinConfirmationView.DataSource
    override lateinit var delegate: PinConfirmationView.Delegate

    /**
     * Computed on every read rather than cached, so it reflects the data source's pinFlow at that
     * moment.
     */
    private val closeAfterConfirmation: Boolean
        get() = dataSource.closeAfterConfirmation()

    private val isPinChanged: Boolean
        get() = dataSource.isPinChanged()

    override fun onCreate() {
        super.onCreate()

        binding = ViewPinConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.pinConfirmationTitleTextView.text = if (isPinChanged) getString(R.string.pin_confirmation_title_pin_changed) else getString(R.string.pin_confirmation_title_pin_set)

        binding.pinConfirmationConfirmationButton.text = if (closeAfterConfirmation) getString(R.string.close) else getString(R.string.pin_confirmation_cta_continue)
        binding.pinConfirmationConfirmationButton.setOnClickListener(ViewClickListener(this, 2))
    }

    override fun updateUI(animated: Boolean) {
    }

    /**
     * Only four pages map to an activity; for any other page kClass is null and nothing is
     * started.
     */
    override fun navigateTo(page: Page, closeModally: Boolean) {
        val kClass = when (page) {
            Page.PAYMENT -> GivingSettingsViewImpl::class
            Page.FUNDRAISER_NAME -> FundraiserNameViewImpl::class
            Page.MONEY_TRANSFER -> MoneyTransferViewImpl::class
            Page.CREATE_OR_EDIT_CHARITY -> CreateOrEditCharityViewImpl::class
            else -> null
        }
        val transition: BasicActivityTransition = if (closeModally) ModalPopActivityTransition else PopActivityTransition
        val intentFlags = when (page) {
            Page.MAIN -> {
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            else -> {
                // With these flags, if the target activity is already in the back stack, the
                // activities above it are cleared and the existing instance is reused instead of a
                // duplicate being stacked.
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
        kClass?.let { startActivity(it, intentFlags, transition) }
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    companion object {
        /**
         * A tap on the confirmation button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun handleContinueClick(view: PinConfirmationViewImpl, v: View) = view.delegate.onContinueButtonClicked()
    }
}
