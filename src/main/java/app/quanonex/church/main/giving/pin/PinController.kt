package app.quanonex.church.main.giving.pin

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.pin.forgot.ForgotPinController
import app.quanonex.church.main.giving.pin.repeat.RepeatPinController
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * Drives the pin page as the view's data source and delegate; what a full pin triggers depends on
 * the pin mode of pinFlow.
 */
class PinController(
  private val view: PinView,
  private val givingRepository: GivingRepository,
  sessionRepository: SessionRepository,
): DonkeyController(view, sessionRepository),
    PinView.DataSource,
    PinView.Delegate {
  companion object {
    /**
     * Number of digits that counts as a complete pin. Only an entry of exactly this length moves
     * the flow on.
     */
    const val PIN_SIZE = 4

    @JvmStatic
    fun onForgotPinControllerCreated(pinController: PinController, controller: Any) {
      val forgotPinController = controller as ForgotPinController
      // Handing on the same delegate lets the final outcome reach whoever opened this page. The
      // copy leaves this page's own flow unchanged.
      forgotPinController.pinControllerDelegate = pinController.delegate
      forgotPinController.pinFlow = pinController.pinFlow.copy(
          pinMode = PinMode.CHANGE_PIN
      )
    }

    @JvmStatic
    fun onRepeatPinControllerCreated(pinController: PinController, controller: Any) {
      val repeatPinController = controller as RepeatPinController
      // The repeat page compares its input against this pin.
      repeatPinController.enteredPin = pinController.enteredPin
      repeatPinController.pinFlow = pinController.pinFlow
    }
  }

  // ===========================================================================
  // region // MARK: - DATA SOURCE
  override fun pinDescriptionType(): PinDescriptionType = pinFlow.pinDescriptionType
  override fun pin(): String? = enteredPin
  override fun pinMode(): PinMode = pinMode
  override fun pinSize(): Int = PIN_SIZE
  override fun isModal(): Boolean = pinFlow.useModalPopTransition
  // endregion

  // ===========================================================================
  // region // MARK: - DELEGATE
  interface Delegate {
    /**
     * Empty default bodies let an implementer override only the callbacks it needs.
     */
    fun onPinCreateOrChangeCanceled() {}
    fun onAuthorized() {}
    fun onAuthorizationFailed() {}
  }
  /**
   * Left null, outcomes are silently dropped. A restored page with no delegate closes itself.
   */
  var delegate: Delegate? = null

  override fun onBackButtonClicked() = navigateBack()
  override fun onForgotPinButtonClicked() = navigateToForgotPinPage()
  override fun onPinChanged(pin: String?) = pinChanged(pin)
  // endregion

  // ===========================================================================
  // region // MARK: - PROPERTIES

  /** The pin mode of the current pin flow. */
  private val pinMode: PinMode
      get() = pinFlow.pinMode

  /** The pin entered so far. */
  private var enteredPin: String? = null

  /**
   * Assigned by whoever opens this page; the view reads mode, description and modality from it.
   */
  var pinFlow = PinFlow()

  // endregion

  // ===========================================================================
  // region // MARK: - LIFECYCLE

  init {
    // Wired up here, so the view can query the controller as soon as it exists.
    view.dataSource = this
    view.delegate = this

    // Reset any pending forgot pin flow.
    givingRepository.forgotPinFlow = null
  }

  /**
   * Triggered when the view is destroyed.
   */
  override fun onViewDestroy() {
    super.onViewDestroy()

    // Revoking the access of the giving repository is only done when the pin flow asks for it.
    if (pinFlow.revokeAccessOnDestroy) {
        givingRepository.revokeAccess()
    }
  }

  /**
   * Triggered when the view can be updated with new values.
   */
  override fun onViewResume() {
    super.onViewResume()

    // Reset the entered pin.
    enteredPin = null
    view.notifyDataChanged()
  }

  /**
   * Triggered when the view is restored.
   */
  override fun onViewRestore(savedState: BetterBundle) {
    super.onViewRestore(savedState)

    // Without a delegate the pin flow can not continue, so navigate back.
    if (delegate == null) {
        view.navigateBack()
    }
  }
  // endregion

  // ===========================================================================
  // region // MARK: - UI

  /**
   * Get the entered pin size.
   */
  private fun getEnteredPinSize(): Int? = enteredPin?.length

  /**
   * Check the entered pin and report the result.
   */
  private fun authorize() {
    // Runs on Main because the result updates the view.
    launchWithSupervisorScope(Dispatchers.Main) {
      // Keep a short delay after the last digit is entered.
      delay(100)

      // Read after the delay, so it checks the pin as it is at that moment.
      val isPinValid = givingRepository.isValidPin(enteredPin)

      if (isPinValid) {
          // The delegate is told before the page closes.
          delegate?.onAuthorized()

          // Dismiss the view.
          view.navigateBack()
      }

      // The pin was incorrect.
      else {
          // Reset the entered pin and notify that an error occurred.
          enteredPin = null
          view.notifyDataChanged()
          // Raised after clearing, so the error shows with an empty field.
          view.notifyErrorOccurred(ErrorMessageType.WRONG_PIN)
      }
    }
  }
  // endregion

  // ===========================================================================
  // region // MARK: - NAVIGATION

  /**
   * Inform the delegate depending on the pin mode and navigate back.
   */
  private fun navigateBack() {
      when (pinMode) {
        PinMode.CREATE_PIN, PinMode.CHANGE_PIN -> {
            delegate?.onPinCreateOrChangeCanceled()
        }
        PinMode.AUTHORIZE -> {
            delegate?.onAuthorizationFailed()
        }
      }

      // Dismiss the view.
      view.navigateBack()
  }

  /**
   * Navigate to the forgot pin page.
   */
  private fun navigateToForgotPinPage() {
      view.navigateToForgotPinPage(PinControllerFunction(this, 0))
  }

  /**
   * Navigate to the repeat pin page with the entered pin.
   */
  private fun navigateToRepeatPinPage() {
      view.navigateToRepeatPinPage(PinControllerFunction(this, 1))
  }
  // endregion

  // ===========================================================================
  // region // MARK: - EVENTS

  /**
   * Handle the pin change based on the current pin mode.
   */
  private fun pinChanged(pin: String?) {
      // Stored and redrawn before the length check, so every digit shows up.
      enteredPin = pin
      view.notifyDataChanged()

      // Wait for the full pin entry before continuing.
      val size = getEnteredPinSize() ?: return
      // Shorter entries wait for more digits. Longer ones do nothing.
      if (size == PIN_SIZE) {
        when (pinMode) {
            // Creating and changing both need confirmation on the repeat page; only AUTHORIZE
            // checks the pin here.
            PinMode.CREATE_PIN -> navigateToRepeatPinPage()
            PinMode.CHANGE_PIN -> navigateToRepeatPinPage()
            PinMode.AUTHORIZE -> authorize()
        }
      }
  }
  // endregion
}
