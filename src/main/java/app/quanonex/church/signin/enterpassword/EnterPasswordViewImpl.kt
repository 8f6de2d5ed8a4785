/*
 * Runs the password-entry screen of sign-in as an activity that draws its state from dataSource
 * and reports user actions to delegate. Typing, the keyboard action, the continue button, the back
 * arrow and the forgot-password link all go to the delegate. The delegate's side answers by
 * calling the navigate methods or updateUI. Both lateinit properties must be assigned by the time
 * onCreate runs, because onCreate ends with updateUI, which reads dataSource at once.
 */
package app.quanonex.church.signin.enterpassword

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnterPasswordBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl
import app.ui.listeners2.ViewClickListener

class EnterPasswordViewImpl : DonkeyBaseActivity(), EnterPasswordView {

    private lateinit var binding: ViewEnterPasswordBinding
    override lateinit var dataSource: EnterPasswordView.DataSource
    override lateinit var delegate: EnterPasswordView.Delegate

    /**
     * These getters ask dataSource on every read and cache nothing, so each updateUI reflects the
     * current state.
     */
    private val canContinue: Boolean
        get() = dataSource.canContinue()

    private val canSendForgotPasswordEmail: Boolean
        get() = dataSource.canSendForgotPasswordEmail()

    /**
     * Built on first use and then kept, so the clickable and disabled branches below work with the
     * same link and its text.
     */
    private val forgotPasswordLink: ClickableLink by lazy(EnterPasswordCallback<ClickableLink>(this, 0))

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    /**
     * Runs on every updateUI. When sending is not allowed, the link's text is shown in light gray
     * instead of being clickable.
     */
    private fun toggleForgotPasswordTextView() {
        if (canSendForgotPasswordEmail) {
            binding.forgotPasswordTextView.makeClickable(forgotPasswordLink)
        } else {
            binding.forgotPasswordTextView.makeDisabled(arrayOf(forgotPasswordLink.text), color(R.color.don_primaryLightGray))
        }
    }

    /** EnterPasswordView **/

    override val snackBarAnchor: View
        get() = binding.continueButton

    /**
     * Closes this activity with the pop transition rather than starting a new page.
     */
    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    /**
     * Passes the preparation handler through to startActivity so the caller can set up the next
     * page before it appears.
     */
    override fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(
            ConfirmTwoStepsVerificationViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    /**
     * No preparation handler here, so the new page starts without any setup from this screen.
     */
    override fun navigateToCreateProfilePage() {
        startActivity(CreateProfileViewImpl::class, transition = PushActivityTransition)
    }

    /**
     * Uses the modal push transition, unlike the other forward navigations, which use a plain
     * push.
     */
    override fun navigateToForgotPasswordEmailPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ForgotPasswordEmailViewImpl::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * Order matters: binding must be inflated and set as content before anything touches its
     * views, and updateUI comes last so it sees the wired-up views.
     */
    override fun onCreate() {
        super.onCreate()
        binding = ViewEnterPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_back, getString(R.string.don_enter_password_view_title))

        // Set up the password text-field
        binding.passwordTextField.run {
            // Each change is forwarded. The continue button's enabled state only changes when
            // updateUI is called again.
            onTextChangedListener = { password -> delegate.onPasswordChanged(password) }
            // The keyboard's editor action takes the same path as tapping the continue button.
            onEditorActionListener = { _, _ ->
                delegate.onContinueButtonClicked()
            }
            requestFocusAndShowKeyboard()
        }
        // Set up the continue-button
        binding.continueButton.setOnClickListener(ViewClickListener(this, 28))
        // Finally, update the UI
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow goes to the delegate, but the call still falls through to super,
        // whose result is returned.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Those three views are excluded, so their visibility and enabled changes happen
            // instantly while the rest of the layout animates.
            ParallelAutoTransition().run {
                excludeTarget(binding.forgotPasswordTextView, true)
                excludeTarget(binding.continueButton, true)
                excludeTarget(binding.activityIndicator, true)
                this@EnterPasswordViewImpl.beginDelayedTransition(this)
            }
        }
        // GONE rather than INVISIBLE, so the indicator takes no space while nothing is loading.
        binding.activityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.continueButton.isEnabled = canContinue
        // Toggle the forgot-password text-view
        toggleForgotPasswordTextView()
    }

    companion object {
        @JvmStatic
        fun createForgotPasswordLink(activity: EnterPasswordViewImpl): ClickableLink =
            ClickableLink(
                activity.getString(R.string.don_enter_password_forgot_password_button_title),
                onClickListener = EnterPasswordCallback<Unit>(activity, 1)
            )

        @JvmStatic
        fun forgotPasswordButtonClicked(activity: EnterPasswordViewImpl) {
            activity.delegate.onForgotPasswordButtonClicked()
        }

        @JvmStatic
        fun continueButtonClicked(activity: EnterPasswordViewImpl, view: View) {
            activity.delegate.onContinueButtonClicked()
        }
    }
}
