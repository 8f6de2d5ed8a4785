/*
 * Android activity that draws the settings list, forwards each tap to the delegate and asks the
 * data source what to show. Both properties are lateinit and are read during onCreate, so whoever
 * pairs the controller with this activity must assign them before creation runs, or the first
 * access throws. The navigation methods start sibling activities with a push transition or finish
 * with a modal pop.
 */
package app.quanonex.church.settings

import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.givingName
import app.quanonex.church.myaccount.MyAccountViewImpl
import app.quanonex.church.settings.information.InformationViewImpl
import app.quanonex.church.settings.payment.GivingSettingsViewImpl

class SettingsViewImpl : DonkeyBaseActivity(), SettingsView {

    // Variables

    private lateinit var binding: ViewSettingsBinding

    // SettingsView

    override lateinit var dataSource: SettingsView.DataSource
    override lateinit var delegate: SettingsView.Delegate

    override fun navigateBack() {
        // The modal pop transition pairs with the close icon set on the toolbar in onCreate.
        finish(ModalPopActivityTransition)
    }

    override fun navigateToGivingSettingsPage() {
        startActivity(GivingSettingsViewImpl::class, transition = PushActivityTransition)
    }

    override fun navigateToInformationPage() {
        startActivity(InformationViewImpl::class, transitionType = TransitionType.PUSH)
    }

    override fun navigateToMyAccountPage() {
        startActivity(MyAccountViewImpl::class, transition = PushActivityTransition)
    }

    // DonkeyBaseActivity

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        // The binding must exist before any listener setup or updateUI touches its views.
        binding = ViewSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close, getString(R.string.settings), color(R.color.primary))
        navigationBarColor = color(R.color.white)

        binding.myAccountItem.setOnClickListener { delegate.onMyAccountButtonClicked() }
        binding.notificationSettingsItem.setOnClickListener { delegate.onNotificationSettingsButtonClicked() }
        // The title comes from the app type, so this item's label depends on the kind of app
        // rather than being a fixed string.
        binding.settingsGivingSettingsItem.title = dataSource.appType().givingName(this)
        binding.settingsGivingSettingsItem.setOnClickListener { delegate.onGivingSettingsButtonClicked() }
        binding.informationItem.setOnClickListener { delegate.onInformationButtonClicked() }

        // Initial visibility is applied without animation, so the screen opens already in its
        // final layout.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home item goes through the same delegate path as the back button, and the
        // call to super still runs and its result is returned.
        if (item.itemId == android.R.id.home) {
            onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Started before the visibility changes below, so the transition captures the before
            // and after states and animates between them.
            beginDelayedTransition(ParallelAutoTransition())
        }
        // GONE rather than INVISIBLE, so a hidden item takes no space and the list closes up.
        binding.notificationSettingsItem.visibility = when (dataSource.canSeeNotificationSettings()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        binding.settingsGivingSettingsItem.visibility = when (dataSource.canSeeGivingSettings()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
