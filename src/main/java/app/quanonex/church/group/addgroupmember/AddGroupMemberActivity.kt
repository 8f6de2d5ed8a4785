/*
 * Lets the user pick approved users to add to a group, reading all screen state from dataSource
 * and passing every user action to delegate. updateUI re-reads that state and refreshes, in this
 * order, the search menu item, the strip of chosen members, the info text, the approved-users list
 * and the finish button. Chosen members are mirrored in a local list that feeds the group members
 * recycler view through its DataSource and Delegate callbacks, and a diff keeps that list in step.
 * The promote page is launched for a result, and whatever it returns is handed to
 * delegate.onPromotionSkipped.
 */
package app.quanonex.church.group.addgroupmember

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.transition.AutoTransition
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.hideKeyboard
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.navigationIcon
import app.quanonex.church.common.ui.transition.reversed
import app.quanonex.church.databinding.ActivityAddGroupMemberBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.promote.PromoteActivity
import app.quanonex.church.promote.PromoteParameters
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel

class AddGroupMemberActivity :
    DonkeyBaseActivity(),
    AddGroupMemberView,
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Assigned in onCreate, so it must be set before any updateUI call touches a view.
     */
    private lateinit var binding: ActivityAddGroupMemberBinding

    override lateinit var dataSource: AddGroupMemberView.DataSource

    override lateinit var delegate: AddGroupMemberView.Delegate

    /**
     * Null until onCreateOptionsMenu runs, so updateUI calls made before then skip the search
     * item.
     */
    private var searchMenuItem: MenuItem? = null

    // Group members currently shown in the group members recycler view
    private val groupMembers: MutableList<MinimalUser> = mutableListOf()

    /**
     * Registered as a property initializer so registration happens before the activity starts.
     * Every result, including a cancel or a missing intent, reaches onPromotionSkipped.
     */
    private val promoteActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        var parameters: PromoteParameters? = null
        // The extra holds PromoteParameters as JSON; a missing extra leaves parameters null.
        result.data?.getStringExtra("promoteParameters")?.let {
            try {
                parameters =
                    moshi.adapter(PromoteParameters::class.java).fromJson(it)
            } catch (e: Exception) {
                // Malformed JSON is only logged, and the delegate still gets called, with null.
                e.printStackTrace()
            }
        }
        delegate.onPromotionSkipped(parameters)
    }

    /**
     * Computed again on each access rather than cached, so every getter below reflects the
     * dataSource's current state.
     */
    private val approvedUserListViewModels: List<ApprovedUserListViewModel>
        get() = dataSource.approvedUserListViewModels()

    private val canFinish: Boolean
        get() = dataSource.canFinish()

    private val canSearch: Boolean
        get() = dataSource.canSearch()

    /**
     * Only ApprovedUserViewModel entries count. A list holding only other kinds of entries still
     * yields false.
     */
    private val hasApprovedUsers: Boolean
        get() = approvedUserListViewModels.filterIsInstance<ApprovedUserViewModel>().isNotEmpty()

    private val transitionType: TransitionType
        get() = dataSource.transitionType()

    private val isCreatingGroupOrAddingGroupMembers: Boolean
        get() = dataSource.isCreatingGroupOrAddingGroupMembers()

    private val isLoading: Boolean
        get() = dataSource.isLoading()

    /*
     * Lifecycle
     */

    override fun onCreate() {
        super.onCreate()
        binding = ActivityAddGroupMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(
            transitionType.navigationIcon(),
            getString(R.string.create_group_activity_title)
        )
        // Forces a black navigation bar for this screen.
        navigationBarColor = color(R.color.black)

        with(binding) {
            searchView.onTextChangedListener = AddGroupMemberHandler(this@AddGroupMemberActivity, 0)
            searchView.determineAnimationCenter(this@AddGroupMemberActivity, R.id.searchItem)

            groupMembersRecyclerView.dataSource = this@AddGroupMemberActivity
            groupMembersRecyclerView.delegate = this@AddGroupMemberActivity
            // Runs after every layout pass of the strip. It animates the change and scrolls to the
            // last member, so a newly added member comes into view; with no members, lastIndex is
            // -1.
            groupMembersRecyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                groupMembersRecyclerView.beginDelayedTransition(AutoTransition())
                groupMembersRecyclerView.scrollToPosition(groupMembers.lastIndex)
            }

            approvedUsersRecyclerView.addAlternativeToolbars(
                searchView,
                groupMembersContainer
            )
            // Elevation is shown only once the list scrolls beneath the toolbar.
            approvedUsersRecyclerView.showElevationWhenScrollViewIsBelowToolbar = true

            approvedUsersRecyclerView.onUserClickListener = AddGroupMemberHandler(this@AddGroupMemberActivity, 1)

            finishButton.setOnClickListener(AddGroupMemberClickListener(this@AddGroupMemberActivity, 2))
        }

        // First render without animation. The menu isn't inflated yet, so the search item is
        // handled in onCreateOptionsMenu.
        updateUI(animated = false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_group, menu)
        searchMenuItem = menu.findItem(R.id.searchItem)
        // Rerun so the newly found search item gets its enabled state from canSearch.
        updateUI(animated = false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> delegate.onBackButtonClicked()
            R.id.searchItem -> binding.searchView.show()
        }
        // Always falls through to super, even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        // Back while the search view is open only closes the search; a second back reaches the
        // delegate.
        if (binding.searchView.isVisible) {
            binding.searchView.hide()
        } else {
            delegate.onBackButtonClicked()
        }
    }

    /*
     * View
     */

    override val parameters: AddGroupMemberParameters?
        get() {
            // Returns null when the activity has no intent.
            val intent = intent ?: return null
            var parameters: AddGroupMemberParameters? = null
            intent.extras?.getString("parameters")?.let {
                try {
                    parameters = moshi.adapter(AddGroupMemberParameters::class.java).fromJson(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The extra is removed after the first read, so later reads return null and the same
            // parameters aren't applied twice.
            intent.removeExtra("parameters")
            return parameters
        }

    override fun navigateBack() {
        // Closes with the reverse of the transition used to open this screen.
        finish(transitionType.reversed())
    }

    override fun navigateToPromotePage(parameters: PromoteParameters) {
        // Dismissed first so the keyboard isn't left open over the promote page.
        hideKeyboard()

        val intent = Intent(this, PromoteActivity::class.java)

        promoteActivityLauncher.launch(
            intent.putParameters(
                moshi.adapter(PromoteParameters::class.java).toJson(parameters)
            )
        )
        // Applied right after launch so the promote page opens with a modal push animation.
        overridePendingTransition(TransitionType.MODAL_PUSH)
    }

    override fun updateUI(animated: Boolean) {
        if (animated) {
            val transition = ParallelAutoTransition()
            // The member strip, the approved-list rows, the finish button and the spinner are left
            // out of this layout transition; only the remaining views animate.
            transition.excludeTarget(binding.groupMembersRecyclerView, true)
            transition.excludeChildren(binding.approvedUsersRecyclerView, true)
            transition.excludeTarget(binding.finishButton, true)
            transition.excludeTarget(binding.activityIndicator, true)
            beginDelayedTransition(transition)
        }

        searchMenuItem?.isEnabled = canSearch
        updateGroupMembersRecyclerView()
        updateInfoTextView()
        updateApprovedUsersRecyclerView()
        updateFinishButton()
    }

    private fun updateInfoTextView() {
        // All-added wins first. For example, with loading done and every approved user added, the
        // all-invited message shows even though no approved users remain. The no-users message
        // needs loading to be finished; otherwise the text is empty.
        binding.infoTextView.text = when {
            dataSource.hasAddedAllApprovedUsers() -> getString(R.string.add_person_all_approved_users_have_been_invited_message)
            !isLoading && !hasApprovedUsers -> getString(R.string.add_person_no_approved_users_found_message)
            else -> ""
        }

        // Hidden throughout loading, whatever the text.
        binding.infoTextView.isVisible = !isLoading
    }

    private fun updateGroupMembersRecyclerView() {
        // This local shadows the field; this.groupMembers is the mirror that the recycler view
        // reads.
        val groupMembers = dataSource.groupMembers()

        // An empty list skips diffing and simply clears the mirror and resets the view.
        if (groupMembers.isEmpty()) {
            this.groupMembers.clear()
            binding.groupMembersRecyclerView.reset()
        } else {
            binding.groupMembersRecyclerView.notifyDataSetChanged(
                DiffCallback(
                    this.groupMembers.toList(), // Create copy
                    groupMembers
                )
            ) {
                this.groupMembers.clear()
                this.groupMembers.addAll(groupMembers)
            }
        }

        // The strip is hidden entirely when no members are chosen.
        binding.groupMembersContainer.isVisible = groupMembers.isNotEmpty()
    }

    private fun updateFinishButton() {
        // Disabled while a create or add request is running, even if canFinish is true, so
        // finishing can't be triggered again.
        binding.finishButton.isEnabled = canFinish && !isCreatingGroupOrAddingGroupMembers
        binding.activityIndicator.isVisible = isCreatingGroupOrAddingGroupMembers
    }

    private fun updateApprovedUsersRecyclerView() {
        // The spinner shows only while loading and before any approved user exists; once users
        // exist, later loads show no spinner.
        binding.approvedUsersActivityIndicator.isVisible = isLoading && !hasApprovedUsers
        binding.approvedUsersRecyclerView.notifyDataChanged(
            dataSource.approvedUserListViewModels(),
            dataSource.usersFilter()
        )
    }

    /*
     * BetterRecyclerView.DataSource
     */

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        // Counts the mirror rather than the dataSource, so the count matches what the diff last
        // applied.
        return groupMembers.size
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return GroupMemberRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // One row layout serves every position.
        return R.layout.item_group_member
    }

    /*
     * Better RecyclerView.Delegate
     */

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // getOrNull ignores positions outside the mirror instead of throwing.
        groupMembers.getOrNull(position)?.let { groupMember ->
            (viewHolder as? GroupMemberRowViewHolder)?.updateWith(groupMember)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Forwards to the Delegate interface's default implementation for payload-based updates.
        super<BetterRecyclerView.Delegate>.prepareViewHolderForDisplay(
            recyclerView,
            viewHolder,
            position,
            payloads
        )
    }

    override fun prepareViewHolderForReuse(
        view: BetterRecyclerView,
        viewHolder: BetterViewHolder
    ) {
        super<BetterRecyclerView.Delegate>.prepareViewHolderForReuse(view, viewHolder)
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // Tapping a chosen member asks the delegate to remove that member.
        val groupMember = groupMembers.getOrNull(position) ?: return
        delegate.onDeleteGroupMemberSelected(groupMember)
    }

    /*
     * Listener helpers
     */

    companion object {
        /**
         * Exposed as static methods so they can be called from Java.
         */
        @JvmStatic
        fun onSearchQueryChanged(activity: AddGroupMemberActivity, query: String) =
            activity.delegate.onSearchQueryChanged(query)

        @JvmStatic
        fun onUserClicked(activity: AddGroupMemberActivity, viewModel: ApprovedUserViewModel) =
            activity.delegate.onUserSelected(viewModel.user)

        @JvmStatic
        fun onFinishButtonClicked(activity: AddGroupMemberActivity, view: View) =
            activity.delegate.onFinishButtonClicked()
    }

    /*
     * Classes
     */

    class DiffCallback(
        oldList: List<MinimalUser>,
        newList: List<MinimalUser>
    ) : BetterDiffCallback<MinimalUser>(oldList, newList) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by id. If both positions are out of range, both sides are null and
            // count as the same item.
            return oldList.getOrNull(oldItemPosition)?.id == newList.getOrNull(newItemPosition)?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses equals, so a member with the same id but changed fields is treated as an
            // update, not a move.
            return oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition)
        }
    }
}
