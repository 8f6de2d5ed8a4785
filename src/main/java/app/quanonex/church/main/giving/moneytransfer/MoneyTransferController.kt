/*
 * Runs a money transfer screen: it either starts a transfer or looks one up, then shows the
 * result. On resume it picks one main action from its state. That action is a transaction lookup
 * by external key, a direct debit donation to a fundraiser, or a charity donation from the
 * balance. Each path sets paymentStatus, viewModel and isErrorOccurred, then clears the running
 * and loading flags and asks the view to redraw. The view reads that state through the DataSource
 * methods and reports button presses through the Delegate, which lead to navigation, the PIN page
 * or a retry. The state is also written to and read back from a bundle, so a recreated screen with
 * a paid result shows it without repeating the payment.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.os.Parcelable

import app.quanonex.church.authorizewithpin.AuthorizeWithPinController
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.deeplink.DeepLinkRepository
import app.quanonex.church.deeplink.Give
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferView.MoneyTransferNextStep
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.Page
import app.quanonex.church.model.PaymentStatus
import app.quanonex.church.model.PinDescriptionType
import app.quanonex.church.model.TransactionType
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.TransactionRepository

import kotlinx.coroutines.Dispatchers

/**
 * Registers itself in init as both the view's data source and delegate. The superclass gets the
 * view and the giving and session repositories, and supplies the hasAccess flag that onViewResume
 * checks alongside mustAuthorize.
 */
class MoneyTransferController(
    private val view: MoneyTransferView,
    private val transactionRepository: TransactionRepository,
    private val givingRepository: GivingRepository,
    private val deepLinkRepository: DeepLinkRepository,
    sessionRepository: SessionRepository,
) : AuthorizeWithPinController(view, givingRepository, sessionRepository),
    MoneyTransferView.DataSource,
    MoneyTransferView.Delegate {

    /**
     * Set by any failed action and cleared by any successful one; getNextStep turns it into
     * TRY_AGAIN unless PROTECT_BALANCE applies first.
     */
    override var isErrorOccurred: Boolean = false
        private set

    private var parameters: MoneyTransferParameters? = view.parameters

    /**
     * When present, the main action only looks up transactions by this key and never starts a new
     * payment, and page reports MAIN.
     */
    private var externalTransactionKey: String? = view.externalTransactionKey

    /**
     * PAID makes onViewResume only redraw, so a restored, finished payment is not sent again.
     */
    private var paymentStatus: PaymentStatus? = null

    private var viewModel: MoneyTransferViewModel? = null

    /**
     * Set at the start of executeMainAction and cleared when a started action ends, so a resume
     * during a request does not start a second one.
     */
    private var isMainActionRunning = false

    /**
     * Starts true, so performNextStep ignores button presses until the first action ends or a
     * restored PAID status is shown.
     */
    override var isLoading = true
        private set

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onBackButtonClicked() {
        navigateToMainPage()
    }

    override fun onNextStepButtonClicked() {
        performNextStep()
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // Records a Give deep link for the fundraiser id as soon as the screen is created.
        deepLinkRepository.deepLink = Give(
            fundraiserId = view.fundraiserId,
        )
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        // The other nullable fields below are removed from the bundle when null, so a value from
        // an earlier save cannot be restored. Non-null values are stored as text, as Parcelable or
        // as Moshi JSON, chosen by their runtime type.
        state.bundle.putBoolean("isErrorOccurred", isErrorOccurred)

        state.bundle.let { bundle ->
            when (val value: Any? = parameters) {
                null -> bundle.remove("parameters")
                is CharSequence -> bundle.putCharSequence("parameters", value)
                is Parcelable -> bundle.putParcelable("parameters", value)
                else -> bundle.putString(
                    "parameters",
                    moshi.adapter(MoneyTransferParameters::class.java).toJson(value as MoneyTransferParameters),
                )
            }
        }

        // The key is stored as a plain string.
        state.bundle.let { bundle ->
            val key = externalTransactionKey
            if (key == null) {
                bundle.remove("externalTransactionKey")
            } else {
                bundle.putString("externalTransactionKey", key)
            }
        }

        state.bundle.let { bundle ->
            when (val value: Any? = paymentStatus) {
                null -> bundle.remove("paymentStatus")
                is CharSequence -> bundle.putCharSequence("paymentStatus", value)
                is Parcelable -> bundle.putParcelable("paymentStatus", value)
                else -> bundle.putString(
                    "paymentStatus",
                    moshi.adapter(PaymentStatus::class.java).toJson(value as PaymentStatus),
                )
            }
        }

        state.bundle.let { bundle ->
            when (val value: Any? = viewModel) {
                null -> bundle.remove("viewModel")
                is CharSequence -> bundle.putCharSequence("viewModel", value)
                is Parcelable -> bundle.putParcelable("viewModel", value)
                else -> bundle.putString(
                    "viewModel",
                    moshi.adapter(MoneyTransferViewModel::class.java).toJson(value as MoneyTransferViewModel),
                )
            }
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // A missing key reads as false.
        isErrorOccurred = savedState.bundle.let { bundle ->
            bundle.containsKey("isErrorOccurred") && bundle.getBoolean("isErrorOccurred")
        }

        // Objects that are neither text nor Parcelable are stored as JSON
        parameters = savedState.bundle.let { bundle ->
            if (!bundle.containsKey("parameters")) return@let null
            val json = bundle.getString("parameters", null) ?: return@let null
            try {
                moshi.adapter(MoneyTransferParameters::class.java).fromJson(json)
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        }

        externalTransactionKey = savedState.bundle.let { bundle ->
            if (bundle.containsKey("externalTransactionKey")) {
                // Present only when onViewSave stored a non-null key.
                bundle.getString("externalTransactionKey") as String
            } else {
                null
            }
        }

        paymentStatus = savedState.bundle.let { bundle ->
            if (!bundle.containsKey("paymentStatus")) return@let null
            val json = bundle.getString("paymentStatus", null) ?: return@let null
            try {
                moshi.adapter(PaymentStatus::class.java).fromJson(json)
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        }

        viewModel = savedState.bundle.let { bundle ->
            if (!bundle.containsKey("viewModel")) return@let null
            val json = bundle.getString("viewModel", null) ?: return@let null
            try {
                moshi.adapter(MoneyTransferViewModel::class.java).fromJson(json)
            } catch (ex: Exception) {
                ex.printStackTrace()
                throw ex
            }
        }
    }

    override fun onViewResume() {
        // The checks run in a fixed order: a paid result is shown first, then the authorization
        // gate, then the running check.
        super.onViewResume()

        // A completed payment only needs its result to be shown again.
        if (paymentStatus == PaymentStatus.PAID) {
            isLoading = false
            view.notifyDataChanged()
            return
        }

        // Until the superclass grants access, no transfer or lookup starts.
        if (mustAuthorize && !hasAccess) {
            return
        }

        // A request that is still running is not started again.
        if (isMainActionRunning) {
            return
        }

        executeMainAction()
    }

    /**
     * Donates to the charities from the balance, then builds the view model from the input list
     * rather than from a server response. For example, donations of 10 to A and 5 to B give a
     * DonateToCharitiesViewModel with those two entries in the same order.
     */
    private fun donateToCharities(charityDonations: List<CharityDonation>) {
        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true
            view.notifyDataChanged()

            try {
                transactionRepository.donateToCharitiesFromBalance(charityDonations)

                // Runs only when the donation call returns without throwing.
                givingRepository.getBalance()

                viewModel = DonateToCharitiesViewModel(
                    donations = charityDonations.map { donation ->
                        DonateToCharityTransaction(
                            name = donation.charity.name,
                            amount = donation.amount,
                        )
                    },
                )

                paymentStatus = PaymentStatus.PAID
                isErrorOccurred = false
            } catch (ex: Exception) {
                // On failure the earlier paymentStatus and viewModel are kept; only the error flag
                // changes.
                isErrorOccurred = true
            }

            // These three lines run after both success and failure, so the screen always leaves
            // its loading state.
            isMainActionRunning = false
            isLoading = false
            view.notifyDataChanged()
        }
    }

    /**
     * On success, getTransactions receives the returned ids; it builds the view model and clears
     * the flags. On failure this method clears them itself, because getTransactions never runs.
     */
    private fun donateToFundraiserWithDirectDebit(transaction: FundraiserDirectDebitTransaction) {
        launchWithSupervisorScope(Dispatchers.Main) {
            isLoading = true
            view.notifyDataChanged()

            try {
                val result = transactionRepository.donateToFundraiserWithDirectDebit(
                    transaction.fundraiserId,
                    transaction.amount,
                    transaction.iban,
                )
                getTransactions(transactionIds = result.transactionIds)
            } catch (ex: Exception) {
                isErrorOccurred = true
                isMainActionRunning = false
                isLoading = false
                view.notifyDataChanged()
            }
        }
    }

    /**
     * Picks one action in priority order: external key, then direct debit, then charity donations.
     * If parameters hold both a direct debit and charity donations, only the direct debit runs.
     */
    private fun executeMainAction() {
        isMainActionRunning = true
        val charityDonations = parameters?.charityDonations
        val fundraiserDirectDebitTransaction = parameters?.fundraiserDirectDebitTransaction

        if (externalTransactionKey != null) {
            // getTransactions is a suspend function, so this branch wraps it in its own coroutine.
            launchWithSupervisorScope(Dispatchers.Main) {
                getTransactions(externalTransactionKey)
            }
        } else if (fundraiserDirectDebitTransaction != null) {
            donateToFundraiserWithDirectDebit(fundraiserDirectDebitTransaction)
        } else if (charityDonations != null) {
            donateToCharities(charityDonations)
        }
    }

    /**
     * PROTECT_BALANCE wins over an error. It applies only after a paid balance top-up, with or
     * without charity donations, when no PIN exists. Example: an UpdateBalanceViewModel with PAID
     * and hasPin false gives PROTECT_BALANCE; with hasPin true and no error it gives CLOSE.
     */
    private fun getNextStep(): MoneyTransferNextStep {
        return if (
            (viewModel is UpdateBalanceViewModel ||
                viewModel is UpdateBalanceAndDonateToCharitiesViewModel) &&
            paymentStatus == PaymentStatus.PAID &&
            !givingRepository.hasPin
        ) {
            MoneyTransferNextStep.PROTECT_BALANCE
        } else if (isErrorOccurred) {
            MoneyTransferNextStep.TRY_AGAIN
        } else {
            MoneyTransferNextStep.CLOSE
        }
    }

    override val mustAuthorize: Boolean
        get() {
            // Without parameters, no authorization is required.
            return parameters?.mustAuthorize ?: false
        }

    override val page: Page
        get() {
            return if (externalTransactionKey != null) {
                Page.MAIN
            } else {
                Page.MONEY_TRANSFER
            }
        }

    override val pinDescriptionType: PinDescriptionType
        get() {
            // Only recurring direct debit donations get a different description.
            if (viewModel is DonateToFundraiserWithDirectDebitViewModel) {
                return PinDescriptionType.RECURRING
            }

            return PinDescriptionType.PROTECT_BALANCE
        }

    override fun nextStep(): MoneyTransferNextStep {
        return getNextStep()
    }

    override fun paymentStatus(): PaymentStatus? {
        return paymentStatus
    }

    override fun viewModel(): MoneyTransferViewModel? {
        return viewModel
    }

    /**
     * Fetches transactions by key or by ids, with null ids sent as an empty list. It sorts them
     * into kinds and sets viewModel from the first matching kind. It finishes by clearing the
     * running and loading flags.
     */
    private suspend fun getTransactions(
        externalTransactionKey: String? = null,
        transactionIds: List<String>? = null,
    ) {
        isLoading = true
        view.notifyDataChanged()

        try {
            val result = transactionRepository.getTransactions(
                externalTransactionKey = externalTransactionKey,
                transactionIds = transactionIds ?: emptyList(),
            )
            val transactions = result.transactions
            val balance = result.newBalanceAmount
            // Taken from the result before classifying, so it is set even when no view model
            // branch matches.
            paymentStatus = result.paymentStatus

            val updateBalanceTransaction = transactions.firstOrNull { transaction ->
                transaction.type == TransactionType.BALANCE_DEPOSIT
            }

            val charityDonationTransactions = transactions.filter { transaction ->
                transaction.type == TransactionType.CONTRIBUTION &&
                    transaction.charityName != null
            }

            // A fundraiser contribution counts as direct debit when it has a next debit date, and
            // as a one-time payment when it has none.
            val fundraiserDonationWithDirectDebitTransaction =
                transactions.firstOrNull { transaction ->
                    transaction.type == TransactionType.CONTRIBUTION &&
                        transaction.fundraiserName != null &&
                        transaction.nextDirectDebitDate != null
                }

            val fundraiserDonationWithOneTimePaymentTransaction =
                transactions.firstOrNull { transaction ->
                    transaction.type == TransactionType.CONTRIBUTION &&
                        transaction.fundraiserName != null &&
                        transaction.nextDirectDebitDate == null
                }

            // Unlike charityDonationTransactions, this list takes any transaction with a charity
            // name, whatever its type.
            val donateToCharityTransactions = transactions.mapNotNull { transaction ->
                transaction.charityName?.let { charityName ->
                    DonateToCharityTransaction(
                        name = charityName,
                        amount = transaction.amount,
                    )
                }
            }

            // A returned balance selects only the balance models and skips the donation checks.
            // Example: balance 50 with a deposit of 20 and one charity donation of 5 gives
            // UpdateBalanceAndDonateToCharitiesViewModel with totalAmount 20. If there is a
            // balance but no deposit, viewModel keeps its earlier value.
            if (balance != null) {
                givingRepository.balance = balance
                if (updateBalanceTransaction != null && donateToCharityTransactions.isNotEmpty()) {
                    viewModel = UpdateBalanceAndDonateToCharitiesViewModel(
                        newBalanceAmount = balance,
                        donations = donateToCharityTransactions,
                        totalAmount = updateBalanceTransaction.amount,
                    )
                } else if (updateBalanceTransaction != null) {
                    viewModel = UpdateBalanceViewModel(
                        amount = updateBalanceTransaction.amount,
                        newBalanceAmount = balance,
                    )
                }
            } else if (charityDonationTransactions.isNotEmpty()) {
                viewModel = DonateToCharitiesViewModel(
                    donations = donateToCharityTransactions
                )
            } else if (fundraiserDonationWithDirectDebitTransaction != null) {
                viewModel = DonateToFundraiserWithDirectDebitViewModel(
                    name = fundraiserDonationWithDirectDebitTransaction.fundraiserName!!,
                    amount = fundraiserDonationWithDirectDebitTransaction.amount,
                    numberOfDirectDebitTerms = fundraiserDonationWithDirectDebitTransaction.numberOfDirectDebitTerms,
                    nextDirectDebitDate = fundraiserDonationWithDirectDebitTransaction.nextDirectDebitDate!!,
                )
            } else if (fundraiserDonationWithOneTimePaymentTransaction != null) {
                viewModel = DonateToFundraiserWithExternalPaymentMethodViewModel(
                    name = fundraiserDonationWithOneTimePaymentTransaction.fundraiserName!!,
                    amount = fundraiserDonationWithOneTimePaymentTransaction.amount,
                )
            }

            isErrorOccurred = false
        } catch (ex: Exception) {
            // Cleared on failure, so an earlier PAID cannot make the next resume skip the action.
            paymentStatus = null
            isErrorOccurred = true
        }

        isMainActionRunning = false
        isLoading = false
        view.notifyDataChanged()
    }

    private fun navigateToMainPage() {
        // Opens the main page on the giving tab and clears the task, so back does not return to
        // this screen.
        view.navigateToMainPage(
            parameters = MainParameters(
                activeTab = MainView.Tab.GIVING
            ),
            transitionType = TransitionType.MODAL_POP,
            intentFlagType = IntentFlagType.CLEAR_TASK_AND_NEW_TASK,
        )
    }

    private fun performNextStep() {
        // Presses during a request are ignored, so a retry cannot overlap one that is running.
        if (isLoading) return

        when (getNextStep()) {
            MoneyTransferNextStep.CLOSE -> {
                navigateToMainPage()
            }
            MoneyTransferNextStep.PROTECT_BALANCE -> {
                navigateToPinPage(false, true, true)
            }
            MoneyTransferNextStep.TRY_AGAIN -> {
                // Reruns the same priority order from the current external key and parameters.
                executeMainAction()
            }
        }
    }
}
