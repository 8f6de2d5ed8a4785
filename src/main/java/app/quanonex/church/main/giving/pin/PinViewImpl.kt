package app.quanonex.church.main.giving.pin

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.canScroll
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.databinding.ViewPinBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.main.giving.pin.forgot.ForgotPinViewImpl
import app.quanonex.church.main.giving.pin.repeat.RepeatPinViewImpl
import app.quanonex.church.model.PinMode
import app.quanonex.church.model.localised

/**
 * Pin entry screen. Every value is read through the data source getters, so each access reflects
 * the controller's current state.
 */
class PinViewImpl: DonkeyBaseActivity(), PinView {

  // ===========================================================================
  // region // MARK: - BINDING
  private lateinit var binding: ViewPinBinding
  // endregion

  // ===========================================================================
  // region // MARK: - VIEW
  override lateinit var dataSource: PinView.DataSource
  /**
   * The toolbar back button, the forgot pin link and every pin edit are forwarded here.
   */
  override lateinit var delegate: PinView.Delegate
  // endregion

  // ===========================================================================
  // region // MARK: - DATA SOURCE
  private val pin get() = dataSource.pin()
  private val pinDescriptionType get() = dataSource.pinDescriptionType()
  private val pinMode get() = dataSource.pinMode()
  private val pinSize get() = dataSource.pinSize()
  private val isModal get() = dataSource.isModal()
  // endregion

  // ===========================================================================
  // region // MARK: - DELEGATE
  override val snackBarAnchor: View
      get() = binding.pinNumericKeyboard
  // endregion

  // ===========================================================================
  // region // MARK: - NAVIGATION
  override fun navigateBack() {
      // isModal is checked first, so a modally opened authorize page still closes with the modal
      // animation.
      val transition = when {
        // Dismiss the pin with the modal animation if it was opened modally.
        isModal -> ModalPopActivityTransition

        // Close the authorization page without an animation.
        pinMode == PinMode.AUTHORIZE -> null

        else -> PopActivityTransition
      }

      // Close the pin page in the chosen way.
      finish(transition)
  }

  override fun navigateToForgotPinPage(controllerPreparationHandler: (Any) -> Unit) {
      startActivity(ForgotPinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
  }

  /**
   * NEW_TASK together with CLEAR_TASK drops the existing back stack, so back cannot return to the
   * pin pages.
   */
  override fun navigateToMainPage() {
      startActivity(
          MainViewImpl::class,
          Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
          ModalPopActivityTransition
      )
  }

  override fun navigateToRepeatPinPage(controllerPreparationHandler: (Any) -> Unit) {
      startActivity(RepeatPinViewImpl::class, controllerPreparationHandler, PushActivityTransition)
  }

  /**
   * Routed through the delegate so the controller can report a cancel or failed authorization
   * before closing.
   */
  override fun onBackButtonClicked() {
    delegate.onBackButtonClicked()
  }
  // endregion

  // ===========================================================================
  // region // MARK: - LIFECYCLE

  override fun onCreate() {
    super.onCreate()

    // Initialise the binding.
    binding = ViewPinBinding.inflate(layoutInflater)

    setContentView(binding.root)

    // Setup the toolbar.
    initialiseToolbar(if (isModal) R.drawable.ic_close_primary_24dp else R.drawable.ic_arrow_back_primary_24dp)

    // Setup the view based on the pin mode.
    binding.pinTitleTextView.text = when (pinMode) {
      PinMode.CREATE_PIN -> getString(R.string.pin_title_create_pin)
      PinMode.CHANGE_PIN -> getString(R.string.pin_title_repeat_pin)
      PinMode.AUTHORIZE -> getString(R.string.pin_title_enter_pin)
    }
    binding.pinDescriptionTextView.text = pinDescriptionType.localised(this)
    // Only creating a pin shows the description.
    binding.pinDescriptionTextView.isVisible = pinMode == PinMode.CREATE_PIN
    // Only AUTHORIZE offers the forgot pin link.
    binding.forgotPinTextView.isVisible = pinMode == PinMode.AUTHORIZE
    binding.forgotPinTextView.setOnClickListener(PinViewFunction(this, 1)::invoke)

    // Setup the pin field and numeric keyboard.
    binding.pinField.pinSize = pinSize
    // Every change is passed on; the controller decides when the entry is complete.
    binding.pinField.onTextChangedListener = PinViewFunction(this, 0)
    // Keys typed on the numeric keyboard go straight into the pin field.
    binding.pinNumericKeyboard.editText = binding.pinField

    // Whether the content scrolls is only known after layout has measured it.
    doOnLayout {
      // Make the content more compact when it does not fit without scrolling.
      if (binding.pinNestedScrollView.canScroll) {
        // Shorter keys plus smaller top margins fit the content on small screens.
        binding.pinNumericKeyboard.keyHeight = dp(60)

        binding.pinImageView.setMarginTop(dp(16))
        binding.pinTitleTextView.setMarginTop(dp(16))
      }
    }

    // First render without animation fills the field with the controller's current pin.
    updateUI(animated = false)
  }
  // endregion

  // ===========================================================================
  // region // MARK: - BUTTON

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The toolbar back button has been pressed.
      android.R.id.home -> delegate.onBackButtonClicked()
    }

    return super.onOptionsItemSelected(item)
  }
  // endregion

  // ===========================================================================
  // region // MARK: - UI
  override fun updateUI(animated: Boolean) {
    // Update the pin value in the pin field.
    binding.pinField.setText(pin)
  }
  // endregion

  companion object {
    @JvmStatic
    fun onPinChanged(view: PinViewImpl, pin: String) {
      view.delegate.onPinChanged(pin)
    }

    @JvmStatic
    fun onForgotPinClick(view: PinViewImpl, clickedView: View) {
      view.delegate.onForgotPinButtonClicked()
    }

    /**
     * A tap on the forgot pin link, as a [app.ui.listeners2.ViewClickListener].
     */
    @JvmStatic
    fun handleForgotPinClick(view: PinViewImpl, clickedView: View) = onForgotPinClick(view, clickedView)
  }
}
