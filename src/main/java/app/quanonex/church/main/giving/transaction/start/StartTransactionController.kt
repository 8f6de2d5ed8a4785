/*
 * Drives the screen where a user either pays once with a chosen external payment method or goes on
 * to enter an amount for the top-up-balance-and-give path. The view reads state through the
 * DataSource methods and reports taps through the Delegate methods. Each state change is followed
 * by view.notifyDataChanged() so the view reads the state again. On create, minimum costs and view
 * models are first built from any cached payment methods, and then a fresh load replaces them.
 * Parameters come from the view and are saved to and restored from the bundle as JSON under the
 * "parameters" key.
 */
package app.quanonex.church.main.giving.transaction.start

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.information.GivingInformationParameters
import app.quanonex.church.main.giving.information.GivingInformationView
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodItemViewModel
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodProviderViewModel
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodViewModel
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodViewModelBuilder
import app.quanonex.church.main.giving.paymentMethods.toSelectedPaymentMethod
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountParameters
import app.quanonex.church.model.CharityDonation
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.repository.PaymentMethodRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.TransactionRepository
import kotlinx.coroutines.Dispatchers

class StartTransactionController(
    private val view: StartTransactionView,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val transactionRepository: TransactionRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    StartTransactionView.DataSource,
    StartTransactionView.Delegate {

    /**
     * True from a give-once request until it fails or the view resumes, so the view can show
     * progress; success does not clear it, because that path leaves the screen through openUrl.
     */
    private var startingTransaction = false
    private var minimumTransactionCosts: String? = null
    private var selectedPaymentMethodViewModel: PaymentMethodViewModel? = null

    private var paymentMethodViewModels: List<PaymentMethodViewModel> = listOf()
    private val paymentMethodViewModelBuilder =
        PaymentMethodViewModelBuilder(paymentMethodRepository)

    /**
     * Starts false when the repository already holds cached payment methods, so those show at once
     * while loadPaymentMethods refreshes them; the load clears it whether it succeeds or fails.
     */
    private var loading: Boolean = paymentMethodRepository.paymentMethods.isEmpty()
    private var parameters: StartTransactionParameters? = view.getParameters()

    init {
        view.dataSource = this
        view.delegate = this
    }

    private fun getCharityDonations(): List<CharityDonation> {
        return parameters?.charityDonations ?: listOf()
    }

    /**
     * A null selection means no payment method has been picked, which the screen treats as the
     * top-up option.
     */
    private fun getSelecteDonationType(): StartTransactionView.DonationType {
        return if (selectedPaymentMethodViewModel == null)
            StartTransactionView.DonationType.TOP_UP_BALANCE_AND_GIVE
        else StartTransactionView.DonationType.GIVE_ONCE
    }

    /**
     * Stores the choice in the repository and sets the flag before launching, so the view can show
     * progress while the request runs on the main dispatcher; the returned transaction URL is then
     * opened.
     */
    private fun giveOnce(selectedPaymentMethod: SelectedPaymentMethod) {
        paymentMethodRepository.selectedPaymentMethod = selectedPaymentMethod
        startingTransaction = true
        view.notifyDataChanged()
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val transaction =
                    transactionRepository.donateToCharitiesWithExternalPaymentMethod(
                        selectedPaymentMethod = selectedPaymentMethod,
                        charityDonations = getCharityDonations(),
                    )
                view.openUrl(transaction.url)
            } catch (exception: Exception) {
                // Cleared only on failure, so the view stops reporting a transaction in progress.
                startingTransaction = false
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    /**
     * Fetches, then recomputes costs and view models from the refreshed repository list; the
     * finally block clears loading and notifies the view even when the fetch throws.
     */
    private fun loadPaymentMethods() {
        launchWithSupervisorScope {
            try {
                paymentMethodRepository.getPaymentMethods()
                setMinimumTransactionCosts()
                mapViewModels()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            } finally {
                loading = false
                view.notifyDataChanged()
            }
        }
    }

    /**
     * Keeps a provider or item view model as the new selection, clears the selection when called
     * with no argument, and keeps the previous selection for any other subtype; the builder then
     * rebuilds the whole list around that selection.
     */
    private fun mapViewModels(selectedViewModel: PaymentMethodViewModel? = null) {
        selectedPaymentMethodViewModel = when (selectedViewModel) {
            is PaymentMethodProviderViewModel -> selectedViewModel
            is PaymentMethodItemViewModel -> selectedViewModel
            null -> null
            else -> selectedPaymentMethodViewModel
        }

        paymentMethodViewModels =
            paymentMethodViewModelBuilder.build(
                selectedViewModel = selectedViewModel,
                currentSelectedPaymentMethod = selectedPaymentMethodViewModel?.toSelectedPaymentMethod()
            )
    }

    private fun navigateToEnterTransactionAmountPage() {
        val transitionType: TransitionType = TransitionType.PUSH
        // The same PUSH transition is passed in the parameters and to the navigation call.
        view.navigateToEnterTransactionAmountPage(
            parameters = EnterTransactionAmountParameters(
                charityDonations = getCharityDonations(),
                transitionType = transitionType
            ),
            transitionType = transitionType,
        )
    }

    /**
     * Gathers every non-null transactionCostsAmount from payment methods and their providers and
     * formats the lowest; for example, 0.25, 0.10 and null give the formatted 0.10, while no
     * amounts at all leave null.
     */
    private fun setMinimumTransactionCosts() {
        val paymentMethods = paymentMethodRepository.paymentMethods
        minimumTransactionCosts = paymentMethods.flatMap { paymentMethod ->
            val providers = paymentMethod.providers ?: listOf()
            listOfNotNull(paymentMethod.transactionCostsAmount) +
                providers.mapNotNull { it.transactionCostsAmount }
        }.minOrNull()?.formatAsCurrency()
    }

    override fun isLoading(): Boolean = loading

    override fun isStartingTransaction(): Boolean = startingTransaction

    override fun minimumTransactionCosts() = minimumTransactionCosts

    override fun onBackButtonClicked() = view.navigateBack()

    /**
     * With a selected method the payment starts right away; without one, the user goes on to enter
     * an amount.
     */
    override fun onContinueButtonClicked() {
        val selectedPaymentMethod = selectedPaymentMethodViewModel?.toSelectedPaymentMethod()
        selectedPaymentMethod?.let {
            giveOnce(selectedPaymentMethod = it)
        } ?: run {
            navigateToEnterTransactionAmountPage()
        }
    }

    override fun onMoreInfoButtonClicked() {
        view.navigateToGivingInformationPage(
            parameters = GivingInformationParameters(
                givingInformationType = GivingInformationView.GivingInformationType.UPDATE_BALANCE
            ),
        )
    }

    override fun onPaymentMethodViewModelSelected(viewModel: PaymentMethodViewModel) {
        mapViewModels(selectedViewModel = viewModel)
        view.notifyDataChanged()
    }

    /**
     * With nothing selected this navigates on; if a method was selected, the tap only clears the
     * selection and refreshes, so a second tap navigates.
     */
    override fun onTopUpBalanceAndGiveSelected() {
        when (selectedPaymentMethodViewModel) {
            null -> {
                navigateToEnterTransactionAmountPage()
            }
            else -> {
                mapViewModels()
                view.notifyDataChanged()
            }
        }
    }

    /**
     * Builds from cached data first so the screen has content, then starts the refresh.
     */
    override fun onViewCreate() {
        super.onViewCreate()
        setMinimumTransactionCosts()
        mapViewModels()
        loadPaymentMethods()
    }

    /**
     * Replaces the parameters with those in the bundle; a missing key or null string leaves them
     * null, and JSON that fails to parse is printed and rethrown.
     */
    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var restoredParameters: StartTransactionParameters? = null
        if (bundle.containsKey("parameters")) {
            // The parameters are stored as JSON
            val json = bundle.getString("parameters", null)
            if (json != null) {
                try {
                    restoredParameters = getMoshi()
                        .adapter(StartTransactionParameters::class.java)
                        .fromJson(json)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    throw exception
                }
            }
        }
        parameters = restoredParameters
    }

    override fun onViewResume() {
        super.onViewResume()
        // Reset when the screen comes back, for example after the opened URL, so it no longer
        // reports a transaction as starting.
        startingTransaction = false
        view.notifyDataChanged()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        val parameters = this.parameters
        val bundle = state.bundle
        // Removes any stale key so a later restore yields null rather than old parameters.
        if (parameters == null) {
            bundle.remove("parameters")
            return
        }
        bundle.putString(
            "parameters",
            getMoshi().adapter(StartTransactionParameters::class.java)
                .toJson(parameters)
        )
    }

    override fun paymentMethodViewModels() = paymentMethodViewModels

    override fun selectedDonationType() = getSelecteDonationType()
}
