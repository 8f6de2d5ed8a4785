/*
 * Runs the direct debit amount page. It registers itself as the view's data source and delegate.
 * It stores the per-term amount the view reports, and derives from it and the navigation
 * parameters the continue state, the total and the formatted strings. Continuing passes the
 * fundraiser id, the name and the amount to the IBAN page. The info button builds
 * giving-information parameters from the same values. The parameters are kept across recreation as
 * JSON, written by onViewSave and read back by onViewRestore.
 */
package app.quanonex.church.main.giving.directdebit.start

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanParameters
import app.quanonex.church.main.giving.information.GivingInformationParameters
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.model.AmountInputValidator
import app.quanonex.church.repository.SessionRepository

class EnterDirectDebitAmountController(
    private val view: EnterDirectDebitAmountView,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), EnterDirectDebitAmountView.DataSource, EnterDirectDebitAmountView.Delegate {
    /**
     * Per-term amount from the view. It is null until the first change, and the derived values
     * below treat null as zero.
     */
    private var amount: Double? = null
    /**
     * Read from the view once, at construction. It is replaced on restore, and if it is still null
     * on create the page navigates back.
     */
    private var parameters: EnterDirectDebitAmountParameters? = view.parameters
    private val amountInputValidator = AmountInputValidator()

    /**
     * Hooks the controller into the view, so the view pulls display values from here and sends
     * user events back here.
     */
    init {
        view.apply {
            dataSource = this@EnterDirectDebitAmountController
            delegate = this@EnterDirectDebitAmountController
        }
    }

    private fun amountChanged(amount: Double) {
        this.amount = amount
        // The refresh makes the view re-read the data source, so the continue state and the total
        // follow the new amount.
        view.notifyDataChanged()
    }

    private val isAmountPositive: Boolean
        get() = (amount ?: 0.0) > 0.0

    private val currentFundraiserName: String?
        get() = parameters?.fundraiserName

    private val termCount: Int
        get() = parameters?.numberOfDirectDebitTerms ?: 0

    /**
     * For example, an amount of 12.5 with 4 terms gives 50.0. A missing term count makes the total
     * 0.0.
     */
    private val totalAmount: Double
        get() = amount?.times(termCount) ?: 0.0

    /**
     * Does nothing when the amount is not above zero or when there are no parameters, so pressing
     * continue then has no effect.
     */
    private fun navigateToEnterIbanPageIfPossible() {
        if (isAmountPositive) {
            parameters?.fundraiserId?.let {
                view.navigateToEnterIbanPage(
                    EnterIbanParameters(it, currentFundraiserName ?: "", amount ?: 0.0)
                )
            }
        }
    }

    private fun navigateToGivingInformationPage() {
        view.navigateToGivingInformationPage(
            GivingInformationParameters(
                GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_DIRECT_DEBIT,
                parameters?.canDonateWithDirectDebit,
                parameters?.nextDirectDebitDate
            )
        )
    }

    /**
     * If the validator throws, the view shows the maximum-amount error and the validator's current
     * input is returned in place of the rejected one.
     */
    private fun validateAmount(amountInput: String): String {
        return try {
            amountInputValidator.validate(amountInput)
        } catch (e: Exception) {
            view.notifyErrorOccurred(ErrorMessageType.MAXIMUM_DONATION_AMOUNT_EXCEEDED)
            amountInputValidator.currentAmountInput
        }
    }

    /**
     * Formatted with two digits. It is an empty string while no amount has been entered.
     */
    override fun amountAsString() = amount?.formatWithDigits(2, false) ?: ""

    override fun canContinue() = isAmountPositive

    override fun decimalFormat() = amountInputValidator.decimalFormat

    override fun decimalSeparator() = amountInputValidator.decimalSeparator

    override fun fundraiserName() = currentFundraiserName

    override fun hasDirectDebitWithoutEndDate() = parameters?.hasDirectDebitWithoutEndDate ?: false

    override fun numberOfTerms() = termCount

    override fun onAmountChanged(amount: Double) = amountChanged(amount)

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onContinueButtonClicked() = navigateToEnterIbanPageIfPossible()

    override fun onInfoButtonClicked() {
        navigateToGivingInformationPage()
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // Without parameters the page cannot build its follow-up pages, so it leaves at once.
        if (parameters == null) {
            view.navigateBack()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // The parameters are stored as JSON in the bundle.
        val bundle = savedState.bundle
        // Stays null when the key or its string is missing, so restoring such a bundle clears the
        // parameters.
        var restoredParameters: EnterDirectDebitAmountParameters? = null
        if (bundle.containsKey(KEY_PARAMETERS)) {
            val json = bundle.getString(KEY_PARAMETERS, null)
            if (json != null) {
                // Malformed JSON is printed and then rethrown, so the restore fails instead of
                // going on without parameters.
                try {
                    restoredParameters = moshi.adapter(EnterDirectDebitAmountParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
        parameters = restoredParameters
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val bundle = state.bundle
        val currentParameters = parameters
        // Removing the key stops a value saved earlier from being restored later.
        if (currentParameters == null) {
            bundle.remove(KEY_PARAMETERS)
            return
        }
        bundle.putString(
            KEY_PARAMETERS,
            moshi.adapter(EnterDirectDebitAmountParameters::class.java).toJson(currentParameters)
        )
    }

    override fun totalAmountAsString(): String = totalAmount.formatAsCurrency()

    override fun validateAmountInput(amountInput: String): String {
        return validateAmount(amountInput)
    }

    companion object {
        private const val KEY_PARAMETERS = "parameters"
    }
}
