/*
 * Declares what the user detail page offers its logic: navigation, the parameters it was opened
 * with, suspend confirmation prompts, and pluggable DataSource and Delegate objects. The page
 * reads everything it shows through DataSource and reports each button press or selection through
 * Delegate. Both are mutable properties, so they must be assigned before the page starts asking
 * for data or sending events.
 */
package app.quanonex.church.user.detail

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group
import app.quanonex.church.model.User
import app.quanonex.church.user.DeleteUserViewModel

interface UserDetailView : DonkeyView {

    /***** Actions ********************************************************************************/

    fun navigateBack()
    /**
     * The handler receives an object typed only as Any, which the caller must cast before using
     * it.
     */
    fun navigateToReportUGCPage(controllerPreparationHandler: ((Any) -> Unit))

    /***** Internal APIs **************************************************************************/

    /**
     * Null when the page was opened without parameters, or after they were read once.
     */
    val parameters: UserDetailParameters?
    var dataSource: DataSource
    var delegate: Delegate

    /**
     * These suspend until the user answers and return the answer as a Boolean.
     */
    suspend fun confirmDeleteUser() : Boolean
    suspend fun confirmBlockUser(user: User) : Boolean

    /***** Contracts ******************************************************************************/

    interface Delegate {
        fun onUserSelected(viewModel: UserDetailViewModel)
        fun onGroupSelected(group: Group)
        fun onDeleteUserButtonClicked()
        fun onBlockUserButtonClicked()
        /**
         * Only the raw number or address string is handed over; the receiver decides how to use
         * it.
         */
        fun onWhatsAppButtonClicked(mobilePhoneNumber: String)
        fun onMailButtonClicked(email: String)
        fun onReportUserButtonClicked()
        fun onBackButtonClicked()
    }

    interface DataSource {
        fun viewModels(): List<UserDetailViewModel>
        /**
         * Null when no view model is currently selected.
         */
        fun selectedViewModel(): UserDetailViewModel?
        fun deleteUserViewModel(): DeleteUserViewModel?
        fun isDisplayedModal(): Boolean
        fun isDeletingUser(): Boolean
        fun canDeleteUser(): Boolean
        fun canReportUser(): Boolean
    }
}
