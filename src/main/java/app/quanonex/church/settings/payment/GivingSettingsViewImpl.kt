/*
 * Renders the giving settings screen as an activity, forwards every tap to its delegate and reads
 * all displayed state through its data source. onCreate builds the layout, hooks up the three rows
 * and draws the first state without animation. Later calls to updateUI redraw the payment method
 * and pin rows. Back from the toolbar or the system goes to the delegate, and pin navigation
 * starts the pin activity with a handler that prepares its controller.
 */
package app.quanonex.church.settings.payment

import android.view.MenuItem
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewGivingSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.model.givingName

class GivingSettingsViewImpl : DonkeyBaseActivity(),
        GivingSettingsView {

    // ====================
    // Properties
    // ====================

    override lateinit var delegate: GivingSettingsView.Delegate
    /**
     * Set from outside before onCreate runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: GivingSettingsView.DataSource
    private lateinit var binding: ViewGivingSettingsBinding

    private val hasPin: Boolean
        get() = dataSource.hasPin()

    private val selectedPaymentMethod: SelectedPaymentMethod?
        get() = dataSource.selectedPaymentMethod()

    // ====================
    // DonkeyBaseActivity
    // ====================

    override fun onCreate() {
        super.onCreate()
        binding = ViewGivingSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The title depends on the church's app type, so dataSource must already be assigned at
        // this point.
        initialiseToolbar(
                navigationIcon = R.drawable.ic_arrow_back, title = dataSource.appType().givingName(this)
        )

        navigationBarColor = color(R.color.white)

        binding.givingSettingsHistoryItem.setOnClickListener {
            delegate.onHistoryButtonClicked()
        }

        binding.selectPaymentMethodItem.setOnClickListener {
            delegate.onSelectPaymentMethodButtonClicked()
        }

        binding.givingSettingsCreateOrChangePinItem.setOnClickListener {
            delegate.onCreateOrChangePinButtonClicked()
        }

        // The first render is unanimated because the layout has only just appeared. The binding
        // must be inflated before this call.
        updateUI(animated = false)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    // ====================
    // OnOptionItemSelected
    // ====================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow reports android.R.id.home. The superclass result is still
            // returned afterwards.
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    // ====================
    // GivingSettingsView
    // ====================

    override fun updateUI(animated: Boolean) {
        if (animated) beginDelayedTransition(ParallelAutoTransition())
        // When no method is selected, the accessory text is set to null.
        binding.selectPaymentMethodItem.accessoryText = selectedPaymentMethod?.name
        // The row reads change pin when a pin exists and create pin otherwise, matching the mode
        // the controller picks on tap.
        binding.givingSettingsCreateOrChangePinItem.title = getString(
                if (hasPin) R.string.settings_giving_change_pin
                else R.string.settings_giving_create_pin
        )
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(PinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }
}
