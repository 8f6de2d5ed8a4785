/*
 * Builds the list of giving actions for the view: one charities entry, one entry per repository
 * fundraiser and an optional create-fundraiser entry. It also tracks which entry is selected. It
 * serves the view as both data source and delegate and registers itself on construction.
 * onViewCreate builds the list, first loading giving info from the repository in a main-thread
 * coroutine when it has never been loaded. Every change to the list or the loading flag is
 * followed by view.notifyDataChanged.
 */
package app.quanonex.church.main.giving.selectaction

import android.net.Uri
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.donkey.ErrorMessageType
import app.quanonex.church.main.giving.toSharedFundraiser
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

class SelectGivingActionController(
    private val view: SelectGivingActionView,
    private val givingRepository: GivingRepository,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository),
    SelectGivingActionView.DataSource,
    SelectGivingActionView.Delegate {

    private var givingActions = emptyList<GivingAction>()
    /**
     * Starts true only when the repository has never loaded giving info, matching the load that
     * setupGivingActions then starts.
     */
    private var isLoading = !givingRepository.hasLoadedGivingInfoAtLeastOnce

    init {
        view.dataSource = this
        view.delegate = this
    }

    /**
     * No signed-in user counts as not allowed.
     */
    private val canCreateFundraiser: Boolean
        get() = sessionRepository.signedInUser?.canCreateOrUpdateCauses ?: false

    private val hasSelectedAction: Boolean
        get() = givingActions.any { it.isSelected }

    private val fundraisers
        get() = givingRepository.fundraisers

    /**
     * On success the list is rebuilt with the fundraiser whose id matches selectedFundraiserId
     * marked selected. Any Exception is reported as a LOADING_BALANCE_OR_CHARITIES_FAILED error,
     * and the loading flag is cleared either way.
     */
    private fun loadGivingInfo(selectedFundraiserId: String? = null) {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                givingRepository.loadGivingInfo(this, SelectGivingActionFunction(this@SelectGivingActionController, 0))
                setupGivingActions(selectedFundraiserId)
            } catch (exception: Exception) {
                onErrorOccurred(
                    DonkeyError(
                        exception = exception,
                        errorMessageType = ErrorMessageType.LOADING_BALANCE_OR_CHARITIES_FAILED
                    )
                )
            }
            setLoading(false)
        }
    }

    /**
     * With nothing selected this does nothing and returns null.
     */
    private fun navigateBack() =
        givingActions.firstOrNull { it.isSelected }?.let { view.navigateBack(it) }

    private fun setGivingActions(value: List<GivingAction>) {
        givingActions = value
        view.notifyDataChanged()
    }

    private fun setLoading(value: Boolean) {
        isLoading = value
        view.notifyDataChanged()
    }

    /**
     * The order is fixed: charities first, fundraisers in repository order, then the create entry
     * last. For example, two fundraisers and a user allowed to create give [CHARITIES, F1, F2,
     * CREATE_FUNDRAISER]. That path calls setGivingActions twice, so the view is notified twice.
     */
    private fun setupGivingActions(selectedFundraiserId: String? = null) {
        if (!givingRepository.hasLoadedGivingInfoAtLeastOnce) {
            return loadGivingInfo()
        }

        val church = GivingAction(
            type = GivingActionType.CHARITIES,
            charities = givingRepository.charities
        )

        val createActon = GivingAction(
            type = GivingActionType.CREATE_FUNDRAISER
        )

        val fundraisers = fundraisers.map {
            GivingAction(
                type = GivingActionType.FUNDRAISER,
                isSelected = it._id == selectedFundraiserId,
                fundraiser = it.toSharedFundraiser()
            )
        }

        setGivingActions(listOf(church) + fundraisers)
        if (canCreateFundraiser) {
            setGivingActions(givingActions + listOf(createActon))
        }
    }

    /**
     * The create entry is never marked selected and opens the fundraiser name page instead.
     * Otherwise the tapped action is marked first and the previously selected one is unmarked
     * after. GivingAction is a data class, so entries compare by their field values.
     */
    private fun updateSelectedGivingAction(givingAction: GivingAction) {
        if (givingAction.type == GivingActionType.CREATE_FUNDRAISER) {
            return view.navigateToFundraiserNamePage()
        }
        val previouslySelectedGivingAction = givingActions.firstOrNull { it.isSelected }
        var updatedActions = givingActions.replaceElement(
            old = givingAction,
            o = givingAction.copy(isSelected = true)
        )
        previouslySelectedGivingAction?.let { selectedAction ->
            updatedActions = updatedActions.replaceElement(
                old = selectedAction,
                o = selectedAction.copy(isSelected = false)
            )
        }
        setGivingActions(updatedActions)
    }

    // region SelectGivingActionView.DataSource ===========================================================

    override fun canFinish() = hasSelectedAction

    override fun givingActions() = givingActions

    override fun isLoading() = isLoading

    // endregion

    // region SelectGivingActionView.Delegate =============================================================

    override fun onBackButtonClicked() = view.navigateBack()

    override fun onFinishButtonClicked() {
        navigateBack()
    }

    /**
     * Shows loading and reloads, so the new fundraiser appears in the list already selected.
     */
    override fun onFundraiserCreated(fundraiserId: String) {
        setLoading(true)
        loadGivingInfo(fundraiserId)
    }

    override fun onGivingActionSelected(givingAction: GivingAction) =
        updateSelectedGivingAction(givingAction)

    // endregion

    // region DonkeyController ============================================================================

    override fun onViewCreate() {
        super.onViewCreate()
        setupGivingActions()
    }

    // endregion

    companion object {
        /**
         * The repository resolves local PDF uris through the view.
         */
        @JvmStatic
        fun onRemotePdfLoaded(controller: SelectGivingActionController, remotePdf: RemotePdf): Uri? =
            controller.view.pdfUri(remotePdf)
    }
}
