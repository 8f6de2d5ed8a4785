/*
 * Drives the IBAN entry step of a fundraiser direct debit. It takes parameters from the view,
 * loads and orders banks, stores and validates the typed IBAN, and on continue builds a direct
 * debit transaction for the money transfer page. It registers itself as both data source and
 * delegate of the view. It keeps the parameters across save and restore as JSON under the
 * "parameters" key.
 */
package app.quanonex.church.main.giving.directdebit.iban

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.isValidIban
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.moneytransfer.FundraiserDirectDebitTransaction
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferParameters
import app.quanonex.church.model.Bank
import app.quanonex.church.model.code
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class EnterIbanViewController(
    private val view: EnterIbanView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), EnterIbanView.DataSource, EnterIbanView.Delegate {

    /**
     * Set from the view or from restored state; if it is still null at view creation, the screen
     * closes.
     */
    private var parameters: EnterIbanParameters? = null
    private var iban: String = ""
    /**
     * Stays empty until loadBanks succeeds; a failed load leaves it unchanged.
     */
    private var banks: List<Bank> = emptyList()

    init {
        // Read only once, because the view's getter removes the extra from the intent after the
        // first read.
        parameters = view.parameters
        view.dataSource = this
        view.delegate = this
    }

    // -------------------------------------------------------------------------------------------
    // region: Private methods

    private val canContinue: Boolean
        get() = iban.isValidIban()

    private fun loadBanks() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                val allBanks = givingRepository.loadBanks()
                val order = listOf("ABNA", "INGB", "RABO")

                // Preferred banks first, followed by all other banks
                val preferredBanks = allBanks.filter { order.contains(it.code) }
                // filter keeps the repository's order, so the list only decides which banks count
                // as preferred, not their order. For example, a repository order of RABO, X, ABNA
                // gives RABO, ABNA, X. minus then drops every bank equal to a preferred one from
                // the rest.
                banks = preferredBanks + allBanks.minus(preferredBanks.toSet())

                view.notifyDataChanged()
            } catch (e: Exception) {
                // Ignore errors loading banks
            }
        }
    }

    private fun navigateToMoneyTransferPage() {
        // Returns without navigating if parameters are missing. The elvis on amount guards only
        // that same null case, since amount itself is never null.
        val fundraiserId = parameters?.fundraiserId ?: return
        val amount = parameters?.amount ?: return
        val transaction = FundraiserDirectDebitTransaction(fundraiserId, iban, amount)
        view.navigateToMoneyTransferPage(
            parameters = MoneyTransferParameters(mustAuthorize = true, fundraiserDirectDebitTransaction = transaction),
            transitionType = TransitionType.PUSH
        )
    }

    // endregion: Private methods
    // -------------------------------------------------------------------------------------------
    // region: DataSource

    override fun banks() = banks

    /**
     * Recomputed on each call from the current iban, so it follows every onIbanChanged.
     */
    override fun canContinue(): Boolean = canContinue

    override fun fundraiserName(): String? {
        return parameters?.fundraiserName
    }

    override fun iban(): String {
        return iban
    }

    // endregion: DataSource
    // -------------------------------------------------------------------------------------------
    // region: Delegate

    override fun onBackButtonButtonClicked() {
        view.navigateBack()
    }

    override fun onContinueButtonClicked() {
        navigateToMoneyTransferPage()
    }

    override fun onIbanChanged(value: String) {
        // Stored before notifying, so the view reads the new iban and canContinue.
        iban = value
        view.notifyDataChanged()

        // Show an error if the IBAN is invalid
        if (value.length == 18 && !value.isValidIban()) {
            // The error appears only when the text is exactly 18 characters long. An invalid 17-
            // or 19-character value is stored and keeps canContinue false, but shows no error.
            view.notifyErrorOccurred(ErrorMessageType.INVALID_IBAN)
        }
    }

    // endregion: Delegate
    // -------------------------------------------------------------------------------------------
    // region: DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()

        // Go back if the parameters are not available
        if (parameters == null) {
            // Without parameters there is no fundraiser or amount to pay, so the screen closes and
            // banks are never loaded.
            view.navigateBack()
            return
        }

        loadBanks()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // Parameters are replaced, not merged: a missing key or null JSON sets them to null, and a
        // parse failure is logged and rethrown.
        var restoredParameters: EnterIbanParameters? = null
        if (bundle.containsKey("parameters")) {
            val json = bundle.getString("parameters", null)
            if (json != null) {
                try {
                    restoredParameters = getMoshi().adapter(EnterIbanParameters::class.java).fromJson(json)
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

        val parameters = parameters
        val bundle = state.bundle
        if (parameters == null) {
            // Removing the key stops an earlier saved value from being restored once the
            // parameters are gone.
            bundle.remove("parameters")
            return
        }
        bundle.putString("parameters", getMoshi().adapter(EnterIbanParameters::class.java).toJson(parameters))
    }

    // endregion: DonkeyController
    // -------------------------------------------------------------------------------------------
}
