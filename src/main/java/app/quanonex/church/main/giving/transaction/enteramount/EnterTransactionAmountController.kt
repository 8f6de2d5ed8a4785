/*
 * Drives a screen where the user types an amount and pays for a balance top-up, a fundraiser
 * donation or a set of charity donations through a selected payment method. The view pulls its
 * state through the DataSource methods and reports input and taps through the Delegate methods;
 * each state change is followed by notifyDataChanged so the view reads everything again. Continue
 * either opens the payment method picker or builds a LocalTransaction from the amount and
 * parameters, sends it to the transaction repository and opens the returned payment URL. The
 * loading flag is shared by the transaction, back navigation and resume steps.
 */
package app.quanonex.church.main.giving.transaction.enteramount

import android.net.Uri
import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatWithDigits
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.information.GivingInformationParameters
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodParameters
import app.quanonex.church.main.giving.transaction.LocalDonateToFundraiserWithExternalPaymentMethodTransaction
import app.quanonex.church.main.giving.transaction.LocalTransaction
import app.quanonex.church.main.giving.transaction.LocalUpdateBalanceAndDonateToCharitiesTransaction
import app.quanonex.church.main.giving.transaction.LocalUpdateBalanceTransaction
import app.quanonex.church.model.AmountInputValidator
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.repository.PaymentMethodRepository
import app.quanonex.church.repository.PaymentUrlResponse
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.TransactionRepository
import kotlinx.coroutines.Dispatchers
import java.text.DecimalFormat
import kotlin.reflect.KClass
import org.joda.time.DateTime

/**
 * The view's parameters decide the transaction kind: a non-empty charity list, a fundraiser id, or
 * neither.
 */
class EnterTransactionAmountController(
    private val view: EnterTransactionAmountView,
    private val transactionRepository: TransactionRepository,
    private val paymentMethodRepository: PaymentMethodRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), EnterTransactionAmountView.DataSource,
    EnterTransactionAmountView.Delegate {

    /**
     * Stays null until the view reports an amount; while null there is no transaction and Continue
     * stays disabled.
     */
    private var amount: Double? = null
    /**
     * Set while a payment request is running or its URL has been opened; it blocks a second
     * submission and back navigation until a failure or onViewResume clears it.
     */
    private var loading = false
    /**
     * Taken from the view when the controller is built and replaced by onViewRestore, so every
     * computed property reads whichever copy is current.
     */
    private var parameters: EnterTransactionAmountParameters? = view.parameters
    private val amountInputValidator = AmountInputValidator()

    //region Initialization

    init {
        // Registering here means the view can query state and send events from the moment the
        // controller exists.
        view.dataSource = this
        view.delegate = this
    }

    //endregion

    //region Amount

    private fun amountChanged(amount: Double) {
        this.amount = amount
        view.notifyDataChanged()
    }

    //endregion

    //region Payment method

    private fun checkIfPaymentMethodStillAvailable() {
        // The result of the fetch is not used here; the view is only redrawn afterwards so it
        // reads selectedPaymentMethod again. Any failure leaves the screen unchanged.
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                paymentMethodRepository.getPaymentMethods()
                view.notifyDataChanged()
            } catch (exception: Exception) {
                // Unable to get payment methods
            }
        }
    }

    //endregion

    //region Transaction

    private fun continueButtonClicked() {
        // With no payment method chosen, Continue sends the user to the picker and carries the
        // pending transaction along, instead of starting a payment.
        if (getSelectedPaymentMethod() != null) startTransactionIfPossible() else navigateToSelectPaymentMethodPage()
    }

    private fun startTransactionIfPossible() {
        // Stops repeated taps from sending a second request while the first is still in flight.
        if (loading) return
        val paymentMethod = getSelectedPaymentMethod() ?: return
        // A null amount gives no transaction, so the method returns without setting loading.
        val localTransaction = getLocalTransaction() ?: return

        // Loading is set and shown before the coroutine starts, so the view disables its controls
        // before any network work begins.
        loading = true
        view.notifyDataChanged()
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val paymentUrlResponse: PaymentUrlResponse = this@EnterTransactionAmountController.transactionRepository.executeLocalTransaction(paymentMethod, localTransaction)
                // On success loading stays true; only onViewResume resets it, so the screen stays
                // locked while the payment URL is open.
                view.openUrl(paymentUrlResponse.url)
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
                // On failure the flag is reset after the error is reported, so the user can try
                // again.
                loading = false
                view.notifyDataChanged()
            }
        }
    }

    //endregion

    //region Navigation

    private fun navigateBackIfPossible() {
        // Back navigation is ignored while a payment is loading.
        if (loading) return
        view.navigateBack()
    }

    private fun navigateToSelectPaymentMethodPage() {
        // The pending transaction is passed only when no method is selected yet. That happens when
        // Continue is tapped without a method. Choosing a new method through its button while one
        // is already set passes null.
        view.navigateToSelectPaymentMethodPage(
            SelectPaymentMethodParameters(
                TransitionType.PUSH,
                if (getSelectedPaymentMethod() == null) { getLocalTransaction() } else null
            )
        )
    }

    private fun navigateToTransactionInfoPage() {
        // The info page type depends only on whether a fundraiser id is present. A charity-only
        // transaction is therefore shown as UPDATE_BALANCE.
        view.navigateToGivingInformationPage(
            GivingInformationParameters(
                if (getFundraiserId() == null) {
                    GivingInformationView.GivingInformationType.UPDATE_BALANCE
                } else {
                    GivingInformationView.GivingInformationType.DONATE_TO_FUNDRAISER_WITH_WITH_EXTERNAL_PAYMENT_METHOD
                },
                getCanDonateWithDirectDebit(),
                getNextDirectDebitDate()
            )
        )
    }

    //endregion

    //region Computed properties

    private fun getCanContinue(): Boolean = (amount ?: 0.0) > 0

    /**
     * Missing parameters count as no direct debit.
     */
    private fun getCanDonateWithDirectDebit(): Boolean {
        return parameters?.canDonateWithDirectDebit ?: false
    }

    private fun getFundraiserId(): String? = parameters?.fundraiserId

    private fun getCharityDonations(): List<CharityDonation> {
        return parameters?.charityDonations ?: listOf()
    }

    /**
     * Charity donations take priority over a fundraiser. For example, amount 25.0 with
     * fundraiserId "f1" and an empty charity list gives a fundraiser transaction. Adding any
     * charity donation would turn it into a balance-and-charities transaction.
     */
    private fun getLocalTransaction(): LocalTransaction? {
        val amount = this.amount ?: return null
        val fundraiserId = getFundraiserId()
        val charityDonations = getCharityDonations()

        return when {
            charityDonations.isNotEmpty() -> LocalUpdateBalanceAndDonateToCharitiesTransaction(amount, charityDonations)
            fundraiserId != null -> LocalDonateToFundraiserWithExternalPaymentMethodTransaction(fundraiserId, amount)
            else -> LocalUpdateBalanceTransaction(amount)
        }
    }

    private fun getNextDirectDebitDate(): DateTime? = parameters?.nextDirectDebitDate

    private fun getSelectedPaymentMethod(): SelectedPaymentMethod? {
        return paymentMethodRepository.selectedPaymentMethod
    }

    //endregion

    //region Input validation

    private fun validateAmount(amountInput: String): String {
        // Any exception thrown by the validator is reported as a maximum-amount error, a donation
        // limit with a fundraiser and a credit limit without one. The view then gets the
        // validator's currentAmountInput in place of a validated string.
        return try { amountInputValidator.validate(amountInput) } catch (error: Exception) {
            val errorMessageType = if (getFundraiserId() != null) { ErrorMessageType.MAXIMUM_DONATION_AMOUNT_EXCEEDED } else { ErrorMessageType.MAXIMUM_CREDIT_AMOUNT_EXCEEDED }
            view.notifyErrorOccurred(errorMessageType)
            amountInputValidator.currentAmountInput
        }
    }

    //endregion

    //region DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        // The payment method refresh runs once the view exists, so the redraw after it has a view
        // to update.
        checkIfPaymentMethodStillAvailable()
    }

    /**
     * Parameters are written under the key "parameters"; null removes the key, so a restore yields
     * null parameters.
     */
    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val parameters: Any? = this.parameters
        val bundle = state.bundle
        when (parameters) {
            null -> bundle.remove("parameters")
            is CharSequence -> bundle.putCharSequence("parameters", parameters)
            is Parcelable -> bundle.putParcelable("parameters", parameters)
            // Anything else is stored as JSON
            else -> bundle.putString(
                "parameters",
                getMoshi().adapter(EnterTransactionAmountParameters::class.java).toJson(parameters as EnterTransactionAmountParameters)
            )
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var restoredParameters: EnterTransactionAmountParameters? = null
        if (bundle.containsKey("parameters")) {
            // Reads the value with the bundle getter that matches the stored type
            val parametersClass: KClass<*> = EnterTransactionAmountParameters::class
            restoredParameters = when (parametersClass) {
                Boolean::class -> bundle.getBoolean("parameters") as EnterTransactionAmountParameters
                Byte::class -> bundle.getByte("parameters") as EnterTransactionAmountParameters
                Char::class -> bundle.getChar("parameters") as EnterTransactionAmountParameters
                Short::class -> bundle.getShort("parameters") as EnterTransactionAmountParameters
                Int::class -> bundle.getInt("parameters") as EnterTransactionAmountParameters
                Long::class -> bundle.getLong("parameters") as EnterTransactionAmountParameters
                Float::class -> bundle.getFloat("parameters") as EnterTransactionAmountParameters
                Double::class -> bundle.getDouble("parameters") as EnterTransactionAmountParameters
                CharSequence::class -> bundle.getCharSequence("parameters") as EnterTransactionAmountParameters
                String::class -> bundle.getString("parameters") as EnterTransactionAmountParameters
                Parcelable::class -> bundle.getParcelable<Parcelable>("parameters") as EnterTransactionAmountParameters?
                Uri::class -> bundle.getParcelable<Uri>("parameters") as EnterTransactionAmountParameters?
                else -> {
                    // The else branch reads back the JSON string written by onViewSave. A missing
                    // string gives null, and a parse failure is printed and thrown again, so it
                    // fails the restore.
                    val json = bundle.getString("parameters", null)
                    if (json != null) {
                        try {
                            getMoshi().adapter(EnterTransactionAmountParameters::class.java).fromJson(json)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            throw exception
                        }
                    } else {
                        null
                    }
                }
            }
        }
        // Replaces the parameters even when nothing was stored, so a bundle without the key clears
        // them.
        parameters = restoredParameters
    }

    override fun onViewResume() {
        super.onViewResume()
        // Resetting here unlocks the screen when the user comes back, for example from the opened
        // payment URL.
        loading = false
        view.notifyDataChanged()
    }

    //endregion

    //region EnterTransactionAmountView.DataSource

    override fun canContinue(): Boolean = getCanContinue()

    override fun canDonateWithDirectDebit(): Boolean = getCanDonateWithDirectDebit()

    /**
     * Returns the sum of the charity amounts, or null when there are none. For example, 10.0 and
     * 5.5 give 15.5.
     */
    override fun donationAmount(): Double? {
        val charityDonations = getCharityDonations()
        if (charityDonations.isEmpty()) return null
        return charityDonations.sumOf { charityDonation -> charityDonation.amount }
    }

    override fun amountAsString(): String {
        // With no amount, or when formatting to two digits yields null, the view gets an empty
        // string.
        val amount = this.amount ?: return ""
        return amount.formatWithDigits(2, false) ?: ""
    }

    /**
     * The view formats input with the same DecimalFormat and separator the validator parses, so
     * shown and accepted text agree.
     */
    override fun decimalFormat(): DecimalFormat = amountInputValidator.decimalFormat

    override fun decimalSeparator(): Char = amountInputValidator.decimalSeparator

    override fun transitionType(): TransitionType? = parameters?.transitionType

    override fun fundraiserName(): String? = parameters?.fundraiserName

    override fun hasFundraiser(): Boolean = getFundraiserId() != null

    /**
     * The view reads this after every notifyDataChanged to show progress and disable its controls.
     */
    override fun isLoading(): Boolean = loading

    override fun selectedPaymentMethod(): SelectedPaymentMethod? = getSelectedPaymentMethod()

    //endregion

    //region EnterTransactionAmountView.Delegate

    override fun onAmountChanged(amount: Double) = amountChanged(amount)

    override fun onBackButtonClicked() = navigateBackIfPossible()

    /**
     * Continue either starts the payment or opens the picker, depending on whether a payment
     * method is selected.
     */
    override fun onContinueButtonClicked() = continueButtonClicked()

    override fun onInformationButtonClicked() = navigateToTransactionInfoPage()

    override fun onSelectPaymentMethodButtonClicked() = navigateToSelectPaymentMethodPage()

    /**
     * The string returned here is the text the view should show next.
     */
    override fun validateAmountInput(amountInput: String): String = validateAmount(amountInput)

    //endregion
}
