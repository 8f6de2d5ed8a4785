/*
 * Android screen for changing the password, acting as a passive view over the controller. It keeps
 * no form state of its own: the finish button, spinner and field error messages read loading,
 * validity and matching state from dataSource whenever they update, and every user action goes to
 * delegate. The companion offers static functions that forward a field's text to the matching
 * delegate callback. The toolbar menu is built in onCreateOptionsMenu, so UI updates tolerate
 * missing menu items and run again once the menu exists.
 */
package app.quanonex.church.myaccount.changepassword

import android.view.Menu
import android.view.MenuItem

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.colorStateList
import app.quanonex.church.common.extension.core.isNotNullOrEmpty
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewChangePasswordBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.toString

class ChangePasswordViewImpl : DonkeyBaseActivity(), ChangePasswordView {

    private lateinit var binding: ViewChangePasswordBinding
    /**
     * These getters query dataSource on each access, so they always reflect the controller's
     * current state and throw if it has not been assigned yet.
     */
    private val canFinish get() = dataSource.canFinish()
    private val hasEqualPasswords get() = dataSource.hasEqualPasswords()
    private val loading get() = dataSource.isLoading()
    private val passwordValidationError get() = dataSource.passwordValidationError()
    /**
     * Null until onCreateOptionsMenu runs; updateUI uses safe calls, so it leaves them alone
     * before then.
     */
    private var activityIndicatorMenuItem: MenuItem? = null
    private var finishMenuItem: MenuItem? = null
    override lateinit var dataSource: ChangePasswordView.DataSource
    override lateinit var delegate: ChangePasswordView.Delegate

    // -------------------------------------------------------------------------
    // Lifecycle.

    override fun onCreate() {
        super.onCreate()
        binding = ViewChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_back, getString(R.string.change_password))
        // Each field gets its own handler, told apart only by the integer argument.
        binding.currentPasswordTextField.onTextChangedListener = ChangePasswordInputHandler(this, 0)
        binding.newPasswordTextField.onTextChangedListener = ChangePasswordInputHandler(this, 1)
        // Error text for this field is updated by its own listener, separate from the text handler
        // that feeds the controller.
        binding.newPasswordTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateNewPasswordErrorMessageIfNeeded
        )
        binding.repeatNewPasswordTextField.onTextChangedListener = ChangePasswordInputHandler(this, 2)
        // The keyboard action on the last field acts like the done button; the controller still
        // ignores it unless every check passes.
        binding.repeatNewPasswordTextField.onEditorActionListener = { _, _ ->
            delegate.onFinishButtonClicked()
        }
        binding.repeatNewPasswordTextField.setOnErrorMessageDebouncedListener(
            this,
            ::updateRepeatPasswordErrorMessageIfNeeded
        )
        // Applies the initial state without animation; the menu items may not exist yet, so the
        // later call in onCreateOptionsMenu covers them.
        updateUI(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)
        finishMenuItem = menu.findItem(R.id.done)
        finishMenuItem?.icon?.setTintList(colorStateList(R.color.accent))

        activityIndicatorMenuItem = menu.findItem(R.id.progressBar)
        // The progress item uses the progress bar layout as its action view.
        activityIndicatorMenuItem?.setActionView(R.layout.progressbar)
        // Reapplies the state now that both menu items exist.
        updateUI(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.done -> delegate.onFinishButtonClicked()
        }
        // Both handled ids still go on to the base class, and its return value is passed back.
        return super.onOptionsItemSelected(item)
    }

    // -------------------------------------------------------------------------
    // Error handling.

    private fun updateNewPasswordErrorMessageIfNeeded() {
        // A new password can change whether it matches the repeat field, so that field's message
        // is refreshed too.
        updateRepeatPasswordErrorMessageIfNeeded()
        // Messages are set only while the field has text.
        if (binding.newPasswordTextField.text.isNotNullOrEmpty()) {
            binding.newPasswordTextField.error = passwordValidationError.toString(this)
        }
    }

    private fun updateRepeatPasswordErrorMessageIfNeeded() {
        if (binding.repeatNewPasswordTextField.text.isNotNullOrEmpty()) {
            // Null clears the mismatch message once both fields are equal.
            binding.repeatNewPasswordTextField.error = if (hasEqualPasswords) null else getString(R.string.passwords_not_equal_error)
        }
    }

    // -------------------------------------------------------------------------
    // UI.

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The toolbar's children are left out of the transition.
            val transition = ParallelAutoTransition().excludeChildren(binding.toolbar.root, true)
            beginDelayedTransition(transition)
        }
        // While loading, the spinner takes the place of the done button; otherwise the done button
        // shows and is enabled only when the controller reports that the form can finish.
        finishMenuItem?.isVisible = !loading
        finishMenuItem?.isEnabled = canFinish
        activityIndicatorMenuItem?.isVisible = loading
    }

    // -------------------------------------------------------------------------
    // Events.

    override fun navigateBack() {
        // Closes the activity with the pop transition; the controller calls this after a
        // successful change and on back.
        finish(PopActivityTransition)
    }

    override fun onBackButtonClicked() {
        // System back goes through the controller instead of closing the screen directly.
        delegate.onBackButtonClicked()
    }

    companion object {
        /**
         * Static entry points, through JvmStatic, that pass a field's text to the matching
         * delegate callback of the given activity.
         */
        @JvmStatic
        fun forwardCurrentPasswordChanged(activity: ChangePasswordViewImpl, text: String) {
            activity.delegate.onCurrentPasswordChanged(text)
        }

        @JvmStatic
        fun forwardNewPasswordChanged(activity: ChangePasswordViewImpl, text: String) {
            activity.delegate.onNewPasswordChanged(text)
        }

        @JvmStatic
        fun forwardRepeatPasswordChanged(activity: ChangePasswordViewImpl, text: String) {
            activity.delegate.onRepeatPasswordChanged(text)
        }
    }
}
