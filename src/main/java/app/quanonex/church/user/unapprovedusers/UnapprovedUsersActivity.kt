/*
 * Shows the users waiting for approval, reads what to display from a data source and passes every
 * user action to a delegate. onCreate builds the layout and wires swipe-to-refresh and the list's
 * click callbacks to delegate methods. It then draws the first state without animation, so
 * delegate and dataSource must both be set before onCreate runs. Later updates go through
 * updateUI, which re-reads the loading flag, the list rows and the delete sheet's view model.
 * Confirming a deny suspends the caller until the delete sheet resumes it with the user's choice.
 */
package app.quanonex.church.user.unapprovedusers

import android.view.Menu
import android.view.MenuItem

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityUnapprovedUsersBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.user.DeleteUserSheet

import kotlin.coroutines.suspendCoroutine

class UnapprovedUsersActivity : DonkeyBaseActivity(), UnapprovedUsersView {

    override lateinit var delegate: UnapprovedUsersView.Delegate
    override lateinit var dataSource: UnapprovedUsersView.DataSource

    // UI
    private lateinit var binding: ActivityUnapprovedUsersBinding

    // Sub-views
    private val deleteUserSheet: DeleteUserSheet by lazy { DeleteUserSheet(this) }

    // Lifecycle
    override fun onCreate() {
        super.onCreate()

        // UI
        binding = ActivityUnapprovedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(2131230977, getString(R.string.UnapprovedUsers_Title))
        navigationBarColor = color(R.color.white)

        binding.unapprovedUsersSwipeToRefreshLayout.setOnRefreshListener { refreshUsers() }
        binding.unapprovedUsersRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        // These bound references capture the delegate object held at this moment. If delegate is
        // reassigned later, the list keeps calling the old delegate.
        binding.unapprovedUsersRecyclerView.onUserClicked = delegate::onUserClicked
        binding.unapprovedUsersRecyclerView.onDenyUserClicked = delegate::onDenyUserClicked
        binding.unapprovedUsersRecyclerView.onApproveUserClicked = delegate::onApproveUserClicked

        // Data
        updateUI(animated = false)
    }

    // Options menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.settings_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Settings clicked
            R.id.action_settings -> {
                // Returning true marks the item as handled, so the superclass never sees it.
                delegate.onSettingsButtonClicked()
                true
            }
            // Back button clicked
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Callbacks
    private fun refreshUsers() = delegate.onRefreshUsers()

    // Confirm dialogs
    override suspend fun confirmDenyUser(): Boolean = showDeleteUserSheet()

    // UI updates
    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Keeping the recycler view out of the transition means only the views around it
            // animate, such as the empty state and the refresh indicator.
            val transition = ParallelAutoTransition().excludeTarget(binding.unapprovedUsersRecyclerView, true)
            beginDelayedTransition(transition)
        }

        binding.unapprovedUsersSwipeToRefreshLayout.update(dataSource.isLoading())

        updateRecyclerView()
        updateDeleteUserSheet()
    }

    private fun updateRecyclerView() {
        val viewModels = dataSource.unapprovedUserViewModels()

        binding.unapprovedUsersRecyclerView.notifyDataChanged(viewModels, null)
        // The empty state shows only when there are zero rows. For example, three rows hide it and
        // zero rows show it.
        binding.unapprovedUsersEmptyStateContainer.isVisible = viewModels.isEmpty()
    }

    private fun updateDeleteUserSheet() {
        // When the view model is null, the sheet is left as it was rather than being cleared or
        // dismissed.
        dataSource.deleteUserViewModel()?.let { viewModel ->
            deleteUserSheet.updateWith(viewModel)
        }
    }

    // Sub views
    private suspend fun showDeleteUserSheet(): Boolean = suspendCoroutine { continuation ->
        onUiThread {
            // The sheet receives the continuation and must resume it exactly once. Until it does,
            // the suspended confirmDenyUser caller stays blocked, and a second resume would throw.
            // The hop to the UI thread lets callers on any thread use this.
            deleteUserSheet.showAndWaitForConfirmation(continuation)
        }
    }

    // Navigation
    override fun navigateToNotificationSettingsPage() {
        startActivity(NotificationSettingsViewImpl::class, transitionType = TransitionType.PUSH)
    }

    override fun onBackButtonClicked() {
        // The back action goes through the delegate instead of finishing the activity here. The
        // activity closes only when the delegate calls navigateBack.
        delegate.onBackButtonClicked()
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    companion object {

        /**
         * A debounced UI update of this page. The host keeps no debounce handler, so nothing
         * hands UnapprovedUsersActivitySupplier(activity, 0) to one.
         */
        @JvmStatic
        fun onDebouncedUpdate(activity: UnapprovedUsersActivity) {
            // Debounced updates always animate, so each one runs through the parallel transition
            // in updateUI.
            activity.updateUI(animated = true)
        }
    }
}
