/*
 * An Android activity for choosing a password, and in the forgot-password-with-code flow also
 * entering a confirmation code. It acts as a passive view. Every displayed state is read live from
 * dataSource, and every user action is forwarded to delegate. The delegate is expected to call
 * updateUI back after state changes. Both dataSource and delegate must be assigned before
 * onCreate, because onCreate already reads the flow and renders once. The navigate methods push
 * follow-up activities and pass the caller's preparation handler through unchanged.
 */
package app.quanonex.church.signin.choosepassword

import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.core.view.isGone
import androidx.core.view.isVisible

import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.core.isNotNullOrEmpty
import app.quanonex.church.common.extension.widget.setProgressAnimated
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewChoosePasswordBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.model.toString
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl
import app.ui.listeners2.ViewClickListener

class ChoosePasswordViewImpl : DonkeyBaseActivity(), ChoosePasswordView {

    // region Lateinit Vars
    private lateinit var binding: ViewChoosePasswordBinding
    // endregion

    // region Backing Properties
    override lateinit var dataSource: ChoosePasswordView.DataSource

    /**
     * Lateinit, so any use before assignment throws UninitializedPropertyAccessException; every
     * input callback and the companion forwarders call it.
     */
    override lateinit var delegate: ChoosePasswordView.Delegate
    // endregion

    // region Private Vars
    private val canContinue get() = dataSource.canContinue()

    /**
     * These getters query dataSource on every access, so the flags derived from the flow below are
     * never cached and always reflect the current answer.
     */
    private val choosePasswordFlow get() = dataSource.choosePasswordFlow()

    private val hasEqualPasswords get() = dataSource.hasEqualPasswords()

    /**
     * Only the FORGOT_PASSWORD_WITH_CONFIRMATION_CODE flow shows and requires the confirmation
     * code field.
     */
    private val mustEnterConfirmationCode get() = choosePasswordFlow == ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE

    private val passwordValidationError get() = dataSource.passwordValidationError()

    private val isExpiredConfirmationCode get() = dataSource.isExpiredConfirmationCode()

    private val isLoading get() = dataSource.isLoading()

    /**
     * True for both forgot-password variants; it selects the toolbar title and hides the progress
     * bar.
     */
    private val isPasswordForgottenFlow get() = choosePasswordFlow in arrayOf(ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD, ChoosePasswordView.ChoosePasswordFlow.FORGOT_PASSWORD_WITH_CONFIRMATION_CODE)

    private val isUnknownConfirmationCode get() = dataSource.isUnknownConfirmationCode()

    private val isValidConfirmationCode get() = dataSource.isValidConfirmationCode()
    // endregion

    // region Properties
    override val confirmationCode get() = intent?.data?.getQueryParameter("confirmationCode")

    /**
     * Both values come from query parameters of the launching intent's data URI and are null when
     * there is no URI or the parameter is absent.
     */
    override val email get() = intent?.data?.getQueryParameter("emailAddress")

    override val snackBarAnchor: View get() = binding.continueButton
    // endregion

    // region Overrides
    override fun navigateBack() = finish(PopActivityTransition)

    /**
     * Each navigate method starts its target with PushActivityTransition and hands the preparation
     * handler to the base class untouched.
     */
    override fun navigateToConfirmAccountPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ConfirmAccountViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToConfirmTwoStepsVerificationPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ConfirmTwoStepsVerificationViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(PinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    /**
     * Back is routed to the delegate rather than finishing here; the delegate can then call
     * navigateBack, which finishes with the pop transition.
     */
    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        // The binding must be inflated before any other line touches binding, including updateUI
        // and snackBarAnchor.
        binding = ViewChoosePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(2131230977, getString(if (isPasswordForgottenFlow) 2132017317 else 2132017319))

        binding.progressBar.isGone = isPasswordForgottenFlow
        binding.passwordTextField.onTextChangedListener = this::onPasswordChanged
        // The error listeners are debounced, so validation messages appear after typing settles
        // rather than on every keystroke.
        binding.passwordTextField.setOnErrorMessageDebouncedListener(this, this::updatePasswordErrorMessageIfNeeded)
        binding.repeatPasswordTextField.onTextChangedListener = ChoosePasswordTextCallback(this, 0)
        // With a code field present, the repeat field offers Next and gets no action listener, so
        // Go and submitting live on the code field; otherwise Go on the repeat field submits.
        binding.repeatPasswordTextField.imeOptions = if (mustEnterConfirmationCode) EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_GO
        binding.repeatPasswordTextField.onEditorActionListener = if (mustEnterConfirmationCode) null else ChoosePasswordKeyCallback(this, 0)
        binding.repeatPasswordTextField.setOnErrorMessageDebouncedListener(this, this::updateRepeatPasswordErrorMessageIfNeeded)
        binding.confirmationCodeContainer.isVisible = mustEnterConfirmationCode
        binding.confirmationCodeTextField.onTextChangedListener = ChoosePasswordTextCallback(this, 1)
        binding.confirmationCodeTextField.onEditorActionListener = ChoosePasswordKeyCallback(this, 1)
        binding.confirmationCodeTextField.setOnErrorMessageDebouncedListener(this, this::updateConfirmationCodeErrorMessageIfNeeded)
        binding.continueButton.setOnClickListener(ViewClickListener(this, 26))

        // The keyboard is opened on the password field only when no confirmation code is needed.
        if (!mustEnterConfirmationCode) {
            binding.passwordTextField.requestFocusAndShowKeyboard()
        }

        // Initial render without a transition, so the loading and enabled state are correct from
        // the start.
        updateUI(false)
    }

    /**
     * Home is reported to the delegate, and the item is still passed to super, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, animating from 0 to 33 over 600 ms; in forgot-password flows the
        // bar is hidden, so this is not seen.
        binding.progressBar.setProgressAnimated(0, 33, 600L)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The fields, button and indicator are excluded from the transition, so their own
            // changes apply instantly while the surrounding layout animates.
            beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.passwordTextField, true)
                    .excludeTarget(binding.repeatPasswordTextField, true)
                    .excludeTarget(binding.confirmationCodeTextField, true)
                    .excludeTarget(binding.continueButton, true)
                    .excludeTarget(binding.activityIndicator, true)
            )
        }

        binding.activityIndicator.isVisible = isLoading
        binding.continueButton.isEnabled = canContinue

        // This runs on every update and assigns null when neither flag holds, so it also clears a
        // local code error. When both flags are true, the expired message wins.
        updateConfirmationCodeErrorMessageFromBackendIfNeeded()
    }
    // endregion

    // region Helper Methods
    private fun onPasswordChanged(password: String) {
        // A new password may change whether the two entries match, so the stale mismatch error is
        // dropped until the debounced check runs again.
        binding.repeatPasswordTextField.error = null
        delegate.onPasswordChanged(password)
    }

    private fun updateConfirmationCodeErrorMessageFromBackendIfNeeded() {
        binding.confirmationCodeTextField.error = when {
            this.isExpiredConfirmationCode -> getString(2132017891)
            this.isUnknownConfirmationCode -> getString(2132017895)
            else -> null
        }
    }

    private fun updateConfirmationCodeErrorMessageIfNeeded() {
        when {
            // This only ever sets an error. An empty field or a valid code leaves the current
            // error, which is cleared only by the backend check in updateUI.
            binding.confirmationCodeTextField.text.isNotNullOrEmpty() && !this.isValidConfirmationCode -> binding.confirmationCodeTextField.error = getString(2132017896)
            else -> return
        }
    }

    private fun updatePasswordErrorMessageIfNeeded() {
        // The repeat check runs first, so a password edit also refreshes the mismatch message.
        updateRepeatPasswordErrorMessageIfNeeded()
        when {
            binding.passwordTextField.text.isNotNullOrEmpty() -> binding.passwordTextField.error = passwordValidationError.toString(this)
            else -> return
        }
    }

    private fun updateRepeatPasswordErrorMessageIfNeeded() {
        when {
            // With the entries "abc" and "abd" the mismatch message is shown, and equal entries
            // clear it. An empty repeat field leaves its error unchanged.
            binding.repeatPasswordTextField.text.isNotNullOrEmpty() -> binding.repeatPasswordTextField.error = if (this.hasEqualPasswords) null else getString(2132018117)
            else -> return
        }
    }
    // endregion

    companion object {
        /**
         * Static forwarders that pass text changes and actions straight to the activity's
         * delegate.
         */
        @JvmStatic
        fun onRepeatPasswordTextChanged(activity: ChoosePasswordViewImpl, text: String) {
            activity.delegate.onRepeatPasswordChanged(text)
        }

        @JvmStatic
        fun onConfirmationCodeTextChanged(activity: ChoosePasswordViewImpl, text: String) {
            activity.delegate.onConfirmationCodeChanged(text)
        }

        /**
         * actionId and event are ignored, so any editor action on these fields is treated as
         * pressing continue.
         */
        @JvmStatic
        fun onRepeatPasswordEditorAction(activity: ChoosePasswordViewImpl, actionId: Int, event: KeyEvent?) {
            activity.delegate.onContinueButtonClicked()
        }

        @JvmStatic
        fun onConfirmationCodeEditorAction(activity: ChoosePasswordViewImpl, actionId: Int, event: KeyEvent?) {
            activity.delegate.onContinueButtonClicked()
        }

        @JvmStatic
        fun onContinueButtonClick(activity: ChoosePasswordViewImpl, view: View) {
            activity.delegate.onContinueButtonClicked()
        }
    }
}
