package app.quanonex.church.main.giving.paymentMethods

import app.quanonex.church.model.PaymentMethod
import app.quanonex.church.model.SelectedPaymentMethod
import app.quanonex.church.repository.PaymentMethodRepository

/**
 * A builder class for a list of [PaymentMethodViewModel] from the available [PaymentMethod] data.
 *
 * @param paymentMethodRepository The [PaymentMethodRepository] holding the current list of available payment methods from which the view models will be built.
 * @param initialSelectedPaymentMethod The payment method that should (if available) be selected.
 */
class PaymentMethodViewModelBuilder(private val paymentMethodRepository: PaymentMethodRepository, private val initialSelectedPaymentMethod: SelectedPaymentMethod? = null) {

    // Properties

    private val paymentMethods: List<PaymentMethod>
        get() = paymentMethodRepository.paymentMethods

    /**
     * Entries are only ever added, so a payment method stays expanded for the life of this
     * builder.
     */
    private var expandedPaymentMethods = listOf<PaymentMethod>()

    // <users>

    /**
     * Builds a list of [PaymentMethodViewModel] objects based on the data currently held by [paymentMethodRepository].
     *
     * @param selectedViewModel An optional selected [PaymentMethodViewModel] instance.
     * @param currentSelectedPaymentMethod The currently selected [SelectedPaymentMethod] (if any).
     */
    fun build(selectedViewModel: PaymentMethodViewModel? = null, currentSelectedPaymentMethod: SelectedPaymentMethod?): List<PaymentMethodViewModel> {
        // A tapped row takes precedence over the current selection, which takes precedence over
        // the initial one. A show-more row converts to null and so leaves the selection unchanged.
        val selectedPaymentMethod = selectedViewModel?.toSelectedPaymentMethod() ?: currentSelectedPaymentMethod ?: initialSelectedPaymentMethod
        val selectedProvider = selectedPaymentMethod?.provider

        if (selectedViewModel is ShowMoreProvidersViewModel) {
            expandedPaymentMethods += selectedViewModel.paymentMethod
        }

        val viewModels = paymentMethods.mapIndexed { paymentMethodIndex, paymentMethod ->
            val providers = paymentMethod.providers.orEmpty()
            val selectedProviderIndex = providers.indexOf(selectedProvider)
            // Index 3 or higher means the selected provider is outside the first three shown when
            // collapsed, so the method is expanded.
            val isSelectedProviderInFirstVisibleRange = selectedProviderIndex > 2

            if (isSelectedProviderInFirstVisibleRange) {
                expandedPaymentMethods += paymentMethod
            }

            // A method is collapsed only when it is not expanded and is not the sole method. An
            // index of -1 (no selected provider here) also counts as collapsible.
            val isDefaultPaymentMethod = !expandedPaymentMethods.contains(paymentMethod) && paymentMethods.size != 1 && selectedProviderIndex <= 2
            val transactionCostsAmounts = providers.map { it.transactionCostsAmount }.distinct()
            val transactionCostsPercentages = providers.map { it.transactionCostsPercentage }.distinct()
            // True when all providers share one amount and one percentage. Costs then show on the
            // item row instead of each provider row. An empty list gives false.
            val hasSingleTransactionCoststs = transactionCostsAmounts.size == 1 && transactionCostsPercentages.size == 1
            val previousPaymentMethod = paymentMethods.getOrNull(paymentMethodIndex - 1)

            val isItemSelectable = when {
                // When the method above is the selected one, this item is selectable unless that
                // method's last provider is the selected provider.
                previousPaymentMethod == selectedPaymentMethod?.paymentMethod -> {
                    val previousPaymentMethodLastProvider = previousPaymentMethod?.providers?.lastOrNull()

                    previousPaymentMethodLastProvider != selectedProvider
                }
                // Otherwise only items after the first are selectable, and the selected method
                // itself only when it has providers.
                paymentMethodIndex in 1 until paymentMethods.size -> when (paymentMethod) {
                    selectedPaymentMethod?.paymentMethod -> paymentMethod.providers?.isNotEmpty() ?: false
                    else -> true
                }
                else -> false
            }

            var viewModels = listOf<PaymentMethodViewModel>(
                PaymentMethodItemViewModel(
                    paymentMethod,
                    isItemSelectable,
                    providers.isEmpty() || hasSingleTransactionCoststs,
                    providers.isEmpty(),
                    paymentMethod.isSelected(selectedPaymentMethod)
                )
            )

            // Collapsed payment methods with more than four providers only show the first three
            val providerRange = when {
                // Example: with 5 providers collapsed, the rows are the item, providers 0..2 and a
                // show-more row, 5 in total. Expanded, they are the item and all 5 providers.
                isDefaultPaymentMethod -> if (providers.size > 4) (0..2) else (0 until providers.size)
                else -> (0 until providers.size)
            }

            viewModels += providers.slice(providerRange).mapIndexed { providerIndex, provider ->
                val showTransactionCosts = !hasSingleTransactionCoststs
                // Compared against the full provider count, not the visible slice.
                val isLast = paymentMethodIndex == paymentMethods.size - 1 && providerIndex == providers.size - 1
                val isSelected = provider.isSelected(selectedPaymentMethod)

                PaymentMethodProviderViewModel(paymentMethod, provider, showTransactionCosts, isLast, isSelected)
            }

            if (isDefaultPaymentMethod && providers.size > 4) {
                viewModels += ShowMoreProvidersViewModel(paymentMethod)
            }

            viewModels
        }.flatten()

        return viewModels
    }

    // </users>

}
