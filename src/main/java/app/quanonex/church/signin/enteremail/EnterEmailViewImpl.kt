/*
 * Runs the sign-in screen where the user types an email address. It reads all state from
 * `dataSource` through getter properties and sends every user action to `delegate`, which replies
 * by calling `updateUI` or one of the `navigate` methods. Listeners on the text field are built in
 * `onCreate`, and the companion functions are static entry points that take the activity as an
 * argument. Both lateinit properties must be assigned before `onCreate` runs, because it reads
 * `dataSource` through `updateUI` and the listeners call `delegate`.
 */
package app.quanonex.church.signin.enteremail

import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.transition.AutoTransition

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewEnterEmailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**************************************************************************************************
 * The view that prompts the user for his/her email address.
 *************************************************************************************************/
class EnterEmailViewImpl : DonkeyBaseActivity(), EnterEmailView {

    /**
     * Set at the start of onCreate; every other member reads it, so nothing here may run before
     * that assignment.
     */
    private lateinit var binding: ViewEnterEmailBinding

    override lateinit var dataSource: EnterEmailView.DataSource

    override lateinit var delegate: EnterEmailView.Delegate

    override fun onCreate() {
        super.onCreate()

        binding = ViewEnterEmailBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        initialiseToolbar(R.drawable.ic_arrow_back, getString(R.string.signin_email_navbar_title), color(R.color.primary))

        binding.emailTextField.apply {
            // Only ever sets an error, and only for non-blank invalid text; a valid or empty entry
            // leaves any earlier error in place.
            setOnErrorMessageDebouncedListener(this@EnterEmailViewImpl) {
                updateEmailErrorMessageIfNeeded()
            }
            // The same callback class is built with different integer arguments for different
            // listeners.
            onTextChangedListener = EnterEmailInputCallback(this@EnterEmailViewImpl, 0)
            onFocusChangeListener = EnterEmailEventCallback(this@EnterEmailViewImpl, 0)
            onEndIconClickListener = EnterEmailInputCallback(this@EnterEmailViewImpl, 1)
            onEditorActionListener = EnterEmailEventCallback(this@EnterEmailViewImpl, 1)
            // Focuses the field and opens the keyboard as soon as the screen is built.
            requestFocusAndShowKeyboard()
        }

        binding.enterEmailContinueButton.setOnClickListener {
            delegate.onContinueButtonClicked()
        }

        // Draws the initial state without a transition, since nothing is on screen yet to animate
        // from.
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes to the delegate, but super's result is still returned.
        if (item.itemId == android.R.id.home) {
            delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**********************************************************************************************
     * EnterEmailView.DataSource
     *********************************************************************************************/

    private val canContinue get() = dataSource.canContinue()

    /**
     * Each getter queries dataSource on every access without caching, so updateUI asks
     * isUnknownEmailAddress several times per call.
     */
    private val isLoading get() = dataSource.isLoading()

    private val isUnknownEmailAddress get() = dataSource.isUnknownEmailAddress()

    private val isValidEmailAddress get() = dataSource.isValidEmailAddress()

    private val isValidHostname get() = dataSource.isValidHostname()

    /**********************************************************************************************
     * EnterEmailView
     *********************************************************************************************/

    override val snackBarAnchor get() = binding.enterEmailContinueButton

    /**
     * Closes this activity with the pop transition, so the back path animates opposite to the
     * forward navigations.
     */
    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    /**
     * The handler is passed straight to startActivity along with the target class; what it
     * receives is typed only as Any.
     */
    override fun navigateToChoosePasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ChoosePasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToConfirmAccountPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(ConfirmAccountViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(EnterPasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun updateUI(animated: Boolean) {
        // When animated, the three excluded views change instantly while the hint and attention
        // texts animate their visibility changes.
        if (animated) beginDelayedTransition(AutoTransition()
            .excludeTarget(binding.emailTextField, true)
            .excludeTarget(binding.enterEmailContinueButton, true)
            .excludeTarget(binding.enterEmailActivityIndicator, true))

        // For an unknown address, the end icon becomes a close icon in the primary colour with no
        // content description, the hint hides, and the attention text shows; otherwise the
        // secure-account icon and hint return.
        binding.emailTextField.setEndIconDrawable(
            if (isUnknownEmailAddress) R.drawable.ic_close else R.drawable.ic_verified_user,
            if (isUnknownEmailAddress) R.color.primary else R.color.secondary)
        binding.emailTextField.endIconContentDescription = if (isUnknownEmailAddress) null else getString(R.string.secure_account)
        // Reapplied on every update, so the end icon never acts as a toggle.
        binding.emailTextField.isEndIconCheckable = false
        binding.emailHintTextView.visibility = if (isUnknownEmailAddress) View.GONE else View.VISIBLE
        binding.emailAttentionTextView.visibility = if (isUnknownEmailAddress) View.VISIBLE else View.GONE
        binding.enterEmailActivityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.enterEmailContinueButton.isEnabled = canContinue

        // Must run after the state updates above, because visibility depends on
        // isUnknownEmailAddress as well as on focus.
        toggleEndIconVisibility()
    }

    fun updateEmailErrorMessageIfNeeded() {
        // For example, text "a@b" with isValidHostname false sets the error; blank text sets
        // nothing.
        val emailProvided = binding.emailTextField.text.isNotNullOrBlank()

        if (emailProvided && (!isValidEmailAddress || !isValidHostname)) {
            binding.emailTextField.error = getString(R.string.signin_email_error)
        }
    }

    /**********************************************************************************************
     * Other methods
     *********************************************************************************************/

    private fun onEmailEditTextFocusChanged() {
        // Runs as a coroutine on the main dispatcher instead of inline in the focus callback.
        launch(Dispatchers.Main) {
            toggleEndIconVisibility()
        }
    }

    /**
     * Focus is always requested, but the text is cleared only when the address is unknown.
     */
    private fun onEndIconClicked() {
        binding.emailTextField.requestFocus()
        // For a known address, the icon click only moves focus.
        if (!isUnknownEmailAddress) return
        binding.emailTextField.text = ""
    }

    private fun toggleEndIconVisibility() {
        // For example, text "x" while focused shows the icon. Blank or unfocused text hides it,
        // unless the address is unknown, which always shows it.
        binding.emailTextField.isEndIconVisible = when {
            binding.emailTextField.text.isNotNullOrBlank() && binding.emailTextField.hasFocus() -> true
            isUnknownEmailAddress -> true
            else -> false
        }
    }

    /**********************************************************************************************
     * Event listeners
     *********************************************************************************************/

    companion object {
        @JvmStatic
        fun handleEmailAddressChange(activity: EnterEmailViewImpl, address: String) {
            // Passes the raw text on; validity is judged through dataSource, not here.
            activity.delegate.onEmailAddressChanged(address)
        }

        @JvmStatic
        fun handleEmailFocusChange(activity: EnterEmailViewImpl, view: View, hasFocus: Boolean) {
            // The view and hasFocus arguments are ignored; toggleEndIconVisibility reads focus
            // from the field itself.
            activity.onEmailEditTextFocusChanged()
        }

        @JvmStatic
        fun handleEditorAction(activity: EnterEmailViewImpl, actionId: Int, event: KeyEvent?) {
            // Every editor action, whatever its actionId or event, is treated like pressing
            // Continue.
            activity.delegate.onContinueButtonClicked()
        }

        @JvmStatic
        fun handleEndIconClick(activity: EnterEmailViewImpl, view: View) {
            // Forwards the click to the activity; the view argument is ignored.
            activity.onEndIconClicked()
        }
    }
}
