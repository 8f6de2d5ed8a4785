/*
 * Runs the account-confirmation step of sign-in. It shows the address the confirmation email went
 * to, offers to open a mail app, and turns phrases of two info texts into tappable links. The
 * activity keeps no screen state of its own: each value it shows is read on demand from
 * dataSource, and each user action is passed to delegate, which can call back into updateUI,
 * openMailApp or the navigation methods. onCreate must run before any of those, since it assigns
 * binding and applies the first UI state.
 */
package app.quanonex.church.signin.confirmaccount

import android.content.Intent
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.extension.widget.setProgressAnimated
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewConfirmAccountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl
import app.ui.listeners2.ViewClickListener

class ConfirmAccountViewImpl : DonkeyBaseActivity(), ConfirmAccountView {

    // ================================================================================
    // Properties
    // ================================================================================

    // ------------------------
    //  Data source & delegate
    // ------------------------

    override lateinit var dataSource: ConfirmAccountView.DataSource
    /**
     * dataSource and delegate are lateinit and are read from onCreate onward, so both must be
     * assigned before the activity is created, or the first access throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var delegate: ConfirmAccountView.Delegate

    // ------------------------
    //  Views
    // ------------------------

    private lateinit var binding: ViewConfirmAccountBinding

    // ------------------------
    //  Clickable links
    // ------------------------

    private val sendConfirmAccountEmailAgainLink: ClickableLink by lazy(ConfirmAccountCallback<ClickableLink>(this, 2))

    /**
     * Both links are built lazily on first read, after the activity exists, so getString can
     * resolve their texts. The wrong-email link is first read in onCreate; the resend link is
     * first read when updateUI calls toggleSendConfirmAccountEmailAgainLink.
     */
    private val wrongEmailLink: ClickableLink by lazy(ConfirmAccountCallback<ClickableLink>(this, 3))

    // ------------------------
    //  Helper properties
    // ------------------------

    private val canSendConfirmAccountEmailAgain: Boolean
        get() = dataSource.canSendConfirmAccountEmailAgain()

    /**
     * A null address from the data source becomes an empty string, so the info text formatting and
     * makeBold always receive a non-null value.
     */
    private val emailAddress: String
        get() = dataSource.emailAddress() ?: ""

    // ================================================================================
    // Publics
    // ================================================================================

    // ------------------------
    //  Overrides
    // ------------------------

    override fun openMailApp() = runOnUiThread {
        // The dialog is posted to the UI thread, so the delegate may call this from any thread;
        // the mail app the user picks is started from the dialog's callback.
        Dialogs.mailApps(this) { mailAppIntent -> startActivity(mailAppIntent) }
    }

    override val snackBarAnchor: View
        get() = binding.confirmAccountOpenMyInboxButton

    /**
     * Rereads dataSource and reapplies the link state. When animated is true, a transition is
     * begun before the views change so the layout changes animate; onCreate passes false so the
     * first state appears without animation.
     */
    override fun updateUI(animated: Boolean) {
        // Begin delayed transition.
        if (animated) {
            val transition = ParallelAutoTransition()

            beginDelayedTransition(transition = transition)
        }

        // Call private helper methods to configure the individual components.
        toggleSendConfirmAccountEmailAgainLink()
    }

    // ------------------------
    //  Navigation
    // ------------------------

    override fun navigateToCreateProfilePage() {
        // Clearing the task and starting a new one makes the profile page the task's root, so back
        // from it cannot return to this page or earlier sign-in pages.
        startActivity(
            CreateProfileViewImpl::class,
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK,
            PushActivityTransition
        )
    }

    override fun navigateToEnterEmailPage() {
        // Uses the pop transition so that going back to email entry looks like a backwards step
        // rather than a new page.
        startActivity(
            EnterEmailViewImpl::class,
            transition = PopActivityTransition
        )
    }

    override fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit) {
        // The handler is passed through to the base startActivity so the caller can prepare the
        // next page; it receives a value typed only as Any.
        startActivity(
            EnterPasswordViewImpl::class,
            controllerPreparationHandler,
            PushActivityTransition
        )
    }

    // ------------------------
    //  Base Activity override functions
    // ------------------------

    override fun onBackButtonClicked() {
        // Back handling is left to the delegate, which decides where the user goes.
        delegate.onBackButtonClicked()
    }

    // ------------------------
    //  Activity lifecycle
    // ------------------------

    override fun onCreate() {
        super.onCreate()

        // Inflate layout.
        binding = ViewConfirmAccountBinding.inflate(layoutInflater)
        // Every later binding access depends on binding being assigned here, before updateUI runs
        // below.
        setContentView(binding.root)

        // Set the page toolbar.
        val toolbarTitleString = getString(R.string.activity_confirm_account_title)
        initialiseToolbar(title = toolbarTitleString)

        // Prefill the email address and make it bold.
        binding.confirmAccountInfoTextView.text = getString(R.string.activity_confirm_account_info, emailAddress)
        // The address is first formatted into the info string and only then made bold within that
        // text, so this call must follow setting the text.
        binding.confirmAccountInfoTextView.makeBold(emailAddress)

        // Open the mail app when the open my inbox button is clicked.
        binding.confirmAccountOpenMyInboxButton.setOnClickListener(ViewClickListener(this, 27))

        // Set the Text Views as clickable links.
        binding.confirmAccountWrongEmailTextView.makeClickable(wrongEmailLink)

        // Update the UI components.
        updateUI(animated = false)
    }

    override fun onResume() {
        // On each resume the progress bar animates from 33 to 66 over 600 ms, which marks the
        // middle step; the profile page continues from 66 to 100.
        super.onResume()

        // Set the progress in determinate mode and animate it in.
        binding.confirmAccountProgressBar.setProgressAnimated(
            from = 33,
            to = 66,
            duration = 600L
        )
    }

    // ================================================================================
    // Privates
    // ================================================================================

    // ------------------------
    //  UI handling
    // ------------------------

    private fun toggleSendConfirmAccountEmailAgainLink() {
        when {
            canSendConfirmAccountEmailAgain -> {
                // Reading the link here creates it on first use. The same phrase is either made
                // tappable or greyed out, so each updateUI call follows the current result of
                // canSendConfirmAccountEmailAgain.
                binding.confirmAccountNothingReceivedTextView.makeClickable(sendConfirmAccountEmailAgainLink)
            }
            else -> {
                // The phrase to grey out is found by the link's own text, so the enabled and
                // disabled states cover the same words.
                binding.confirmAccountNothingReceivedTextView.makeDisabled(
                    disabledTexts = arrayOf(sendConfirmAccountEmailAgainLink.text),
                    disabledTextColor = color(R.color.disabled)
                )
            }
        }
    }

    /**
     * Static helpers that take the activity as a parameter; two build links from string resources
     * and three pass one click each to the delegate.
     */
    companion object {
        @JvmStatic
        fun createSendAgainLink(activity: ConfirmAccountViewImpl): ClickableLink =
            ClickableLink(
                text = activity.getString(R.string.confirm_account_nothing_received_send_again_link),
                onClickListener = ConfirmAccountCallback<Unit>(activity, 0)
            )

        @JvmStatic
        fun createWrongEmailLink(activity: ConfirmAccountViewImpl): ClickableLink =
            ClickableLink(
                text = activity.getString(R.string.confirm_account_wrong_email_button),
                onClickListener = ConfirmAccountCallback<Unit>(activity, 1)
            )

        @JvmStatic
        fun handleSendAgainLinkClicked(activity: ConfirmAccountViewImpl) {
            activity.delegate.onSendConfirmAccountEmailAgainButtonClicked()
        }

        @JvmStatic
        fun handleWrongEmailLinkClicked(activity: ConfirmAccountViewImpl) {
            activity.delegate.onWrongEmailAddressButtonClicked()
        }

        /**
         * The clicked view is not used; the delegate only learns that the inbox button was
         * pressed.
         */
        @JvmStatic
        fun handleOpenMyInboxClicked(activity: ConfirmAccountViewImpl, view: View) {
            activity.delegate.onOpenMyInBoxButtonClicked()
        }
    }
}
