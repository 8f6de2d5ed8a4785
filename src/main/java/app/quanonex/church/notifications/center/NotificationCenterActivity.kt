/*
 * Shows the notification list in a recycler view, reads its rows and loading state from a data
 * source, and passes user actions to a delegate. updateUI sets the loading indicator and the
 * empty-state text from the data source. It then diffs the rows now shown against the data
 * source's new list using DiffCallback. The activity keeps its own copy of the rows in
 * notificationViewModels, and the lookups for view types, row count, binding and clicks all read
 * that copy rather than the data source. When a row keeps its identity but its content changes,
 * DiffCallback gives a Change payload so the row holder can update only the parts that differ.
 * Both dataSource and delegate must be assigned before onCreate runs, because onCreate calls
 * updateUI and sets up listeners that call them.
 */
package app.quanonex.church.notifications.center

import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityNotificationCenterBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.group.accessrequests.GroupAccessRequestsActivity
import app.quanonex.church.model.Change
import app.quanonex.church.notifications.center.rows.NotificationLoadingRowViewHolder
import app.quanonex.church.notifications.center.rows.NotificationRowViewHolder
import app.quanonex.church.notifications.center.rows.NotificationTimeSpanRowViewHolder
import app.quanonex.church.notifications.center.rows.isBackgroundChanged
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersActivity
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction

class NotificationCenterActivity : DonkeyBaseActivity(), NotificationCenterView, BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private lateinit var binding: ActivityNotificationCenterBinding
    override lateinit var dataSource: NotificationCenterView.DataSource
    override lateinit var delegate: NotificationCenterView.Delegate

    /**
     * Rows as the list currently holds them. They are replaced only through the companion's
     * updateNotifications, by clearing and then adding all the new rows.
     */
    private val notificationViewModels = mutableListOf<NotificationViewModel>()
    /**
     * Forwards the listener's load-more callback to the delegate. Its state is reset on every
     * pull-to-refresh.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {

        override fun onLoadMore() {
            delegate.onLoadMore()
        }
    }

    /**
     * Read again from the data source on each access, so each check in updateUI sees the value at
     * that moment.
     */
    private val isLoading get() = dataSource.isLoading()

    override fun onCreate() {
        super.onCreate()

        // The binding must be set before the listeners and updateUI below, since they reach the
        // views through it.
        binding = ActivityNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navigationIcon = R.drawable.ic_arrow_back
        initialiseToolbar(navigationIcon, getString(R.string.notifications))
        navigationBarColor = color(R.color.color_background)

        // A pull-to-refresh asks the delegate to reload and resets the endless listener at the
        // same time.
        binding.notificationCenterSwipeToRefreshLayout.setOnRefreshListener {
            delegate.onRefreshNotification()
            endlessScrollListener.resetState()
        }
        binding.notificationCenterRecyclerView.addOnScrollListener(endlessScrollListener)
        binding.notificationCenterRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
        // The activity acts as the list's data source and delegate, so the callbacks below answer
        // from notificationViewModels.
        binding.notificationCenterRecyclerView.dataSource = this
        binding.notificationCenterRecyclerView.delegate = this

        // First render, without a transition. It reads dataSource, so dataSource must already be
        // assigned.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notification_center_toolbar_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { // Navigation icon
                // Returning true marks the back arrow as handled; the delegate decides where to
                // navigate.
                val result = true
                delegate.onBackButtonClicked()

                result
            }
            R.id.notificationCenterSettings -> {
                // Returning true consumes the settings item after the delegate is told.
                delegate.onSettingsButtonClicked()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * With animated set to true, a layout transition runs over the visibility changes below. The
     * recycler view and the empty text are excluded from it.
     */
    override fun updateUI(animated: Boolean) {
        if (animated) {
            val transition = ParallelAutoTransition()
                .excludeTarget(binding.notificationCenterRecyclerView, true)
                .excludeTarget(binding.zeroNotificationsTextView, true)
            beginDelayedTransition(transition)
        }

        // Example: while loading with no rows, only the centred indicator shows. When loading is
        // done with no rows, only the empty text shows. With any rows, both are hidden.
        val isEmpty = dataSource.notificationViewModels().isEmpty()

        binding.notificationCenterSwipeToRefreshLayout.update(isLoading)
        binding.notificationCenterActivityIndicator.visibility = if (isLoading && isEmpty) View.VISIBLE else View.GONE
        binding.zeroNotificationsTextView.visibility = if (!isLoading && isEmpty) View.VISIBLE else View.GONE

        updateRecylerView()
    }

    override fun navigateBack() {
        finish(ModalPopActivityTransition)
    }

    override fun navigateToGroupAccessRequestsPage() {
        startActivity(GroupAccessRequestsActivity::class, transitionType = TransitionType.PUSH)
    }

    override fun navigateToNotificationSettingsPage() {
        startActivity(NotificationSettingsViewImpl::class, transitionType = TransitionType.PUSH)
    }

    override fun navigateToUnapprovedUsersPage() {
        startActivity(UnapprovedUsersActivity::class, transitionType = TransitionType.PUSH)
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Helper functions
    // -----------------------------------------------------------------------------------------------------------------

    private fun updateRecylerView() {
        // The diff compares a copy of the rows now shown (toList) with the data source's list.
        // Later edits to notificationViewModels therefore cannot change the old side of the diff.
        val newNotificationViewModels = dataSource.notificationViewModels()
        val diffCallback = DiffCallback(notificationViewModels.toList(), newNotificationViewModels)
        val updateNotifications = PaymentMethodsDispatchFunction(this, newNotificationViewModels, 3)
        binding.notificationCenterRecyclerView.notifyDataSetChanged(diffCallback) {
            updateNotifications.invoke()
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // BetterRecyclerView.DataSource
    // -----------------------------------------------------------------------------------------------------------------

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Layout resource ids serve as view types, and viewHolderForItemView maps them back. A
        // position past the end gives null and falls through to the plain row layout.
        return when (notificationViewModels.getOrNull(position)) {
            is LoadingNotificationViewModel -> R.layout.row_notification_loading
            is TimeSpanNotificationViewModel -> R.layout.row_notification_time_span
            else -> R.layout.row_notification
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // Any view type other than the two special layouts gets the general row holder.
        return when (viewType) {
            R.layout.row_notification_loading -> NotificationLoadingRowViewHolder(itemView)
            R.layout.row_notification_time_span -> NotificationTimeSpanRowViewHolder(itemView)
            else -> NotificationRowViewHolder(itemView)
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return notificationViewModels.size
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Positions outside the list bind nothing.
        val notificationViewModel: NotificationViewModel = notificationViewModels.getOrNull(position)
            ?: return

        // A time-span holder is bound only with a time-span model. Loading rows have no binding
        // step, and any mismatch leaves the holder unchanged.
        if (viewHolder is NotificationTimeSpanRowViewHolder && notificationViewModel is TimeSpanNotificationViewModel) {
            viewHolder.updateWith(notificationViewModel)
        } else if (viewHolder is NotificationRowViewHolder) {
            viewHolder.updateWith(notificationViewModel)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Partial updates apply only to general notification rows; other holders keep their
        // current content.
        if (viewHolder !is NotificationRowViewHolder) {
            return
        }

        // The first payload holds the view model shown and the last the newest, read only when
        // both are Changes of NotificationViewModels.
        val change = payloads.firstOrNull() as? Change<*> ?: return
        val oldViewModel: NotificationViewModel = change.oldData as? NotificationViewModel ?: return
        val newViewModel: NotificationViewModel = (payloads.last() as? Change<*>)?.newData as? NotificationViewModel ?: return

        // Example: the count going from 2 to 5 calls updateNumberOfUnapprovedUsers(5); equal
        // counts change nothing.
        if (oldViewModel is AppAccessRequestsNotificationViewModel && newViewModel is AppAccessRequestsNotificationViewModel) {
            val oldNumberOfUnapprovedUsers = oldViewModel.numberOfUnapprovedUsers
            val newNumberOfUnapprovedUsers = newViewModel.numberOfUnapprovedUsers
            if (oldNumberOfUnapprovedUsers != newNumberOfUnapprovedUsers) {
                viewHolder.updateNumberOfUnapprovedUsers(newViewModel.numberOfUnapprovedUsers)
            }
        }

        if (oldViewModel is GroupAccessRequestsNotificationViewModel && newViewModel is GroupAccessRequestsNotificationViewModel) {
            val oldNumberOfAccessRequests = oldViewModel.numberOfAccessRequests
            val newNumberOfAccessRequests = newViewModel.numberOfAccessRequests
            if (oldNumberOfAccessRequests != newNumberOfAccessRequests) {
                viewHolder.updateNumberOfGroupAccessRequests(newViewModel.numberOfAccessRequests)
            }
            // The top margin is refreshed only when hasAppAccessRequests changes between the two
            // models.
            val oldHasAppAccessRequests = oldViewModel.hasAppAccessRequests
            val newHasAppAccessRequests = newViewModel.hasAppAccessRequests
            if (oldHasAppAccessRequests != newHasAppAccessRequests) {
                viewHolder.updateMarginTopForGroupAccessRequests(newViewModel.hasAppAccessRequests)
            }
        }

        if (oldViewModel is DefaultNotificationViewModel && newViewModel is DefaultNotificationViewModel) {
            // A change in the tag flag redraws both the message and the badge. No other
            // notification fields are compared here.
            val oldIsUserTagged = oldViewModel.notification.isUserTagged
            val newIsUserTagged = newViewModel.notification.isUserTagged
            if (oldIsUserTagged != newIsUserTagged) {
                viewHolder.updateMessage(newViewModel)
                viewHolder.updateBadgeImage(newViewModel)
            }
        }

        // Checked for every model type, after the type-specific steps above.
        if (newViewModel.isBackgroundChanged(oldViewModel)) {
            viewHolder.updateBackground(newViewModel)
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // BetterRecyclerView.Delegate
    // -----------------------------------------------------------------------------------------------------------------

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Clicks on positions no longer in the list are ignored.
        val notificationViewModel = notificationViewModels.getOrNull(position) ?: return
        delegate.onNotificationClicked(notificationViewModel)
    }

    override fun prepareViewHolderForReuse(view: BetterRecyclerView, holder: BetterViewHolder) {
        // The qualified super call runs the Delegate interface's default implementation.
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(view, holder)
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Structs
    // -----------------------------------------------------------------------------------------------------------------

    class DiffCallback(
        private val oldItems: List<NotificationViewModel>,
        private val newItems: List<NotificationViewModel>
    ) : BetterDiffCallback<NotificationViewModel>(oldItems, newItems) {

        /**
         * Any two app-access rows count as the same item, as do any two group-access rows.
         * Time-span headers match by timeSpan, default rows by notification id, and any loading
         * row matches any other loading row. Rows of different kinds never match.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // A position outside either list never matches.
            val oldViewModel = oldItems.getOrNull(oldItemPosition) ?: return false
            val newViewModel = newItems.getOrNull(newItemPosition) ?: return false

            if (oldViewModel is AppAccessRequestsNotificationViewModel && newViewModel is AppAccessRequestsNotificationViewModel) {
                return true
            }

            if (oldViewModel is GroupAccessRequestsNotificationViewModel && newViewModel is GroupAccessRequestsNotificationViewModel) {
                return true
            }

            if (oldViewModel is TimeSpanNotificationViewModel && newViewModel is TimeSpanNotificationViewModel) {
                return oldViewModel.timeSpan == newViewModel.timeSpan
            }

            if (oldViewModel is DefaultNotificationViewModel && newViewModel is DefaultNotificationViewModel) {
                val oldId = oldViewModel.notification.id
                val newId = newViewModel.notification.id
                return oldId == newId
            }

            return oldViewModel is LoadingNotificationViewModel && newViewModel is LoadingNotificationViewModel
        }

        /**
         * Compares with equals. Two out-of-range positions both give null and so count as the
         * same.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldViewModel = oldItems.getOrNull(oldItemPosition)
            val newViewModel = newItems.getOrNull(newItemPosition)
            return oldViewModel == newViewModel
        }

        /**
         * A Change is built only for the three kinds that the payload overload of
         * prepareViewHolderForDisplay reads. Time-span and loading rows get null.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldViewModel = oldItems.getOrNull(oldItemPosition) ?: return null
            val newViewModel = newItems.getOrNull(newItemPosition) ?: return null
            return when {
                oldViewModel is AppAccessRequestsNotificationViewModel && newViewModel is AppAccessRequestsNotificationViewModel -> {
                    Change(oldViewModel, newViewModel)
                }
                oldViewModel is GroupAccessRequestsNotificationViewModel && newViewModel is GroupAccessRequestsNotificationViewModel -> {
                    Change(oldViewModel, newViewModel)
                }
                oldViewModel is DefaultNotificationViewModel && newViewModel is DefaultNotificationViewModel -> {
                    Change(oldViewModel, newViewModel)
                }
                else -> null
            }
        }
    }

    companion object {
        /**
         * Swaps in the new rows once the diff is done, handed in by
         * [PaymentMethodsDispatchFunction].
         */
        @JvmStatic
        fun updateNotifications(activity: NotificationCenterActivity, newNotificationViewModels: List<NotificationViewModel>) {
            // Clearing and then adding keeps the same list instance that the data source callbacks
            // read.
            activity.notificationViewModels.clear()
            activity.notificationViewModels.addAll(newNotificationViewModels)
        }
    }
}
