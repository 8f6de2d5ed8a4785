/*
 * Handles the repeat entry of a PIN, comparing what the user types against enteredPin, which
 * callers set beforehand. On a full-length match it saves the PIN through the repository and opens
 * the confirmation screen. Otherwise it clears the input and reports a mismatch. At construction
 * the controller registers itself as both the data source and the delegate of its view, so the
 * view reads the pin, mode and size from it. pinFlow is passed on to the confirmation controller.
 */
package app.quanonex.church.main.giving.pin.repeat

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationController
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.PinFlow
import app.quanonex.church.model.PinMode
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.ui.listeners2.ViewCallbackDispatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class RepeatPinController(
  private val view: RepeatPinView,
  private val givingRepository: GivingRepository,
  sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), RepeatPinView.DataSource, RepeatPinView.Delegate {

  /**
   * Holds the digits typed on this screen. Null means nothing has been entered, and the value is
   * reset on every resume.
   */
  private var enteredRepeatPin: String? = null
  var enteredPin: String? = null
  var pinFlow: PinFlow = PinFlow()

  init {
    view.dataSource = this
    view.delegate = this
  }

  // Internal

  private val enteredRepeatPinSize get() = enteredRepeatPin?.length

  // Navigation

  private fun navigateToPinConfirmationPage() {
    view.navigateToPinConfirmationPage(ViewCallbackDispatcher(this, 28)::invoke)
  }

  // User Interaction

  private fun pinChanged(pin: String?) {
    launchWithSupervisorScope(Dispatchers.Main) {
      // A null pin is ignored entirely: no state is cleared and the view is not notified.
      val pin = pin ?: return@launchWithSupervisorScope
      enteredRepeatPin = pin
      view.notifyDataChanged()

      // Validate the pin and save it
      if (enteredRepeatPinSize == pinSize()) {
        // Waits 100 ms after the redraw above, so the full entry is shown briefly before the
        // outcome.
        delay(100)
        // Example: enteredPin "1234" and repeat "1243" are both four long but differ, so the entry
        // is cleared and PIN_DOES_NOT_MATCH is shown. A null enteredPin never matches.
        if (enteredRepeatPin == enteredPin) {
          givingRepository.updatePin(pin)
          navigateToPinConfirmationPage()
        } else {
          enteredRepeatPin = null
          view.notifyDataChanged()
          view.notifyErrorOccurred(ErrorMessageType.PIN_DOES_NOT_MATCH)
        }
      }
    }
  }

  // RepeatPinView.Delegate

  override fun onBackButtonClicked() {
    view.navigateBack()
  }

  override fun onPinChanged(pin: String?) {
    pinChanged(pin)
  }

  // RepeatPinView.DataSource

  override fun pin() = enteredRepeatPin
  override fun pinDescriptionType(): PinDescriptionType = pinFlow.pinDescriptionType
  override fun pinMode(): PinMode = pinFlow.pinMode
  /**
   * This fixed length drives the completeness check in pinChanged and is also exposed to the view.
   */
  override fun pinSize() = 4

  // DonkeyController

  override fun onViewResume() {
    super.onViewResume()
    // Clearing on resume means that coming back to this screen starts with an empty entry.
    enteredRepeatPin = null
    view.notifyDataChanged()
  }

  companion object {
    /**
     * Prepares the pin confirmation page's controller, handed in by [ViewCallbackDispatcher].
     */
    @JvmStatic
    fun initConfirmationController(controller: RepeatPinController, pinConfirmationController: Any?) {
      (pinConfirmationController as PinConfirmationController).pinFlow = controller.pinFlow
    }
  }
}
