/*
 * Shows a screen with a password field, a continue button and a forgot-password link. It sends
 * user input to a delegate and reads its display state from a data source. Both are lateinit and
 * must be assigned before onCreate runs, because onCreate wires the text field to the delegate and
 * calls updateUI, which queries the data source. Each updateUI pass reads the loading, continue
 * and link state again, so callers refresh the screen by calling it after a change. The navigation
 * methods start the next activity with a transition and pass along a handler that prepares that
 * screen's controller.
 */
package app.quanonex.church.main.giving.pin.forgot

import android.view.MenuItem
import android.view.View

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.makeDisabled
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewForgotPinBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.giving.pin.PinViewImpl
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationViewImpl
import app.ui.listeners2.ViewClickListener

class ForgotPinViewImpl : DonkeyBaseActivity(), ForgotPinView {

  private lateinit var binding: ViewForgotPinBinding

  override lateinit var delegate: ForgotPinView.Delegate
  override lateinit var dataSource: ForgotPinView.DataSource

  /**
   * These are getters, not stored values, so each read asks the data source again and the screen
   * never keeps an old copy.
   */
  private val canContinue get() = dataSource.canContinue()
  private val canSendForgotPasswordEmail get() = dataSource.canSendForgotPasswordEmail()
  private val isLoading get() = dataSource.isLoading()

  override val snackBarAnchor get() = binding.forgotPinContinueButton

  /**
   * Built lazily because getString needs the activity's resources, which are not ready while
   * properties are initialised at construction.
   */
  private val forgotPasswordLink by lazy {
    ClickableLink(
      text = getString(R.string.Forgot_twoStepsConfirmationCode_label_forgotPassword),
      onClickListener = ForgotPinViewFunction(this, 1)
    )
  }

  // Internal

  private fun toggleSendConfirmAccountEmailAgainLink() {
    // When sending is not allowed, the link text stays on screen but is made disabled in the link
    // colour instead of clickable.
    if (canSendForgotPasswordEmail) {
      binding.forgotPinForgotPasswordTextView.makeClickable(forgotPasswordLink)
    } else {
      binding.forgotPinForgotPasswordTextView.makeDisabled(
        arrayOf(forgotPasswordLink.text),
        color(R.color.link)
      )
    }
  }

  // Navigation

  override fun navigateBack() {
    finish(PopActivityTransition)
  }

  /**
   * The handler is passed to startActivity unchanged, and its argument is typed Any, so the
   * handler must cast it to the expected controller.
   */
  override fun navigateToConfirmTwoStepsVerificationPage(
    controllerPreparationHandler: (Any) -> Unit
  ) {
    startActivity(
      ConfirmTwoStepsVerificationViewImpl::class,
      controllerPreparationHandler,
      PushActivityTransition,
    )
  }

  override fun navigateToForgotPasswordEmailPage(
    controllerPreparationHandler: (Any) -> Unit
  ) {
    // This is the only navigation that uses the modal push transition, while the other two use the
    // plain push.
    startActivity(
      ForgotPasswordEmailViewImpl::class,
      controllerPreparationHandler,
      ModalPushActivityTransition
    )
  }

  override fun navigateToPinPage(
    controllerPreparationHandler: (Any) -> Unit
  ) {
    startActivity(
      PinViewImpl::class,
      controllerPreparationHandler,
      PushActivityTransition
    )
  }

  override fun onBackButtonClicked() {
    delegate.onBackButtonClicked()
  }

  // Lifecycle

  override fun onCreate() {
    super.onCreate()
    // Inflation must come first, because everything below and snackBarAnchor read from binding.
    binding = ViewForgotPinBinding.inflate(layoutInflater)
    setContentView(binding.root)

    initialiseToolbar(R.drawable.ic_arrow_backward_24dp, getString(R.string.common_nav_back_label))
    // Every text change goes straight to the delegate, so the delegate must already be set at this
    // point.
    binding.forgotPinPasswordTextField.onTextChangedListener = delegate::onPasswordChanged
    binding.forgotPinPasswordTextField.requestFocusAndShowKeyboard()
    binding.forgotPinContinueButton.setOnClickListener(ViewClickListener(this, 21))
    // The first state is drawn without animation, so loading and button state appear immediately.
    updateUI(animated = false)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The toolbar home arrow notifies the delegate, but the call still falls through to super, so
    // the return value comes from the base class.
    if (item.itemId == android.R.id.home) {
      delegate.onBackButtonClicked()
    }
    return super.onOptionsItemSelected(item)
  }

  // UI

  override fun updateUI(animated: Boolean) {
    // The transition starts before the visibility and enabled changes, so those changes animate
    // together.
    if (animated) beginDelayedTransition(ParallelAutoTransition())
    binding.forgotPinActivityIndicator.isVisible = isLoading
    binding.forgotPinContinueButton.isEnabled = canContinue
    toggleSendConfirmAccountEmailAgainLink()
  }

  companion object {
    @JvmStatic
    fun onNavigateBack(view: ForgotPinViewImpl) {
      view.delegate.onBackButtonClicked()
    }

    @JvmStatic
    fun onRetry(view: ForgotPinViewImpl) {
      // Forwards to the delegate's forgot-password action.
      view.delegate.onForgotPasswordButtonClicked()
    }

    /**
     * A tap on the continue button, handed in by [ViewClickListener].
     */
    @JvmStatic
    fun onContinueButtonClicked2(view: ForgotPinViewImpl, clickedView: View) {
      view.delegate.onContinueButtonClicked()
    }
  }
}
