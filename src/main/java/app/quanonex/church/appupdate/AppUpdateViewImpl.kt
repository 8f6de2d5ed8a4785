/*
 * An activity that shows the update page. updateUI picks the title, message and button text from
 * the data source's AppStatus, and shows the close button only when canClose allows it. Clicks on
 * the buttons and on the back button are passed to the delegate, which decides whether to leave.
 * navigateBack finishes the activity.
 */
package app.quanonex.church.appupdate

import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.ui.transition.NoActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewUpdateAppBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.repository.AppInfoRepository.AppStatus

class AppUpdateViewImpl : DonkeyBaseActivity(), AppUpdateView {

    private lateinit var binding: ViewUpdateAppBinding

    override lateinit var dataSource: AppUpdateView.DataSource
    override lateinit var delegate: AppUpdateView.Delegate

    override val snackBarAnchor: View
        get() = binding.appUpdateContinueButton

    // Lifecycle

    override fun onCreate() {
        // dataSource must already be assigned when updateUI runs below, because reading an unset
        // lateinit property throws.
        super.onCreate()
        binding = ViewUpdateAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The continue and close buttons each get an AppUpdateClickListener built from this
        // activity.
        binding.appUpdateContinueButton.setOnClickListener(AppUpdateClickListener(this, 0))
        binding.appUpdateCloseButton.setOnClickListener(AppUpdateClickListener(this, 1))
        updateUI(false)
    }

    /**
     * The controller's onBackButtonClicked navigates back only when canClose is true, so back does
     * nothing while an update is required.
     */
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun updateUI(animated: Boolean) {
        if (animated) beginDelayedTransition(ParallelAutoTransition())
        // The else branch covers APP_UPDATE_AVAILABLE and any other status, all of which show the
        // soft update texts.
        val (title, message, button) = when (dataSource.appStatus()) {
            // With a too-old OS, the button leads to more information instead of the store, which
            // matches the controller sending OS_UPDATE_REQUIRED to
            // navigateToOSUpdateInformationPage.
            AppStatus.OS_UPDATE_REQUIRED -> Triple(
                R.string.app_update_hard_legacy_os_title,
                R.string.app_update_hard_legacy_os_message,
                R.string.more_information
            )
            AppStatus.APP_UPDATE_REQUIRED -> Triple(
                R.string.app_update_hard_title,
                R.string.app_update_hard_message,
                R.string.update_now
            )
            else -> Triple(
                R.string.app_update_soft_title,
                R.string.app_update_soft_message,
                R.string.update_now
            )
        }
        binding.appUpdateTitleTextView.setText(title)
        binding.appUpdateMessageTextView.setText(message)
        binding.appUpdateContinueButton.setText(button)
        // A required update cannot be put off, so there is nothing to close.
        binding.appUpdateCloseButton.isVisible = dataSource.canClose()
    }

    // AppUpdateView

    override fun navigateBack() {
        // Finishes with NoActivityTransition rather than a pop transition.
        finish(NoActivityTransition)
    }

    override fun navigateToOSUpdateInformationPage() {
        // The address comes from a string resource, not from the app info that the store link
        // uses.
        openUrl(getString(R.string.app_update_hard_legacy_os_more_info_url))
    }

    companion object {
        /**
         * Static entry points that forward a click to the delegate, taking the activity as an
         * explicit argument.
         */
        @JvmStatic
        fun onPrimaryButtonClicked(activity: AppUpdateViewImpl, view: View) {
            activity.delegate.onPrimaryButtonClicked()
        }

        @JvmStatic
        fun onSecondaryButtonClicked(activity: AppUpdateViewImpl, view: View) {
            activity.delegate.onSecondaryButtonClicked()
        }
    }
}
