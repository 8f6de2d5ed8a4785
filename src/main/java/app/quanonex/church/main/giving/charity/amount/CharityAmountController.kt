/*
 * Runs a screen where the user enters an amount for one charity, serving as both data source and
 * delegate of its view. The charity is set from outside before the view resumes. Typed text passes
 * through an AmountInputValidator, changes update amount and refresh the view, and confirm reports
 * the charity and amount to the Delegate. Both values are written to and read back from the saved
 * state bundle. The information button opens a non-modal detail page for the same charity.
 */
package app.quanonex.church.main.giving.charity.amount

import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.model.AmountInputValidator
import app.quanonex.church.model.Charity
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.repository.SessionRepository
import app.ui.listeners2.ViewCallbackDispatcher

class CharityAmountController(
        private val view: CharityAmountView,
        sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), CharityAmountView.DataSource, CharityAmountView.Delegate {

    /**
     * Receives the confirmed charity and amount; while it is null, confirm only navigates back.
     */
    var delegate: Delegate? = null

    /**
     * If this is still null when the view resumes, the screen closes.
     */
    var charity: Charity? = null
    var amount = 0.0

    /**
     * Supplies the input rules: the current input text, decimal format and separator all come from
     * here.
     */
    private val amountInputValidator = AmountInputValidator()

    init {
        view.dataSource = this
        view.delegate = this
    }

    // Private

    private val canConfirm
        get() = amount >= 0.0

    private fun navigateToCharityDetailPage() {
        view.navigateToCharityDetailPage(ViewCallbackDispatcher(this, 0)::invoke)
    }

    /**
     * Returns the validated text; on any exception it reports the error through onErrorOccurred
     * and returns the validator's current input instead, so the exception never reaches the view.
     */
    private fun validateAmount(amountInput: String) = try {
        amountInputValidator.validate(amountInput)
    } catch (exception: Exception) {
        onErrorOccurred(DonkeyError(exception))
        amountInputValidator.currentAmountInput
    }

    // CharityAmountView.DataSource

    override fun amountAsString() = amount.formatWithDigits(2, false)

    override fun canConfirm() = canConfirm

    override fun charity() = charity

    override fun decimalFormat() = amountInputValidator.decimalFormat

    override fun decimalSeparator() = amountInputValidator.decimalSeparator

    // CharityAmountView.Delegate

    override fun onAmountChanged(amount: Double) {
        this.amount = amount

        view.notifyDataChanged()
    }

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onConfirmButtonClicked() {
        val charity = charity ?: return

        delegate?.onAmountChanged(charity, amount)

        // Back navigation comes after the delegate call, so the caller already holds the new
        // amount when this screen leaves.
        view.navigateBack()
    }

    override fun onInformationButtonClicked() {
        navigateToCharityDetailPage()
    }

    override fun validateAmountInput(amountInput: String) = validateAmount(amountInput)

    // Controller

    override fun onViewCreate() {
        super.onViewCreate()

        // Seeds the validator with the current amount formatted to two digits, so later typing is
        // checked against the value shown.
        amountInputValidator.setCurrentAmount(amountAsString())
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // The charity is stored as JSON
        val bundle = savedState.bundle
        // A missing key or a null string gives null; a JSON parse failure is printed and rethrown.
        val restoredCharity: Charity? = if (!bundle.containsKey("charity")) {
            null
        } else {
            val json = bundle.getString("charity", null)
            if (json == null) {
                null
            } else {
                try {
                    getMoshi().adapter(Charity::class.java).fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        // Restore needs both entries: a null charity here, or a missing amount key below, throws.
        this.charity = restoredCharity!!

        val amountBundle = savedState.bundle
        val restoredAmount: Double? = if (amountBundle.containsKey("amount")) amountBundle.getDouble("amount") else null
        this.amount = restoredAmount!!
    }

    override fun onViewResume() {
        super.onViewResume()

        // Keeps the page from staying open without a charity, for example when none was assigned
        // before display.
        if (charity == null) view.navigateBack()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val charity = charity
        val bundle = state.bundle
        when {
            charity == null -> bundle.remove("charity")
            (charity as Any) is CharSequence -> bundle.putCharSequence("charity", charity as CharSequence)
            (charity as Any) is Parcelable -> bundle.putParcelable("charity", charity as Parcelable)
            else -> bundle.putString("charity", getMoshi().adapter(Charity::class.java).toJson(charity))
        }
        // The amount is written on every save, whichever branch stored the charity.
        state.bundle.putDouble("amount", amount)
    }

    // Interface

    interface Delegate {

        fun onAmountChanged(charity: Charity, amount: Double)
    }

    companion object {
        /**
         * Prepares the charity detail page's controller, handed in by [ViewCallbackDispatcher].
         */
        @JvmStatic
        fun prepareCharityDetail(amountController: CharityAmountController, controller: Any?) {
            // Any other controller type fails this cast; the detail page then opens non-modally,
            // without the option to stop the charity, and shows the same charity.
            controller as CharityDetailController

            controller.presentModally = false
            controller.canStopCharity = false
            controller.charity = amountController.charity
        }
    }
}
