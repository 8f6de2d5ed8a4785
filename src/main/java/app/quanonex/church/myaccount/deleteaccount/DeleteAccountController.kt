/*
 * Drives the delete-account screen by registering itself as the view's data source and delegate.
 * When the view is created it loads the giving balance and exposes it through a
 * DeleteUserViewModel. Deletion runs only after the view confirms it. The isDeleting flag is
 * shared with the view: each change notifies it, and while the flag is set, back navigation is
 * ignored. If deletion fails, the flag is cleared and the error is reported.
 */
package app.quanonex.church.myaccount.deleteaccount

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.name
import app.quanonex.church.repository.GivingRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.user.DeleteUserViewModel
import kotlinx.coroutines.Dispatchers

internal class DeleteAccountController(
    private val view: DeleteAccountView,
    private val givingRepository: GivingRepository,
    church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(view, sessionRepository), DeleteAccountView.DataSource, DeleteAccountView.Delegate {

    /**
     * Every assignment notifies the view, so its disabled item and blocking indicator follow this
     * flag.
     */
    override var isDeleting: Boolean = false
        private set(value) {
            field = value
            view.notifyDataChanged()
        }

    /**
     * Starts from the repository's cached value, or 0.0 when that is null, and is replaced once
     * loadBalance succeeds.
     */
    private var balance: Double = givingRepository.balance ?: 0.0

    /**
     * Starts as loading with no balance until loadBalance replaces it.
     */
    private var deleteUserViewModel: DeleteUserViewModel =
        DeleteUserViewModel(
            isLoading = true,
            isSignedInUser = true,
            hasBalance = false,
            name = sessionRepository.signedInUser?.name ?: "",
            church = church
        )

    init {
        view.dataSource = this
        view.delegate = this
    }

    // Private

    private fun deleteAccountIfConfirmed() {
        launchWithSupervisorScope(Dispatchers.Main) {
            // A declined confirmation leaves everything unchanged, because isDeleting is set only
            // after a yes.
            if (!view.confirmDeleteAccount()) return@launchWithSupervisorScope
            isDeleting = true

            try {
                sessionRepository.deleteAccount()
                // On success the flag stays true, so back presses remain ignored while the welcome
                // page opens.
                view.navigateToWelcomePage()
            } catch (exception: Exception) {
                isDeleting = false
                onErrorOccurred(DonkeyError(exception))
            }
        }
    }

    private fun loadBalance() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                balance = givingRepository.getBalance()
                deleteUserViewModel = deleteUserViewModel.copy(
                    isLoading = false,
                    hasBalance = balance > 0.0
                )
            } catch (exception: Exception) {
                // Loading still ends, and hasBalance keeps its previous value, which is false at
                // start.
                deleteUserViewModel = deleteUserViewModel.copy(
                    isLoading = false
                )
            }
            // Runs after both branches because the model was replaced with a copy rather than
            // changed in place.
            view.notifyDataChanged()
        }
    }

    private fun navigateBackIfPossible() = when (isDeleting) {
        true -> Unit
        false -> view.navigateBack()
    }

    // DataSource

    override fun deleteUserViewModel(): DeleteUserViewModel = deleteUserViewModel

    // Delegate

    override fun onBackButtonClicked() = navigateBackIfPossible()

    override fun onDeleteAccountButtonClicked() = deleteAccountIfConfirmed()

    override fun onViewCreate() {
        super.onViewCreate()
        loadBalance()
    }

}
