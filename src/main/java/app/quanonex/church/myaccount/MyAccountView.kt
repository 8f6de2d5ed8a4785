package app.quanonex.church.myaccount

import app.quanonex.church.donkey.DonkeyView

/**
 * The account hub: change password, two-step verification, terms, delete account and sign out.
 */
interface MyAccountView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    /**
     * Suspends until the user answers the sign-out dialog; true means sign out.
     */
    suspend fun confirmSignOut(): Boolean
    fun navigateBack()
    fun navigateToChangePasswordPage(controllerPreparationHandler: (Any) -> Unit)
    fun navigateToDeleteAccountPage()
    fun navigateToTwoStepsVerificationSettingsPage()

    interface DataSource {
        fun canDeleteAccount(): Boolean
        fun isSigningOut(): Boolean
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onChangePasswordButtonClicked()
        fun onDeleteAccountButtonClicked()
        fun onSignOutButtonClicked()
        fun onTermsAndConditionsClicked()
        fun onTwoStepsVerificationSettingsButtonClicked()
    }
}
