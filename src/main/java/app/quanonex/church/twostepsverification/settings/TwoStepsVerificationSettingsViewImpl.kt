/*
 * Shows the two-step verification settings screen as an activity that reads its state from a data
 * source and forwards user actions to a delegate. Both must be assigned before onCreate runs,
 * because onCreate ends with updateUI, which reads the data source through the private getters; an
 * unassigned lateinit throws there. Taps on the three rows go through click listeners, and the
 * toolbar home item and back button go to the delegate. The other side calls updateUI, the two
 * navigation methods and confirmAction to change what is shown. confirmAction suspends its caller
 * on one lazily built sheet until the user answers.
 */
package app.quanonex.church.twostepsverification.settings

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewTwoStepsVerificationSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.twostepsverification.ConfirmActionSheet
import app.quanonex.church.twostepsverification.ConfirmActionViewModel
import app.quanonex.church.twostepsverification.enable.EnableSoftwareTokenVerificationActivity
import kotlin.coroutines.suspendCoroutine

class TwoStepsVerificationSettingsViewImpl :

    DonkeyBaseActivity(),

    TwoStepsVerificationSettingsView {

    // ============================================================
    // Delegate
    // ============================================================

    override lateinit var delegate: TwoStepsVerificationSettingsView.Delegate

    // ============================================================
    // DataSource
    // ============================================================

    override lateinit var dataSource: TwoStepsVerificationSettingsView.DataSource

    /**
     * Each of these getters asks the data source again on every read; nothing is cached in this
     * class.
     */
    private val phoneNumber
        get() = dataSource.phoneNumber()

    private val isLoading
        get() = dataSource.isLoading()

    private val isSMSEnabled
        get() = dataSource.isSMSMethodEnabled()

    private val isSoftwareTokenEnabled
        get() = dataSource.isSoftwareTokenMethodEnabled()

    // ============================================================
    // Properties
    // ============================================================

    private lateinit var binding: ViewTwoStepsVerificationSettingsBinding

    /**
     * Built on the first confirmAction and reused by every later one, so each request replaces the
     * sheet's content through updateWith rather than getting a fresh sheet.
     */
    private val confirmActionSheet: ConfirmActionSheet by lazy { ConfirmActionSheet(this, false) }

    /**
     * Shows the confirm action sheet and suspends until the user
     * either confirms or cancels.
     */

    private suspend fun showConfirmActionDialog(

        viewModel: ConfirmActionViewModel

    ): Boolean = suspendCoroutine { continuation ->

        onUiThread {

            // Content is updated before the sheet is shown so it appears with this request's text;
            // onUiThread keeps both calls on the main thread whatever dispatcher the caller
            // suspended on.
            confirmActionSheet.updateWith(viewModel)
            // The sheet keeps the continuation and resumes it with the user's answer; until then
            // the caller of confirmAction stays suspended.
            confirmActionSheet.showAndWaitForConfirmation(continuation)
        }
    }

    // ============================================================
    // Public Implementation
    // ============================================================

    override suspend fun confirmAction(

        viewModel: ConfirmActionViewModel

    ): Boolean = showConfirmActionDialog(viewModel)

    override fun navigateBack() {

        // Closing with the pop transition happens only here, so back actions reach it through the
        // delegate.
        finish(PopActivityTransition)
    }

    override fun navigateToEnableSoftwareTokenPage() {

        startActivity(
            EnableSoftwareTokenVerificationActivity::class,
            transition = PushActivityTransition
        )
    }

    /**
     * Forwards to the delegate instead of finishing here; navigateBack is what actually closes the
     * screen.
     */
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {

        super.onCreate()

        binding = ViewTwoStepsVerificationSettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // --- UI Initialization ---

        initialiseToolbar(
            navigationIcon = R.drawable.ic_angle_left_white_24dp,
            title = getString(R.string.two_steps_verification)
        )

        navigationBarColor = color(R.color.systemColorLightGray)

        /*
             Enable Software Token button clicked
         */

        binding.softwareTokenContainerView.setOnClickListener(TwoStepsVerificationSettingsClickListener(this, 0))

        /*
             Delete Software Token button clicked
         */

        binding.softwareTokenDeleteButton.setOnClickListener(TwoStepsVerificationSettingsClickListener(this, 1))

        /*
             Delete SMS button clicked
         */

        binding.deleteSMSButton.setOnClickListener(TwoStepsVerificationSettingsClickListener(this, 2))

        // --- Start ---
        updateUI(animated = false)
    }

    /**
     * Only the home item is forwarded; the call still falls through to super, so super's return
     * value, not this branch, reports whether the item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        with(item) {

            if (itemId == android.R.id.home) delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {

        // --- Pre Computed Properties ---

        val isSoftwareTokenEnabled = isSoftwareTokenEnabled
        // Each data-source value is read once into a local, so every view below is set from one
        // snapshot and no getter is queried once per view.
        val isSMSEnabled = isSMSEnabled
        val phoneNumber = phoneNumber
        val isLoading = isLoading

        // --- Update View Configuration ---

        if (animated) {

            // Must run before any view change below so the starting state is recorded and animated
            // to the new one; with animated false, as in onCreate's first call, the changes apply
            // at once.
            beginDelayedTransition(ParallelAutoTransition())
        }

        // Title
        val titleStringResId = if (isSoftwareTokenEnabled || isSMSEnabled) {

            // Enabled if either method is on: software token off with SMS on still gets the
            // enabled title.
            R.string.two_steps_verification_enabled_text

        } else R.string.two_steps_verification_disabled_text

        val title = getString(titleStringResId)
        binding.twoStepsVerificationSettingsTitleTextView.text = title

        // Software Token
        binding.softwareTokenContainerView.isClickable = !isSoftwareTokenEnabled

        // The isClickable line above runs after onCreate's setOnClickListener calls, which mark a
        // view clickable, so an enabled token row ends up not reacting to taps.
        val softwareTokenStatusTextResId = if (isSoftwareTokenEnabled) {

            R.string.status_enabled
        }
        else R.string.status_disabled

        binding.softwareTokenStatusTextView.text = getString(softwareTokenStatusTextResId)

        val softwareTokenStatusTextColorResId = if (isSoftwareTokenEnabled) {

            R.color.systemColorGreen
        }
        else R.color.systemColorRed

        binding.softwareTokenStatusTextView.setTextColor(color(softwareTokenStatusTextColorResId))

        // Worked case: token enabled gives a green enabled status, hides the arrow, shows the
        // delete button and leaves the row unclickable; token disabled reverses all four, leaving
        // the row tap as the way to enable it.
        binding.softwareTokenArrowImageView.isVisible = !isSoftwareTokenEnabled
        binding.softwareTokenDeleteButton.isVisible = isSoftwareTokenEnabled

        // SMS

        binding.smsMethodContainer.isVisible = isSMSEnabled
        // The number is set even while the SMS container is hidden, so the text is already in
        // place if SMS becomes enabled.
        binding.phoneNumberTextView.text = phoneNumber

        // Activity Indicator
        binding.blockingActivityIndicator.root.isVisible = isLoading
    }

    /**
     * Static entry points that take the activity explicitly; each forwards one control's tap to a
     * single delegate method.
     */
    companion object {
        @JvmStatic
        fun enableSoftwareTokenClicked(activity: TwoStepsVerificationSettingsViewImpl, view: View) {
            activity.delegate.onEnableSoftwareTokenButtonClicked()
        }

        @JvmStatic
        fun disableSoftwareTokenClicked(activity: TwoStepsVerificationSettingsViewImpl, view: View) {
            activity.delegate.onDisableSoftwareTokenButtonClicked()
        }

        @JvmStatic
        fun disableSMSClicked(activity: TwoStepsVerificationSettingsViewImpl, view: View) {
            activity.delegate.onDisableSMSButtonClicked()
        }
    }
}
