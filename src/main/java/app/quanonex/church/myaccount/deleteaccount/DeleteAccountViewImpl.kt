/*
 * An activity that draws the delete-account screen from its DataSource and passes user input to
 * its Delegate. confirmDeleteAccount suspends until the DeleteUserSheet reports a choice, which
 * turns the sheet's callback into a Boolean. updateUI pushes the current view model into the
 * sheet, disables the delete item and shows the blocking indicator while deleting. Both the
 * toolbar home item and the back button go to the delegate, which decides whether to finish.
 */
package app.quanonex.church.myaccount.deleteaccount

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewDeleteAccountBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.user.DeleteUserSheet
import kotlin.coroutines.suspendCoroutine
import app.ui.listeners2.ViewClickListener

class DeleteAccountViewImpl: DonkeyBaseActivity(), DeleteAccountView {

    /**
     * Set in onCreate; calling updateUI before then throws because the property is still
     * uninitialised.
     */
    private lateinit var binding: ViewDeleteAccountBinding
    /**
     * Both lateinit properties must be assigned by the controller before onCreate calls updateUI.
     */
    override lateinit var dataSource: DeleteAccountView.DataSource
    override lateinit var delegate: DeleteAccountView.Delegate

    /**
     * Created on first access, so the same sheet receives every view model update and every
     * confirmation request.
     */
    private val deleteUserSheet: DeleteUserSheet by lazy {
        DeleteUserSheet(this, resetStateOnDismiss = false)
    }

    // Private

    private fun isDeleting() = dataSource.isDeleting

    /**
     * The coroutine stays suspended until the sheet resumes the continuation; resuming it a second
     * time would throw. The sheet is shown on the UI thread regardless of the caller's thread.
     */
    private suspend fun showDeleteUserSheet(): Boolean = suspendCoroutine { continuation ->
        onUiThread {
            deleteUserSheet.showAndWaitForConfirmation(continuation)
        }
    }

    // DeleteAccountView

    override suspend fun confirmDeleteAccount(): Boolean = showDeleteUserSheet()

    /**
     * Closes the activity with the pop transition.
     */
    override fun navigateBack() = finish(transition = PopActivityTransition)

    // DonkeyView

    override fun onBackButtonClicked() = delegate.onBackButtonClicked()

    override fun onCreate() {
        super.onCreate()
        binding = ViewDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = getString(R.string.delete_account_title)
        initialiseToolbar(R.drawable.img_toolbar_background, title)
        navigationBarColor = color(R.color.white)
        binding.deleteAccountItem.setOnClickListener(ViewClickListener(this, 23))
        updateUI(animated = false)
    }

    /**
     * The home item goes to the delegate, which ignores it while deleting, but the superclass
     * result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> delegate.onBackButtonClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun updateUI(animated: Boolean) {
        // onCreate passes false, so the first layout appears without a transition.
        if (animated) beginDelayedTransition(ParallelAutoTransition())
        deleteUserSheet.updateWith(dataSource.deleteUserViewModel())
        binding.deleteAccountItem.isEnabled = !isDeleting()
        // The indicator is shown only while the data source reports deleting.
        binding.blockingActivityIndicator.root.visibility = when (isDeleting()) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    companion object {
        /**
         * Static entry point that passes a delete-item click on the given activity to its
         * delegate.
         */
        @JvmStatic
        fun onDeleteAccountClick(activity: DeleteAccountViewImpl, view: View) {
            activity.delegate.onDeleteAccountButtonClicked()
        }
    }
}
