/*
 * Shows a screen of notification settings as a list of section headers and switch rows. The rows
 * come from dataSource, and user actions go to delegate. updateUI reads the current rows, diffs
 * them against the rows already shown using DiffCallback, and brings the new rows in during the
 * list's updateData step. Rows that changed without changing kind get a Change payload and are
 * patched field by field. Other rows are bound in full. After each bind, a switch row gets a new
 * NotificationSettingsCallback, and the companion functions forward toggles to
 * delegate.onIsEnabledUpdated.
 */
package app.quanonex.church.notifications.settings

import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewNotificationSettingsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction

/**
 * Acts as its own list data source and delegate, so the recycler view asks this activity for row
 * counts, view types and binding.
 */
class NotificationSettingsViewImpl : DonkeyBaseActivity(),
    NotificationSettingsView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private lateinit var binding: ViewNotificationSettingsBinding
    /**
     * Rows the list currently shows. It is refilled in place by updateNotificationSettings and
     * read by numberOfRows, viewTypeForRow and both bind methods.
     */
    private val viewModels = mutableListOf<NotificationSettingViewModel>()

    /**
     * Both must be assigned before onCreate runs, because onCreate calls updateUI, which reads
     * dataSource. Reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var dataSource: NotificationSettingsView.DataSource
    override lateinit var delegate: NotificationSettingsView.Delegate

    private val isLoading: Boolean
        get() = dataSource.isLoading

    // Life Cycle

    public override fun onCreate() {
        super.onCreate()

        binding = ViewNotificationSettingsBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            initialiseToolbar(R.drawable.ic_arrow_left, getString(R.string.app_notification_settings_title))
            navigationBarColor = color(R.color.app_white)

            // Pull-to-refresh only asks the delegate to refresh. The loading state shown
            // afterwards comes from dataSource.isLoading the next time updateUI runs.
            it.notificationSettingsSwipeToRefreshLayout.setOnRefreshListener {
                delegate.onRefresh()
            }
            it.notificationSettingsRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true
            it.notificationSettingsRecyclerView.dataSource = this
            it.notificationSettingsRecyclerView.delegate = this
        }

        // The first render uses no transition, so the initial rows and loading state appear at
        // once.
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        // The home button still falls through to the superclass after the delegate call.
        return super.onOptionsItemSelected(item)
    }

    /**
     * System back goes to the delegate, as does the toolbar home button. The screen closes only
     * through navigateBack.
     */
    override fun onBackButtonClicked(): Unit = delegate.onBackButtonClicked()

    // View

    override fun navigateBack() = finish(PopActivityTransition)

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Toolbar and list are excluded, so the auto transition animates only the remaining
            // views, such as the activity indicator's visibility change.
            val transition = ParallelAutoTransition()
                .excludeTarget(binding.toolbar.root, true)
                .excludeTarget(binding.notificationSettingsRecyclerView, true)
            this.beginDelayedTransition(transition = transition)
        }

        binding.notificationSettingsSwipeToRefreshLayout.update(isLoading = isLoading)

        val newViewModels = dataSource.viewModels()

        val shouldShowEmptyState = newViewModels.isEmpty()

        // Built with this view and the new rows, and run as updateData below. Whatever it does
        // with newViewModels therefore happens when the list applies the diff, not at this line.
        val updateNotificationSettings = PaymentMethodsDispatchFunction(this, newViewModels, 4)
        // The old side is a toList() copy, so clearing and refilling viewModels during updateData
        // cannot change the list the diff is reading.
        binding.notificationSettingsRecyclerView.notifyDataSetChanged(
            DiffCallback(viewModels.toList(), newViewModels),
            updateData = {
                updateNotificationSettings.invoke()
            }
        )

        // The centre indicator shows only while loading with no rows. Loading with three rows
        // leaves it hidden, and so do zero rows when not loading.
        binding.notificationSettingsActivityIndicator.isVisible = isLoading && shouldShowEmptyState
    }

    // Data Source

    override fun numberOfRows(recyclerView: BetterRecyclerView) = viewModels.count()

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder = when (viewType) {
        // View types are the layout ids returned by viewTypeForRow. Any type other than the
        // section layout gets a switch row holder.
        R.layout.group_notification_setting_section_row -> NotificationSettingSectionRowViewHolder(itemView)
        else -> NotificationSettingRowViewHolder(itemView)
    }

    /**
     * An out-of-range position gives null, which falls to the row layout instead of throwing.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int) =
        when (viewModels.getOrNull(position)) {
            is NotificationSettingSectionViewModel -> R.layout.group_notification_setting_section_row
            else -> R.layout.group_notification_setting_row
        }

    // Delegate

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Section rows take no partial update in this payload path.
        if (viewHolder is NotificationSettingSectionRowViewHolder) return

        (payloads.firstOrNull() as? Change<*>)?.let { change ->
            val oldViewModel = change.oldData as? NotificationSettingViewModel ?: return@let
            // Old data comes from the first payload and new data from the last. If several changes
            // pile up before a rebind, the row compares its oldest shown state with the newest
            // one. For example, enabled going true→false→true compares true with true and leaves
            // the switch alone.
            val newViewModel = (payloads.last() as? Change<*>)?.newData as? NotificationSettingViewModel ?: return@let

            if (oldViewModel is GeneralNotificationSettingViewModel && newViewModel is GeneralNotificationSettingViewModel) {
                (viewHolder as? NotificationSettingRowViewHolder)?.let {
                    // The listener is cleared while the switch is set from the model, so a
                    // listener fired by that change has nothing to call. It is then reattached
                    // with newViewModel instead of the stale model.
                    it.onIsEnabledListener = null
                    if (oldViewModel.isEnabled != newViewModel.isEnabled) it.updateIsEnabled(newViewModel.isEnabled)
                    it.onIsEnabledListener = NotificationSettingsCallback(this, newViewModel, 0)
                }
            }

            if (oldViewModel is GroupNotificationSettingViewModel && newViewModel is GroupNotificationSettingViewModel) {
                (viewHolder as? NotificationSettingRowViewHolder)?.let {
                    it.onIsEnabledListener = null

                    // Image, name and enabled state are each compared on their own, and only the
                    // ones that differ are pushed to the holder.
                    if (oldViewModel.group.image != newViewModel.group.image) it.updateImage(newViewModel)
                    if (oldViewModel.group.name != newViewModel.group.name) it.updateTitle(newViewModel)
                    if (oldViewModel.isEnabled != newViewModel.isEnabled) it.updateIsEnabled(newViewModel.isEnabled)

                    it.onIsEnabledListener = NotificationSettingsCallback(this, newViewModel, 1)
                }
            }
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position past the end of viewModels binds nothing.
        val viewModel = viewModels.getOrNull(position) ?: return

        when (viewHolder) {
            is NotificationSettingSectionRowViewHolder -> when (viewModel) {
                is NotificationSettingSectionViewModel -> viewHolder.updateWith(viewModel)
                else -> {}
            }

            is NotificationSettingRowViewHolder -> {
                // Cleared before binding for the same reason as in the payload path, then
                // reattached with this row's model once the holder shows it.
                viewHolder.onIsEnabledListener = null

                when (viewModel) {
                    is GeneralNotificationSettingViewModel -> viewHolder.updateWith(viewModel)
                    is GroupNotificationSettingViewModel -> viewHolder.updateWith(viewModel)
                    else -> {}
                }

                viewHolder.onIsEnabledListener = NotificationSettingsCallback(this, viewModel, 2)
            }
        }
    }

    // Listeners

    companion object {

        /**
         * A general switch toggled in a partly updated row.
         */
        @JvmStatic
        fun onIsEnabledSwitched(view: NotificationSettingsViewImpl, viewModel: NotificationSettingViewModel, isEnabled: Boolean) {
            // Each of the three companion functions forwards the same arguments to
            // delegate.onIsEnabledUpdated. None of them touches viewModels.
            view.delegate.onIsEnabledUpdated(viewModel = viewModel, isEnabled = isEnabled)
        }

        /**
         * A group switch toggled in a partly updated row.
         */
        @JvmStatic
        fun onIsEnabledChanged(view: NotificationSettingsViewImpl, viewModel: NotificationSettingViewModel, isEnabled: Boolean) {
            view.delegate.onIsEnabledUpdated(viewModel = viewModel, isEnabled = isEnabled)
        }

        /**
         * A switch toggled in a fully bound row.
         */
        @JvmStatic
        fun onIsEnabledToggled(view: NotificationSettingsViewImpl, viewModel: NotificationSettingViewModel, isEnabled: Boolean) {
            view.delegate.onIsEnabledUpdated(viewModel = viewModel, isEnabled = isEnabled)
        }

        /**
         * Swaps in the new rows once the diff is done, handed in by
         * [PaymentMethodsDispatchFunction].
         */
        @JvmStatic
        fun updateNotificationSettings(view: NotificationSettingsViewImpl, newViewModels: List<NotificationSettingViewModel>) {
            // The list object is refilled, not replaced, because it is a val that numberOfRows and
            // the bind methods read directly.
            view.viewModels.clear()
            view.viewModels.addAll(newViewModels)
        }
    }

    // Diff Util

    class DiffCallback(
        private val oldItems: List<NotificationSettingViewModel>,
        private val newItems: List<NotificationSettingViewModel>
    ) : BetterDiffCallback<NotificationSettingViewModel>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows count as unchanged only when equals holds. An index out of range on either side
            // gives null, and two nulls compare equal.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return null
            val newItem = newItems.getOrNull(newItemPosition) ?: return null

            // A payload is made only when both rows are general settings or both are group
            // settings. Any other pair returns null.
            return when {
                oldItem is GeneralNotificationSettingViewModel && newItem is GeneralNotificationSettingViewModel -> Change(
                    oldData = oldItem,
                    newData = newItem
                )
                oldItem is GroupNotificationSettingViewModel && newItem is GroupNotificationSettingViewModel -> Change(
                    oldData = oldItem,
                    newData = newItem
                )
                else -> null
            }
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return false
            val newItem = newItems.getOrNull(newItemPosition) ?: return false
            // Identity depends on kind: sections and general settings match by type, and group
            // settings by group.id. Rows of different kinds never match, so a row that turns from
            // one kind into another is removed and inserted rather than changed.
            return when {
                oldItem is NotificationSettingSectionViewModel && newItem is NotificationSettingSectionViewModel -> oldItem.type == newItem.type
                oldItem is GeneralNotificationSettingViewModel && newItem is GeneralNotificationSettingViewModel -> oldItem.type == newItem.type
                oldItem is GroupNotificationSettingViewModel && newItem is GroupNotificationSettingViewModel -> oldItem.group.id == newItem.group.id
                else -> false
            }
        }
    }
}
