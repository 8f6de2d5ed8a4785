/*
 * Runs a screen for picking a payment method. At construction it becomes the view's data source
 * and delegate, then loads methods from the repository when the view is created. Each time the
 * list or the selection changes, it rebuilds the view models and calls notifyDataChanged, so the
 * view reads the state again. The current selection is stored in the repository, not in this
 * controller. If the parameters carry a transaction, a continue button runs it and opens the URL
 * it returns; otherwise picking a method closes the screen.
 */
package app.quanonex.church.main.giving.paymentMethods.select

import android.os.Parcelable

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodViewModel
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodViewModelBuilder
import app.quanonex.church.main.giving.paymentMethods.ShowMoreProvidersViewModel
import app.quanonex.church.main.giving.paymentMethods.toSelectedPaymentMethod
import app.quanonex.church.main.giving.transaction.LocalTransaction
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.PaymentMethod
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.repository.PaymentMethodRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.TransactionRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

class SelectPaymentMethodController(
    private val view: SelectPaymentMethodView,
    private val paymentMethodRepository: PaymentMethodRepository,
    private val transactionRepository: TransactionRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), SelectPaymentMethodView.DataSource, SelectPaymentMethodView.Delegate {

    /**
     * Set while a transaction is running. It stays true after success until onViewResume clears
     * it, and is cleared early only on failure.
     */
    private var continuing = false
    private var parameters: SelectPaymentMethodParameters? = view.getParameters()
    /**
     * Starts true only when the repository has no cached methods, so a cached list is shown
     * straight away while the refresh runs.
     */
    private var loading = paymentMethodRepository.paymentMethods.isEmpty()
    private var paymentMethods: List<PaymentMethod> = emptyList()
    /**
     * selectedPaymentMethod here is the getter backed by the repository, read during construction.
     */
    private val viewModelBuilder = PaymentMethodViewModelBuilder(paymentMethodRepository, selectedPaymentMethod)
    private var viewModels: List<PaymentMethodViewModel> = emptyList()

    init {
        view.dataSource = this
        view.delegate = this

        // Built at init so the view has rows before loadPaymentMethods finishes. The builder works
        // from the repository and the selection, not from the paymentMethods field.
        mapViewModels()
    }

    // region Private

    private fun executeContinueAction() {
        val selectedPaymentMethod = selectedPaymentMethod ?: return
        val localTransaction = localTransaction ?: return

        // Set before notifying, so canContinue returns false at once and a second tap cannot start
        // another run.
        continuing = true
        view.notifyDataChanged()
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val completion = transactionRepository.executeLocalTransaction(selectedPaymentMethod, localTransaction)
                view.openUrl(completion.url)
            } catch (e: Exception) {
                // Reset only on failure, so continue is enabled again and the user can retry.
                continuing = false
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private val localTransaction: LocalTransaction?
        get() = parameters?.transaction

    private val selectedPaymentMethod: SelectedPaymentMethod?
        get() = paymentMethodRepository.selectedPaymentMethod

    /**
     * Runs without a dispatcher argument, unlike executeContinueAction.
     */
    private fun loadPaymentMethods() {
        launchWithSupervisorScope {
            try {
                paymentMethods = paymentMethodRepository.getPaymentMethods()
                mapViewModels()
            } catch (e: Exception) {
                e.printStackTrace()
                onErrorOccurred(DonkeyError(e))
            } finally {
                // In finally, so the spinner clears after either success or error.
                loading = false
                view.notifyDataChanged()
            }
        }
    }

    /**
     * override is the row the user just tapped. It is passed with the stored selection so the
     * builder can mark it.
     */
    private fun mapViewModels(override: PaymentMethodViewModel? = null) {
        viewModels = viewModelBuilder.build(override, selectedPaymentMethod)
    }

    // endregion

    // region SelectPaymentMethodView.DataSource

    override fun canContinue(): Boolean {
        return selectedPaymentMethod != null && !continuing
    }

    override fun hasContinueButton(): Boolean {
        return localTransaction != null
    }

    override fun isContinuing(): Boolean {
        return continuing
    }

    override val isLoading: Boolean
        get() = loading

    override fun transitionType(): TransitionType {
        // Falls back to PUSH when there are no parameters or they hold no transition type.
        return parameters?.transitionType ?: TransitionType.PUSH
    }

    override fun viewModels(): List<PaymentMethodViewModel> {
        return viewModels
    }

    // endregion

    // region SelectPaymentMethodView.Delegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        executeContinueAction()
    }

    override fun onViewCreate() {
        super.onViewCreate()

        loadPaymentMethods()
    }

    override fun onViewModelSelected(viewModel: PaymentMethodViewModel) {
        // If the tapped row gives no SelectedPaymentMethod, the previous selection is kept.
        paymentMethodRepository.selectedPaymentMethod = viewModel.toSelectedPaymentMethod() ?: selectedPaymentMethod
        mapViewModels(viewModel)
        view.notifyDataChanged()

        // Show-more rows and screens with a continue button stay open. Otherwise the screen waits
        // 200 ms after the refresh and then goes back.
        if (viewModel !is ShowMoreProvidersViewModel && !hasContinueButton()) {
            launchWithSupervisorScope {
                delay(200)
                view.navigateBack()
            }
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        // Parameters are stored as JSON
        val bundle = savedState.bundle
        var restored: SelectPaymentMethodParameters? = null
        // A missing key or null string leaves restored null, which replaces the value read from
        // getParameters in the constructor.
        if (bundle.containsKey("parameters")) {
            val json = bundle.getString("parameters")
            if (json != null) {
                try {
                    restored = getMoshi().adapter(SelectPaymentMethodParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Parse failures are logged and rethrown, not swallowed.
                    throw e
                }
            }
        }
        parameters = restored
    }

    override fun onViewResume() {
        super.onViewResume()

        // Clearing here re-enables continue when the screen comes back to the foreground, for
        // example after the opened URL.
        continuing = false
        view.notifyDataChanged()
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val bundle = state.bundle
        // Null parameters remove the key, so a stale value from an earlier save is not restored.
        when (val value: Any? = parameters) {
            null -> bundle.remove("parameters")
            is CharSequence -> bundle.putCharSequence("parameters", value)
            is Parcelable -> bundle.putParcelable("parameters", value)
            else -> bundle.putString(
                "parameters",
                getMoshi().adapter(SelectPaymentMethodParameters::class.java)
                    .toJson(value as SelectPaymentMethodParameters)
            )
        }
    }

    // endregion
}
