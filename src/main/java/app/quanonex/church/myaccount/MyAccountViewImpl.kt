/*
 * Shows the account screen as an activity that renders nothing from its own state: visibility of
 * the delete row and the blocking indicator is read through dataSource each time updateUI runs.
 * Taps, back presses and the toolbar home button are forwarded to delegate, which decides what
 * happens. The controller drives it back through navigation methods and confirmSignOut, which
 * suspends until the confirmation dialog is answered by the positive button (true), the negative
 * button or cancel (false). dataSource and delegate must be set before onCreate calls updateUI,
 * since both are lateinit.
 */
package app.quanonex.church.myaccount

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewMyAccountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.myaccount.changepassword.ChangePasswordViewImpl
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountViewImpl
import app.quanonex.church.twostepsverification.settings.TwoStepsVerificationSettingsViewImpl
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MyAccountViewImpl : DonkeyBaseActivity(), MyAccountView {

    // Private properties

    private lateinit var binding: ViewMyAccountBinding

    /**
     * Queried on every access, so the value always matches the data source at the time updateUI
     * runs.
     */
    private val canDeleteAccount: Boolean
        get() = dataSource.canDeleteAccount()

    private val isSigningOut: Boolean
        get() = dataSource.isSigningOut()

    // Lifecycle

    override fun onCreate() {
        super.onCreate()
        // binding is set here before updateUI or any listener reads it; touching it earlier throws
        // because it is lateinit.
        binding = ViewMyAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_close_24dp, getString(R.string.my_account_navigation_bar_title))
        navigationBarColor = color(R.color.colorPrimary)
        // Each row gets a listener built from this activity and a fixed index, 0 through 4 in the
        // order change password, two-step verification, terms, delete account, sign out.
        binding.changePasswordItem.setOnClickListener(MyAccountClickListener(this, 0))
        binding.twoStepsVerificationSettingsItem.setOnClickListener(MyAccountClickListener(this, 1))
        binding.termsAndConditionsItem.setOnClickListener(MyAccountClickListener(this, 2))
        binding.deleteAccountItem.setOnClickListener(MyAccountClickListener(this, 3))
        binding.signOutItem.setOnClickListener(MyAccountClickListener(this, 4))
        // First render without a transition, reflecting the data source's current answers.
        updateUI(false)
    }

    // Private methods

    private suspend fun showConfirmSignOutDialog() = suspendCoroutine<Boolean> { continuation ->
        Dialogs
            .confirmation(
                context = this,
                title = getString(R.string.sign_out_confirmation_alert_title),
                message = getString(R.string.sign_out_confirmation_alert_message),
                negativeButtonTitle = getString(R.string.common_cancel),
                positiveButtonTitle = getString(R.string.authentication_sign_out_button_title),
                onNegativeButtonClicked = { continuation.resume(false) },
                onPositiveButtonClicked = { continuation.resume(true) }
            )
            .setOnCancelListener { continuation.resume(false) }
            .show()
    }

    // Activity methods

    override fun onBackButtonClicked() {
        // The back key goes to the delegate instead of finishing directly, so the controller can
        // refuse while signing out.
        delegate.onBackButtonClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button (the close icon) is handled like the back key, and the call
        // still falls through to the default handling.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    // MyAccountView methods

    override suspend fun confirmSignOut(): Boolean = showConfirmSignOutDialog()

    override fun navigateBack() {
        // Finishes with the pop transition, the reverse of the push used when opening pages from
        // here.
        finish(PopActivityTransition)
    }

    override fun navigateToChangePasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        // The preparation handler is passed along so the new page's controller can be configured
        // before use.
        startActivity(ChangePasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToDeleteAccountPage() {
        startActivity(DeleteAccountViewImpl::class, transition = PushActivityTransition)
    }

    override fun navigateToTwoStepsVerificationSettingsPage() {
        startActivity(TwoStepsVerificationSettingsViewImpl::class, transition = PushActivityTransition)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Only animated updates start a transition, so the visibility changes below are
            // animated; the first render in onCreate is not.
            beginDelayedTransition(ParallelAutoTransition())
        }
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        binding.deleteAccountItem.visibility = if (canDeleteAccount) View.VISIBLE else View.GONE
        // The indicator covers the screen only while the data source reports signing out.
        binding.myAccountBlockingActivityIndicator.root.visibility = if (isSigningOut) View.VISIBLE else View.GONE
    }

    // Properties

    override lateinit var dataSource: MyAccountView.DataSource
    /**
     * Set by the controller's init; reading before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var delegate: MyAccountView.Delegate

    companion object {
        /**
         * Each companion function takes an activity and the tapped view, but acts only on that
         * activity's delegate, calling the button method for its row.
         */
        @JvmStatic
        fun onChangePasswordItemClicked(activity: MyAccountViewImpl, view: View) {
            activity.delegate.onChangePasswordButtonClicked()
        }

        @JvmStatic
        fun onTwoStepsVerificationItemClicked(activity: MyAccountViewImpl, view: View) {
            activity.delegate.onTwoStepsVerificationSettingsButtonClicked()
        }

        @JvmStatic
        fun onTermsAndConditionsItemClicked(activity: MyAccountViewImpl, view: View) {
            activity.delegate.onTermsAndConditionsClicked()
        }

        @JvmStatic
        fun onDeleteAccountItemClicked(activity: MyAccountViewImpl, view: View) {
            activity.delegate.onDeleteAccountButtonClicked()
        }

        @JvmStatic
        fun onSignOutItemClicked(activity: MyAccountViewImpl, view: View) {
            activity.delegate.onSignOutButtonClicked()
        }
    }
}
