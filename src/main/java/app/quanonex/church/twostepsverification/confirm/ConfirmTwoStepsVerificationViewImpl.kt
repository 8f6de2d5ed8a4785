/*
 * Shows a screen where the user types a two-step verification code, either to sign in or to enable
 * the feature, by SMS or with an authenticator app. The activity keeps no screen state of its own:
 * every flag and value is read from dataSource each time it is needed, and every user action is
 * forwarded to delegate. updateUI redraws the finish controls, the loading indicator, the resend
 * text and the code error from that state. delegate and dataSource are read in onCreate, so both
 * must be assigned before the activity is created.
 */
package app.quanonex.church.twostepsverification.confirm

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.core.isNotNullOrEmpty
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.model.MFAMethod
import app.quanonex.church.model.MFAMethod.SOFTWARE_TOKEN_MFA
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType.ENABLE
import app.quanonex.church.twostepsverification.confirm.TwoStepsVerificationType.SIGN_IN
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledViewImpl
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ConfirmTwoStepsVerificationViewImpl :
    DonkeyBaseActivity(), ConfirmTwoStepsVerificationView {

    // - Properties

    private var activityIndicatorMenuItem: MenuItem? = null
    /**
     * Both stay null until onCreateOptionsMenu runs in ENABLE mode, and in SIGN_IN mode they are
     * never set, so updateUI reaches them only through safe calls.
     */
    private var finishMenuItem: MenuItem? = null

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var delegate: ConfirmTwoStepsVerificationView.Delegate
    override lateinit var dataSource: ConfirmTwoStepsVerificationView.DataSource

    // - ConfirmTwoStepsVerificationView

    override val snackBarAnchor: View?
        get() = finishButton

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToPinPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(PinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
    }

    override fun navigateToTwoStepsVerificationEnabledPage() {
        startActivity(TwoStepsVerificationEnabledViewImpl::class, transition = PushActivityTransition)
    }

    // - BaseActivity

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()

        // The layout is chosen before any findViewById accessor is used. finishButton and
        // activityIndicator are nullable, so a layout without those ids leaves them null instead
        // of failing.
        when (twoStepsVerificationType) {
            SIGN_IN -> setContentView(R.layout.activity_confirm_two_steps_verification_sign_in)
            ENABLE -> setContentView(R.layout.activity_confirm_two_steps_verification_enable)
        }

        val navigationIcon = R.drawable.ic_arrow_back
        // SIGN_IN ignores the method. The inner when is used as an expression, so it must cover
        // every MFAMethod value to compile.
        val title = when (twoStepsVerificationType) {
            SIGN_IN -> getString(R.string.sign_in_page_title)
            ENABLE -> {
                when (twoStepsVerificationMethod) {
                    MFAMethod.SOFTWARE_TOKEN_MFA -> getString(R.string.confirm_authenticator_app_title)
                    MFAMethod.SMS_MFA -> getString(R.string.confirm_two_steps_verification_page_title)
                }
            }
        }
        initialiseToolbar(navigationIcon, title)

        // An authenticator app has no phone number to show or resend to, so the resend text view
        // is hidden. updateUI still sets its text later.
        if (dataSource.twoStepsVerificationMethod() == SOFTWARE_TOKEN_MFA) {
            confirmTwoStepsVerificationMessageTextView.text = getString(R.string.valid_confirmation_code_authenticator)
            confirmTwoStepsVerificationSendAgainTextView.visibility = View.GONE
        } else {
            // Every '*' becomes '•'; for example "+44*****123" becomes "+44•••••123". makeBold
            // receives exactly the string that was formatted into the message.
            val obfuscatedPhoneNumber = phoneNumber.replace("*", "•")
            confirmTwoStepsVerificationMessageTextView.text = when (twoStepsVerificationType) {
                SIGN_IN -> getString(R.string.confirmation_code_message, obfuscatedPhoneNumber)
                ENABLE -> getString(R.string.confirm_two_steps_verification_message, obfuscatedPhoneNumber)
            }
            confirmTwoStepsVerificationMessageTextView.makeBold(obfuscatedPhoneNumber)
        }

        // The bound reference captures the delegate instance present at this moment. The
        // editor-action lambda below instead reads delegate each time it fires.
        confirmTwoStepsVerificationCodeTextField.onTextChangedListener = delegate::onConfirmationCodeChanged
        confirmTwoStepsVerificationCodeTextField.onEditorActionListener = { _, _ ->
            delegate.onFinishButtonClicked()
        }
        // The debounced check can set the local invalid-code error, while updateUI sets or clears
        // the backend error on the same field.
        confirmTwoStepsVerificationCodeTextField.setOnErrorMessageDebouncedListener(this, ::updateConfirmationCodeErrorMessageIfNeeded)
        confirmTwoStepsVerificationCodeTextField.requestFocusAndShowKeyboard()

        finishButton?.setOnClickListener(ConfirmTwoStepsVerificationClickListener(this, 0))

        // Draws the initial state without animation. onCreateOptionsMenu calls this again once the
        // menu items exist.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns before inflating, so SIGN_IN shows no menu items and the finish action comes
        // only from finishButton or the keyboard action.
        if (twoStepsVerificationType == SIGN_IN) return true

        menuInflater.inflate(R.menu.confirm_two_steps_verification, menu)

        finishMenuItem = menu.findItem(R.id.finishMenuItem)
        activityIndicatorMenuItem = menu.findItem(R.id.activityIndicator)
        // The activity-indicator item shows a layout as its action view, so it can appear in place
        // of the finish item.
        activityIndicatorMenuItem?.setActionView(R.layout.presence_template_list_item_activity_indicator)

        updateUI(false)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both branches notify delegate, and the result returned is still whatever super returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.finishMenuItem -> delegate.onFinishButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Safe to call repeatedly because every value is recomputed from dataSource. With animated
     * true, the visibility changes run inside a transition.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) beginDelayedTransition(ParallelAutoTransition())

        finishMenuItem?.isEnabled = canContinue
        // While loading, the finish item is hidden and the indicator item is shown in its slot.
        finishMenuItem?.isVisible = !isLoading
        activityIndicatorMenuItem?.isVisible = isLoading
        finishButton?.isEnabled = canContinue
        activityIndicator?.visibility = if (isLoading) View.VISIBLE else View.GONE

        toggleSendConfirmCodeAgainLink()
        // This runs last, so its result overwrites any error already on the field. When neither
        // backend flag is set, it clears the error, including the local invalid-code message.
        updateConfirmationCodeErrorMessageFromBackendIfNeeded()
    }

    // - Accessors

    private val canContinue: Boolean
        get() = dataSource.canContinue()

    /**
     * Each accessor queries dataSource on every read, so values can change between two reads in
     * the same method.
     */
    private val canResendConfirmationCode: Boolean
        get() = dataSource.canResendConfirmationCode()

    private val phoneNumber: String
        get() = dataSource.phoneNumber()

    private val twoStepsVerificationMethod: MFAMethod
        get() = dataSource.twoStepsVerificationMethod()

    private val isExpiredConfirmationCode: Boolean
        get() = dataSource.isExpiredConfirmationCode

    private val isLoading: Boolean
        get() = dataSource.isLoading

    private val isUnknownConfirmationCode: Boolean
        get() = dataSource.isUnknownConfirmationCode

    private val isValidConfirmationCode: Boolean
        get() = dataSource.isValidConfirmationCode

    private val twoStepsVerificationType: TwoStepsVerificationType
        get() = dataSource.twoStepsVerificationType()

    /**
     * The view accessors call findViewById on every access and hold no references.
     */
    private val activityIndicator: ProgressBar?
        get() = findViewById(R.id.confirmTwoStepsVerificationActivityIndicator)

    private val confirmTwoStepsVerificationCodeTextField: TextField
        get() = findViewById(R.id.confirmTwoStepsVerificationCodeTextField)

    private val confirmTwoStepsVerificationMessageTextView: TextView
        get() = findViewById(R.id.confirmTwoStepsVerificationMessageTextView)

    private val confirmTwoStepsVerificationSendAgainTextView: TextView
        get() = findViewById(R.id.confirmTwoStepsVerificationSendAgainTextView)

    private val finishButton: FloatingActionButton?
        get() = findViewById(R.id.confirmTwoStepsVerificationFinishButton)

    /**
     * The link is built on first access, which happens in toggleSendConfirmCodeAgainLink. The same
     * instance and text serve both the clickable and the disabled state.
     */
    private val sendConfirmationCodeAgainLink: ClickableLink by lazy(ConfirmTwoStepsVerificationCallback<ClickableLink>(this, 0))

    // - UI

    private fun toggleSendConfirmCodeAgainLink() {
        // An expired code shows two strings joined by a single space; otherwise a single resend
        // message is shown.
        confirmTwoStepsVerificationSendAgainTextView.text = if (isExpiredConfirmationCode) {
            getString(R.string.didnt_receive_your_code) + " " + getString(R.string.request_a_new_one)
        } else {
            getString(R.string.send_confirmation_code_again_message)
        }
        // The text stays visible when resending is not allowed, but the link part is drawn in the
        // disabled colour.
        if (canResendConfirmationCode) {
            confirmTwoStepsVerificationSendAgainTextView.makeClickable(sendConfirmationCodeAgainLink)
        } else {
            confirmTwoStepsVerificationSendAgainTextView.makeDisabled(arrayOf(sendConfirmationCodeAgainLink.text), this.color(R.color.colorDisabledClickableText))
        }
    }

    /**
     * Expired takes precedence over unknown when both flags are set.
     */
    private fun updateConfirmationCodeErrorMessageFromBackendIfNeeded() {
        confirmTwoStepsVerificationCodeTextField.error =
            when {
                isExpiredConfirmationCode -> getString(R.string.expired_confirmation_code)
                isUnknownConfirmationCode -> getString(R.string.unknown_confirmation_code)
                else -> null
            }
    }

    /**
     * This only ever sets the error and never clears it. When the field has no text, any existing
     * error is left as it is.
     */
    private fun updateConfirmationCodeErrorMessageIfNeeded() {
        val confirmationCode = confirmTwoStepsVerificationCodeTextField.text
        if (confirmationCode.isNotNullOrEmpty() && !isValidConfirmationCode) {
            confirmTwoStepsVerificationCodeTextField.error = getString(R.string.invalid_confirmation_code)
        }
    }

    companion object {
        @JvmStatic
        fun createResendCodeLink(activity: ConfirmTwoStepsVerificationViewImpl): ClickableLink =
            ClickableLink(
                activity.getString(R.string.send_confirmation_code_again_link),
                onClickListener = ConfirmTwoStepsVerificationCallback<Unit>(activity, 1)
            )

        @JvmStatic
        fun resendCodeClicked(activity: ConfirmTwoStepsVerificationViewImpl) {
            activity.delegate.onSendConfirmationCodeAgainButtonClicked()
        }

        @JvmStatic
        fun onFinishButtonClick(activity: ConfirmTwoStepsVerificationViewImpl, view: View) {
            activity.delegate.onFinishButtonClicked()
        }
    }
}
