/*
 * Shows a list of pending group access requests, with group-name header rows and one row per
 * requesting member, and lets the user grant or deny each one. The screen reads its loading flag
 * and row view models from dataSource and reports every user action to delegate, so both must be
 * assigned before onCreate runs. Each updateUI call refreshes the pull-to-refresh indicator, diffs
 * the new rows against the local copy through DiffCallback and toggles the empty state. When a
 * member row keeps its id but its contents change, DiffCallback emits a Change payload so only the
 * changed parts of that row are redrawn.
 */
package app.quanonex.church.group.accessrequests

import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.ui.Dialogs
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ActivityGroupAccessRequestsBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.Change
import app.quanonex.church.notifications.settings.NotificationSettingsViewImpl

class GroupAccessRequestsActivity :
    DonkeyBaseActivity(),
    GroupAccessRequestsView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate
{
    private lateinit var binding: ActivityGroupAccessRequestsBinding
    override lateinit var dataSource: GroupAccessRequestsView.DataSource
    override lateinit var delegate: GroupAccessRequestsView.Delegate

    // Local copy of the rows currently shown, mixing GroupNameViewModel headers and
    // GroupAccessRequestViewModel rows; row count, view types, binding and row taps all index into
    // it, and it is replaced only inside the diff update.
    private val groupAccessRequestsViewModels = mutableListOf<GroupAccessRequestsViewModel>()

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A position past the end of the list leaves the holder untouched instead of throwing.
        val viewModel = groupAccessRequestsViewModels.getOrNull(position) ?: return

        if (viewHolder is GroupNameRowViewHolder && viewModel is GroupNameViewModel) {
            viewHolder.updateWith(viewModel.title)
        }
        else if (viewHolder is GroupAccessRequestRowViewHolder && viewModel is GroupAccessRequestViewModel) {
            viewHolder.apply {
                // Each bind creates new deny and grant handlers for this row's current view model,
                // so a recycled holder never acts on the member it showed before.
                onDenyAccessButtonClicked = GroupAccessRequestsSupplier(this@GroupAccessRequestsActivity, viewModel, 0)
                onGrantAccessButtonClicked = GroupAccessRequestsSupplier(this@GroupAccessRequestsActivity, viewModel, 1)
                updateWith(viewModel)
            }
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (viewHolder !is GroupAccessRequestRowViewHolder) return

        // The first payload holds the view model shown and the last the newest. If they are not
        // Changes holding access-request view models, the holder is left untouched here.
        val changeData = payloads.firstOrNull() as? Change<*>
        val oldViewModel = changeData?.oldData as? GroupAccessRequestViewModel ?: return
        val newViewModel = (payloads.last() as? Change<*>)?.newData as? GroupAccessRequestViewModel ?: return

        val oldMember = oldViewModel.member
        val newMember = newViewModel.member

        // Background shape depends on where the row sits in its section; for example, if the row
        // above it is removed and it becomes first, only the background is redrawn.
        if (oldViewModel.isFirstInSection != newViewModel.isFirstInSection || oldViewModel.isLastInSection != newViewModel.isLastInSection) {
            viewHolder.updateBackGround(newViewModel)
        }
        // Each property is compared on its own so that, for example, a changed image alone does
        // not reset the name or functions views.
        if (oldMember.image != newMember.image) {
            viewHolder.updateImage(newMember.image)
        }
        if (oldMember.firstName != newMember.firstName || oldMember.lastName != newMember.lastName) {
            viewHolder.updateName(newMember.firstName, newMember.lastName)
        }
        if (oldMember.functions != newMember.functions) {
            viewHolder.updateFunctions(newMember.functions)
        }
    }

    // Reads the lateinit dataSource, so calling this before dataSource is assigned throws
    // UninitializedPropertyAccessException.
    private fun isLoading(): Boolean {
        return dataSource.isLoading
    }

    private fun updateRecylerViewAndEmptyStateView() {
        val newViewModels = dataSource.groupAccessRequestViewModels()
        // toList() takes a snapshot so the old side of the diff stays fixed even after updateData
        // clears and refills the backing list.
        val diffCallback = DiffCallback(
            oldItems = this.groupAccessRequestsViewModels.toList(),
            newItems = newViewModels,
        )
        binding.groupAccessRequestsRecyclerView.notifyDataSetChanged(
            diffCallback,
            updateData = {
                groupAccessRequestsViewModels.clear()
                groupAccessRequestsViewModels.addAll(newViewModels)
            }
        )
        // The empty state follows the new rows, so an empty result shows the placeholder and any
        // row at all hides it.
        binding.groupAccessRequestsEmptyStateContainer.visibility = if (newViewModels.isEmpty()) View.VISIBLE else View.GONE
    }

    // Suspends until the confirmation dialog returns the user's choice for this member.
    override suspend fun confirmDenyAccess(firstName: String, lastName: String): Boolean {
        return Dialogs.showConfirmDenyGroupMemberDialog(this, firstName, lastName)
    }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun navigateToNotificationSettingsPage() {
        startActivity(
            NotificationSettingsViewImpl::class,
            transitionType = TransitionType.PUSH
        )
    }

    /** I BetterRecyclerView.DataSource **/

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return groupAccessRequestsViewModels.size
    }

    /** I BaseActivity **/

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    /** I DonkeyBaseActivity **/

    override fun onCreate() {
        // The binding must be inflated and set as content first, since every later step reaches
        // views through it.
        super.onCreate()

        binding = ActivityGroupAccessRequestsBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }

        initialiseToolbar(
            navigationIcon = R.drawable.img_logo,
            title = getString(R.string.app_name_full_length)
        )

        // Sets the system navigation bar to a fixed resource colour.
        navigationBarColor = color(2131100014)

        binding.groupAccessRequestsSwipeToRefreshLayout.setOnRefreshListener {
            delegate.onRefresh()
        }

        binding.groupAccessRequestsRecyclerView.apply {
            showElevationWhenScrollViewIsBelowToolbar = true
            // Inside apply these assign the recycler view's own dataSource and delegate, not the
            // activity's lateinit properties of the same names.
            dataSource = this@GroupAccessRequestsActivity
            delegate = this@GroupAccessRequestsActivity
        }

        // The first render is not animated and runs only after the recycler view has its data
        // source, so rows can be bound right away.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_bar_menu, menu)
        // The menu is inflated first, then super supplies the return value that decides whether it
        // is shown.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.settings -> {
                delegate.onSettingsButtonClicked()
                true
            }
            // The toolbar home icon goes to the same delegate callback as the back button.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /** I BetterRecyclerView.Delegate **/

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        val viewModel = groupAccessRequestsViewModels.getOrNull(index = position) ?: return
        // Taps on group-name header rows are ignored; only member rows reach the delegate.
        if (viewModel !is GroupAccessRequestViewModel) return
        delegate.onMemberClicked(viewModel.member)
    }

    /** I GroupAccessRequestsView **/

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // The recycler view is excluded from the transition because its row changes are
            // animated by the diff instead; the refresh indicator and empty state still animate.
            beginDelayedTransition(
                transition = ParallelAutoTransition().excludeTarget(
                    binding.groupAccessRequestsRecyclerView,
                    true
                )
            )
        }
        binding.groupAccessRequestsSwipeToRefreshLayout.update(isLoading())
        updateRecylerViewAndEmptyStateView()
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int,
    ): BetterViewHolder {
        // View types are layout resource ids, so the type chosen in viewTypeForRow maps straight
        // to a holder class; any type other than the header layout gets a member-row holder.
        return when(viewType) {
            R.layout.group_name_row -> GroupNameRowViewHolder(itemView)
            else -> GroupAccessRequestRowViewHolder(itemView)
        }
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int
    ): Int {
        // A missing position falls into the else branch and is typed as a member row.
        return when(groupAccessRequestsViewModels.getOrNull(position)) {
            is GroupNameViewModel -> R.layout.group_name_row
            else -> R.layout.group_access_request_row
        }
    }

    override fun prepareViewHolderForReuse(
        view: BetterRecyclerView,
        holder: BetterViewHolder
    ) {
        super.prepareViewHolderForReuse(view, holder)
    }

    companion object {
        @JvmStatic
        fun onDenyAccessButtonClicked(activity: GroupAccessRequestsActivity, viewModel: GroupAccessRequestsViewModel) {
            // The cast fails unless the caller passes a GroupAccessRequestViewModel.
            activity.delegate.onDenyButtonClicked(viewModel as GroupAccessRequestViewModel)
        }

        @JvmStatic
        fun onGrantAccessButtonClicked(activity: GroupAccessRequestsActivity, viewModel: GroupAccessRequestsViewModel) {
            activity.delegate.onGrantAccessButtonClicked(viewModel as GroupAccessRequestViewModel)
        }

        @JvmStatic
        fun onSwipeRefresh(activity: GroupAccessRequestsActivity) {
            activity.delegate.onRefresh()
        }
    }

    // Drives the row diff. Rows count as the same item when both are headers with equal groupId or
    // both are member rows with equal member id; mixed types never match.
    class DiffCallback(
        private val oldItems: List<GroupAccessRequestsViewModel>,
        private val newItems: List<GroupAccessRequestsViewModel>,
    ): BetterDiffCallback<GroupAccessRequestsViewModel>(oldItems, newItems) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition) ?: return false
            val newItem = newItems.getOrNull(newItemPosition) ?: return false

            return when {
                oldItem is GroupNameViewModel && newItem is GroupNameViewModel -> oldItem.groupId == newItem.groupId
                oldItem is GroupAccessRequestViewModel && newItem is GroupAccessRequestViewModel -> oldItem.member.id == newItem.member.id
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are compared with the view models' equals, so any differing field marks the
            // row as changed.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.getOrNull(oldItemPosition) ?: return null
            val newItem = newList.getOrNull(newItemPosition) ?: return null

            return when {
                // Only member rows get a payload. For example, member 7 whose image changed yields
                // Change(old, new), and the partial bind above then calls only updateImage. Header
                // rows return null and get no partial update.
                oldItem is GroupAccessRequestViewModel && newItem is GroupAccessRequestViewModel -> Change(oldData = oldItem, newData = newItem)
                else -> null
            }
        }
    }
}
