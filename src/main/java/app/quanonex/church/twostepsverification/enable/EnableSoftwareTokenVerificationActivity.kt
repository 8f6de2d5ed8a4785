/*
 * Activity that implements the authenticator-setup view. It inflates its layout in onCreate and
 * redraws from the DataSource in updateUI. It shows the secret only once one exists, shows a
 * progress indicator while loading and enables continue only when the DataSource allows it. Back
 * and toolbar home clicks go to the Delegate, which answers with navigateBack or
 * navigateToConfirmTwoStepsVerificationPage.
 */
package app.quanonex.church.twostepsverification.enable

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnableSoftwareTokenBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationClickListener
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl

/**
 * Shows the authenticator secret; verify continues to the code page.
 */
class EnableSoftwareTokenVerificationActivity : DonkeyBaseActivity(), EnableSoftwareTokenVerificationView {

    /**
     * Set in onCreate; reading it before then throws.
     */
    private lateinit var binding: ViewEnableSoftwareTokenBinding

    /**
     * These must be assigned before onCreate runs, because updateUI there already reads
     * dataSource.
     */
    override lateinit var dataSource: EnableSoftwareTokenVerificationView.DataSource
    override lateinit var delegate: EnableSoftwareTokenVerificationView.Delegate

    /**
     * Snack bars are placed relative to the continue button.
     */
    override val snackBarAnchor: View
        get() = binding.continueButton

    // Lifecycle

    override fun onCreate() {
        super.onCreate()
        binding = ViewEnableSoftwareTokenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.setup_authenticator_app))
        binding.continueButton.setOnClickListener(ConfirmTwoStepsVerificationClickListener(this, 1))
        // The first draw is not animated, so the screen opens in its final state.
        updateUI(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow reports android.R.id.home and is handled like back, and the call
        // still goes on to super.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun updateUI(animated: Boolean) {
        if (animated) beginDelayedTransition(ParallelAutoTransition())
        val secretCode = dataSource.secretCode()
        binding.secretCodeContainer.isVisible = secretCode != null
        binding.secretCode.text = secretCode
        binding.activityIndicator.isVisible = dataSource.isLoading()
        binding.continueButton.isEnabled = dataSource.canContinue()
    }

    // EnableSoftwareTokenVerificationView

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit) {
        // The handler is passed on to prepare the code page's controller.
        startActivity(ConfirmTwoStepsVerificationViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    companion object {
        @JvmStatic
        fun onVerifyButtonClick(activity: EnableSoftwareTokenVerificationActivity, view: View) {
            activity.delegate.onVerifyButtonClicked()
        }
    }
}
