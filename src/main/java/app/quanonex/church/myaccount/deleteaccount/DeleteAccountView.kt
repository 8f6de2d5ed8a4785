package app.quanonex.church.myaccount.deleteaccount

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.user.DeleteUserViewModel

/**
 * Deletes the signed-in user's own account after confirmation in the delete sheet.
 */
interface DeleteAccountView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Suspends until the delete sheet is dismissed; true means delete.
     */
    suspend fun confirmDeleteAccount(): Boolean
    fun navigateBack()

    interface DataSource {
        val isDeleting: Boolean
        fun deleteUserViewModel(): DeleteUserViewModel
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onDeleteAccountButtonClicked()
    }
}
