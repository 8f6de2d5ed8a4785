/*
 * The view asks its DataSource whether the confirmation e-mail may be sent again and which address
 * to show. It forwards button clicks to its Delegate, which answers through the navigate and
 * openMailApp calls.
 */
package app.quanonex.church.signin.confirmaccount

import app.quanonex.church.donkey.DonkeyView

/**
 * Waits until the account of a new e-mail address is confirmed from the e-mail.
 */
interface ConfirmAccountView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateToCreateProfilePage()
    fun navigateToEnterEmailPage()
    fun navigateToEnterPasswordPage(controllerPreparationHandler: (Any) -> Unit)
    fun openMailApp()

    interface DataSource {
        fun canSendConfirmAccountEmailAgain(): Boolean
        fun emailAddress(): String?
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onOpenMyInBoxButtonClicked()
        fun onSendConfirmAccountEmailAgainButtonClicked()
        fun onWrongEmailAddressButtonClicked()
    }
}
