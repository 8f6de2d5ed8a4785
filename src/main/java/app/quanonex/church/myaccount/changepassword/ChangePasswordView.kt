/*
 * Contract for the change password page: each of the three fields reports its edits to Delegate,
 * and DataSource answers whether the new passwords match, why the new one fails validation, and
 * whether finishing is allowed or under way.
 */
package app.quanonex.church.myaccount.changepassword

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.PasswordValidationError

/**
 * Changes the password: the current one, a new one and the new one repeated.
 */
interface ChangePasswordView : DonkeyView {

    var dataSource: DataSource
    var delegate: Delegate

    fun navigateBack()

    interface DataSource {
        fun canFinish(): Boolean
        fun hasEqualPasswords(): Boolean
        fun isLoading(): Boolean
        fun passwordValidationError(): PasswordValidationError
    }

    interface Delegate {
        fun onBackButtonClicked()
        fun onCurrentPasswordChanged(password: String)
        fun onFinishButtonClicked()
        fun onNewPasswordChanged(password: String)
        fun onRepeatPasswordChanged(password: String)
    }
}
