/*
 * Shows the forgot-password email screen as an activity. It inflates its layout, fills the info
 * text with the email address from dataSource, and wires the inbox button and two clickable text
 * links. User actions reach delegate, either directly or through the companion's static
 * forwarders. The other side drives the screen back through openMailApp, updateUI and the two
 * navigation methods, and updateUI re-reads from dataSource whether the resend link is live. Both
 * delegate and dataSource must be assigned before onCreate runs, since onCreate reads the email
 * address from dataSource.
 */
package app.quanonex.church.signin.forgotpasswordemail

import android.view.MenuItem
import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewForgotPasswordEmailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl
import app.ui.listeners2.ViewClickListener

class ForgotPasswordEmailViewImpl : DonkeyBaseActivity(), ForgotPasswordEmailView {

    /**
     * Assigned in onCreate. snackBarAnchor, updateUI and the setup in onCreate read it, so using
     * them before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewForgotPasswordEmailBinding

    /**
     * Private properties
     */
    // Lazy so getString runs only after the activity exists, and the same link instance is
    // reused by both the enabled and disabled states.
    private val sendForgotPasswordEmailAgainLink by lazy(ForgotPasswordEmailCallback<ClickableLink>(this, 0))
    /**
     * Created on first use in onCreate, which attaches it to the code-received text view.
     */
    private val chooseNewPasswordLink by lazy(ForgotPasswordEmailCallback<ClickableLink>(this, 1))

    /**
     * Private properties
     */
    private val canSendForgotPasswordEmailAgain get() = dataSource.canSendForgotPasswordEmailAgain()
    /**
     * Both are custom getters, so each read asks dataSource again rather than caching. A null
     * email address makes onCreate skip all of its view setup.
     */
    private val emailAddress get() = dataSource.emailAddress()

    /**
     * ForgotPasswordEmailView properties
     */
    override lateinit var delegate: ForgotPasswordEmailView.Delegate
    override lateinit var dataSource: ForgotPasswordEmailView.DataSource
    /**
     * Snackbars are anchored to the open-my-inbox button, which needs binding to be set.
     */
    override val snackBarAnchor: View get() = binding.forgotPasswordEmailOpenMyInboxButton

    /**
     * ForgotPasswordEmailView methods
     */
    override fun openMailApp() {
        // Posts the dialog to the main thread so this can be called from a background thread; the
        // chosen mail app's intent is started directly.
        runOnUiThread {
            Dialogs.mailApps(this) { mailAppIntent -> startActivity(mailAppIntent) }
        }
    }

    override fun updateUI(animated: Boolean) {
        // The transition must begin before the link is toggled so that the change is captured and
        // animated; with animated false the link simply switches state.
        if (animated) beginDelayedTransition(ParallelAutoTransition())
        toggleSendConfirmAccountEmailAgainLink()
    }

    override fun navigateToChoosePasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        // Passes the caller's preparation handler through to startActivity unchanged, with a push
        // transition.
        startActivity(ChoosePasswordViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateBack() {
        // Closes this activity with the modal pop transition rather than the push used when going
        // forward.
        finish(ModalPopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /**
     * Lifecycle
     */
    override fun onCreate() {
        super.onCreate()
        binding = ViewForgotPasswordEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_back, getString(R.string.forgot_password_header))

        // Everything below runs only when the email address is non-null. Otherwise the info text,
        // button listener and links stay as the layout defines them, and updateUI is not called
        // here.
        emailAddress?.let { emailAddress ->
            binding.forgotPasswordEmailInfoTextView.apply {
                text = getString(R.string.forgot_password_info, emailAddress)
                // Must follow the text assignment, because it emboldens the email address inside
                // the already formatted sentence.
                binding.forgotPasswordEmailInfoTextView.makeBold(emailAddress)
            }

            binding.forgotPasswordEmailOpenMyInboxButton.setOnClickListener(ViewClickListener(this, 29))
            binding.forgotPasswordEmailCodeReceivedTextView.makeClickable(chooseNewPasswordLink)
            // Applies the initial resend-link state without animation.
            updateUI(animated = false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow goes to the same delegate call as onBackButtonClicked, and the
            // return value is still left to super.
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Private methods
     */
    private fun toggleSendConfirmAccountEmailAgainLink() {
        // Checked on every call. When resending is allowed, the resend text becomes clickable;
        // otherwise that same text is greyed out in place.
        if (canSendForgotPasswordEmailAgain) {
            binding.forgotPasswordEmailNothingReceivedTextView.makeClickable(sendForgotPasswordEmailAgainLink)
        } else {
            // Reading text forces the lazy link to be created even on the disabled path, so the
            // greyed span matches the clickable one.
            val disabledLink = sendForgotPasswordEmailAgainLink.text
            binding.forgotPasswordEmailNothingReceivedTextView.makeDisabled(
                disabledTexts = arrayOf(disabledLink),
                disabledTextColor = color(R.color.grey)
            )
        }
    }

    companion object {
        /**
         * Factory methods
         */
        @JvmStatic
        fun createSendForgotPasswordEmailAgainLink(activity: ForgotPasswordEmailViewImpl): ClickableLink {
            // Needs a created activity, because the link text comes from a string resource via
            // getString.
            return ClickableLink(
                activity.getString(R.string.forgot_password_nothing_received_link),
                onClickListener = ForgotPasswordEmailCallback<Unit>(activity, 3)
            )
        }

        @JvmStatic
        fun createChooseNewPasswordLink(activity: ForgotPasswordEmailViewImpl): ClickableLink {
            return ClickableLink(
                activity.getString(R.string.forgot_password_code_received_link),
                onClickListener = ForgotPasswordEmailCallback<Unit>(activity, 2)
            )
        }

        @JvmStatic
        fun onSendForgotPasswordEmailAgainClicked(activity: ForgotPasswordEmailViewImpl) {
            // Static forwarder to delegate, which must already be assigned when the click arrives.
            activity.delegate.onSendForgotPasswordEmailAgainButtonClicked()
        }

        @JvmStatic
        fun onChooseNewPasswordClicked(activity: ForgotPasswordEmailViewImpl) {
            activity.delegate.onChooseNewPasswordButtonClicked()
        }

        @JvmStatic
        fun onOpenMyInboxClicked(activity: ForgotPasswordEmailViewImpl, view: View) {
            // The clicked view is ignored; only the delegate call matters.
            activity.delegate.onOpenMyInBoxButtonClicked()
        }
    }
}
