/*
 * Shows approved users as a list of section headers and user rows, acting as its own data source
 * and delegate. notifyDataChanged stores the search filter, then diffs a snapshot of the current
 * rows against the new ones. Section rows are matched by title and user rows by user id. A full
 * bind draws a whole row, while a partial bind with a Change payload redraws only the fields that
 * differ. Taps on user rows reach onUserClickListener. Long-click handlers are set only on rows of
 * users other than the signed-in user and are cleared when a holder is reused.
 */
package app.quanonex.church.user.approvedusers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.model.Change
import app.quanonex.church.model.SearchQueryFilter
import app.quanonex.church.user.UserRowViewHolder
import app.quanonex.church.user.UserSectionViewHolder
import app.ui.dispatch.UiCallbackDispatcher

class ApprovedUserRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BetterRecyclerView(context, attrs, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Called with the row's view model when a user row is selected; section rows and out-of-range
     * positions never call it.
     */
    var onUserClickListener: ((ApprovedUserViewModel) -> Unit)? = null
    /**
     * Invoked by invokeLongClickForUser and invokeLongClickForSection, and does nothing while it
     * is null.
     */
    var onUserLongClickListener: ((ApprovedUserViewModel) -> Unit)? = null

    /**
     * Rows in display order, mixing section and user view models; only updateApprovedUsers changes
     * it, replacing all contents at once.
     */
    private val approvedUserListViewModels = mutableListOf<ApprovedUserListViewModel>()
    /**
     * Last filter given to notifyDataChanged; while null, binds skip name and function
     * highlighting.
     */
    private var usersFilter: SearchQueryFilter? = null

    init {
        // With no item animator, diff updates are applied without change animations.
        itemAnimator = null
        dataSource = this
        delegate = this
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A position outside the list binds nothing instead of throwing.
        val viewModel = approvedUserListViewModels.getOrNull(position) ?: return

        // A holder and view model of different kinds match neither branch, and the holder is left
        // as it was.
        when {
            viewHolder is UserSectionViewHolder && viewModel is ApprovedUserSectionViewModel -> {
                viewHolder.updateWith(viewModel.title)
            }
            viewHolder is UserRowViewHolder && viewModel is ApprovedUserViewModel -> {
                val user = viewModel.user
                viewHolder.updateWith(viewModel)

                // The signed-in user's row gets no long-click handler; prepareViewHolderForReuse
                // clears it, so a recycled holder keeps none from an earlier row.
                if (!viewModel.isSignedInUser) {
                    viewHolder.setOnLongClickListener(UiCallbackDispatcher(21, this, viewModel)::invoke)
                }

                usersFilter?.also { filter ->
                    viewHolder.highlightName(user, filter.queriesForFirstName(user), filter.queriesForLastName(user))
                    viewHolder.highlightFunctions(user, filter.queriesForFunctions(user))
                }
            }
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Section holders are never partially bound.
        if (viewHolder !is UserRowViewHolder) return

        // Only the newest payload is read, and a payload that is not a Change of two user view
        // models leaves the row untouched.
        val change = payloads.lastOrNull() as? Change<*> ?: return
        val oldViewModel = change.oldData as? ApprovedUserViewModel ?: return
        val newViewModel = change.newData as? ApprovedUserViewModel ?: return

        // Each field is compared on its own so only changed parts redraw; for example, isChecked
        // going from false to true calls only updateIsChecked.
        if (oldViewModel.user != newViewModel.user) {
            viewHolder.updateWith(newViewModel)
        }
        if (oldViewModel.isLastInSection != newViewModel.isLastInSection) {
            // Every row except the last in its section shows a divider.
            viewHolder.hasDivider = !newViewModel.isLastInSection
        }
        if (oldViewModel.isChecked != newViewModel.isChecked) {
            viewHolder.updateIsChecked(newViewModel.isChecked)
        }
        if (oldViewModel.isGroupAdmin != newViewModel.isGroupAdmin) {
            viewHolder.updateIsGroupAdmin(newViewModel.isGroupAdmin)
        }
        // A changed searchQuery only triggers the refresh; the highlights themselves come from the
        // stored usersFilter.
        if (oldViewModel.searchQuery != newViewModel.searchQuery) {
            val user = newViewModel.user

            usersFilter?.also { filter ->
                viewHolder.highlightName(user, filter.queriesForFirstName(user), filter.queriesForLastName(user))
                viewHolder.highlightFunctions(user, filter.queriesForFunctions(user))
            }
        }
        // Set again on every partial bind, even when no field changed.
        if (!newViewModel.isSignedInUser) {
            viewHolder.setOnLongClickListener(UiCallbackDispatcher(22, this, newViewModel)::invoke)
        }
    }

    /**
     * The filter is stored before diffing so that binds during the update highlight with the new
     * filter.
     */
    fun notifyDataChanged(newViewModels: List<ApprovedUserListViewModel>, usersFilter: SearchQueryFilter?) {
        this.usersFilter = usersFilter
        // Copied so the diff's old side stays fixed even if the backing list is later replaced.
        val oldViewModels = approvedUserListViewModels.toList()
        val diffCallback = DiffCallback(oldViewModels, newViewModels)
        val updateApprovedUsers = PaymentMethodsDispatchFunction(this, newViewModels, 7)
        notifyDataSetChanged(diffCallback) {
            updateApprovedUsers.invoke()
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return approvedUserListViewModels.size
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        (approvedUserListViewModels.getOrNull(position) as? ApprovedUserViewModel)?.also {
            onUserClickListener?.invoke(it)
        }
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Anything that is not a section, including null for a position out of range, gets the
        // user row layout.
        return when (approvedUserListViewModels.getOrNull(position)) {
            is ApprovedUserSectionViewModel -> R.layout.item_user_section
            else -> R.layout.item_user
        }
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        // The layout id doubles as the view type, so it picks the matching holder.
        return when (viewType) {
            R.layout.item_user_section -> UserSectionViewHolder(itemView)
            else -> UserRowViewHolder(itemView)
        }
    }

    override fun prepareViewHolderForReuse(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder) {
        viewHolder.setOnLongClickListener(null)
    }

    /**
     * Items of different kinds never count as the same item, so a section turning into a user row
     * is a removal plus an insertion.
     */
    class DiffCallback(
        oldList: List<ApprovedUserListViewModel>,
        newList: List<ApprovedUserListViewModel>
    ) : BetterDiffCallback<ApprovedUserListViewModel>(oldList, newList) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)

            return when {
                oldItem is ApprovedUserSectionViewModel && newItem is ApprovedUserSectionViewModel ->
                    oldItem.title == newItem.title
                oldItem is ApprovedUserViewModel && newItem is ApprovedUserViewModel ->
                    oldItem.user.id == newItem.user.id
                else ->
                    false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            // Data-class equality compares every field; for example, a searchQuery going from ""
            // to "an" makes the contents differ.
            return oldItem == newItem
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.getOrNull(oldItemPosition) ?: return null
            val newItem = newList.getOrNull(newItemPosition) ?: return null

            // Only user rows get a payload; a section row whose contents change gets null.
            return when {
                oldItem is ApprovedUserViewModel && newItem is ApprovedUserViewModel ->
                    Change(oldItem, newItem)
                else -> null
            }
        }
    }

    companion object {

        /**
         * Replaces the rows of [recyclerView] with [newViewModels].
         */
        @JvmStatic
        fun updateApprovedUsers(recyclerView: ApprovedUserRecyclerView, newViewModels: List<ApprovedUserListViewModel>) {
            // Clearing and refilling the same instance keeps the list the delegate methods read.
            recyclerView.approvedUserListViewModels.apply {
                clear()
                addAll(newViewModels)
            }
        }

        /**
         * Forwards the row's view model to onUserLongClickListener.
         */
        @JvmStatic
        fun invokeLongClickForUser(recyclerView: ApprovedUserRecyclerView, viewModel: ApprovedUserViewModel, view: View) {
            recyclerView.onUserLongClickListener?.invoke(viewModel)
        }

        /**
         * The long click set on a partial bind, where the row's view model arrives as a list item.
         */
        @JvmStatic
        fun invokeLongClickForSection(recyclerView: ApprovedUserRecyclerView, viewModel: ApprovedUserListViewModel, view: View) {
            (viewModel as? ApprovedUserViewModel)?.let { recyclerView.onUserLongClickListener?.invoke(it) }
        }
    }
}
