/*
 * An activity shown once two-step verification is on. It inflates its layout, sends the close
 * button and back to the delegate, and both paths end in
 * navigateToTwoStepsVerificationSettingsPage.
 */
package app.quanonex.church.twostepsverification.enabled

import android.view.View
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewTwoStepsVerificationEnabledBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsViewImpl
import app.ui.listeners2.ViewClickListener

class TwoStepsVerificationEnabledViewImpl : DonkeyBaseActivity(), TwoStepsVerificationEnabledView {

    private lateinit var binding: ViewTwoStepsVerificationEnabledBinding

    /**
     * Assigned by the controller's init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var delegate: TwoStepsVerificationEnabledView.Delegate

    override fun onCreate() {
        super.onCreate()
        binding = ViewTwoStepsVerificationEnabledBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.twoStepsVerificationEnabledCloseButton.setOnClickListener(ViewClickListener(this, 4))
    }

    /**
     * Back goes to the delegate instead of being handled here, so it too lands on the settings
     * page rather than the code page.
     */
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun updateUI(animated: Boolean) {
        // The page shows no changing state.
    }

    /**
     * CLEAR_TOP finishes the enable and code pages above the settings page, which is created
     * again and so shows the new state.
     */
    override fun navigateToTwoStepsVerificationSettingsPage() {
        startActivity(
            activityClass = TwoStepsVerificationSettingsViewImpl::class,
            transitionType = TransitionType.POP,
            flagType = IntentFlagType.CLEAR_TOP
        )
    }

    companion object {
        @JvmStatic
        fun onButtonClicked(activity: TwoStepsVerificationEnabledViewImpl, view: View) {
            activity.delegate.onCloseButtonClicked()
        }
    }
}
