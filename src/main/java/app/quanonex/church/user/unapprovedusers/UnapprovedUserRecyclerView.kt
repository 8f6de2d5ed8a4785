/*
 * Shows the unapproved-user list as a recycler view that is its own data source and delegate,
 * reading every row from one list of header and user view models. notifyDataChanged stores the
 * search filter, diffs a snapshot of the current rows against the new ones, and hands
 * notifyDataSetChanged a completion built with the new rows. Full binds set each row's deny and
 * approve handlers and its name highlighting. Partial binds use Change payloads to redo only what
 * differs. Taps on user rows go to onUserClicked, and taps on header rows do nothing.
 */
package app.quanonex.church.user.unapprovedusers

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
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.UserRowViewHolder

class UnapprovedUserRecyclerView @Suppress("unused") @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BetterRecyclerView(context, attrs, defStyleAttr),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {
    /**
     * Rows in display order; every position in the data source and delegate methods indexes this
     * list. The companion's updateUnapprovedUsers clears and refills it in place.
     */
    private val unapprovedUserListViewModels = arrayListOf<UnapprovedUserListViewModel>()
    /**
     * Kept from the last notifyDataChanged; highlighting runs only when it is non-null and its
     * query is non-empty.
     */
    private var usersFilter: SearchQueryFilter? = null

    var onUserClicked: ((MinimalUser) -> kotlin.Unit)? = null
    var onDenyUserClicked: ((MinimalUser) -> kotlin.Unit)? = null
    var onApproveUserClicked: ((MinimalUser) -> kotlin.Unit)? = null

    init {
        this.dataSource = this
        this.delegate = this
    }

    /**
     * An out-of-range position yields null and falls through to the user-row layout.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return when (unapprovedUserListViewModels.getOrNull(position)) {
            is UnapprovedUserSectionViewModel -> R.layout.row_unapproved_user_header
            else -> R.layout.row_unapproved_user
        }
    }

    /**
     * The view type is the layout id, so any id other than the header's gets a user-row holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            R.layout.row_unapproved_user_header -> UnapprovedUserSectionViewHolder(itemView)
            else -> UnapprovedUserRowViewHolder(itemView)
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return unapprovedUserListViewModels.size
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // A missing position, or a model whose type does not match the holder, leaves the holder
        // unchanged.
        val model = unapprovedUserListViewModels.getOrNull(position) ?: return
        when (viewHolder) {
            is UnapprovedUserSectionViewHolder -> if (model is UnapprovedUserSectionViewModel) viewHolder.updateWith(model)
            is UnapprovedUserRowViewHolder -> if (model is UnapprovedUserViewModel) {
                val u = model.user

                // These are set on every bind so a recycled holder's buttons act on the user now
                // at this position, not on a former one.
                viewHolder.onDenyUserClicked = UnapprovedUserRecyclerViewSupplier(this, u, 0)
                viewHolder.onApproveUserClicked = UnapprovedUserRecyclerViewSupplier(this, u, 1)

                viewHolder.updateWith(model)

                val filter = usersFilter
                if (filter != null && filter.query.isNotEmpty()) {
                    viewHolder.highlightName(model.user, filter.queriesForFirstName(model.user), filter.queriesForLastName(model.user))
                }
            }
        }
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
        // The first payload holds the model shown and the last the newest. Anything other than a
        // user-row Change returns early, and header rows included.
        val change = payloads.firstOrNull() as? Change<*>
        val oldModel = change?.oldData as? UnapprovedUserViewModel ?: return
        val newModel = (payloads.last() as? Change<*>)?.newData as? UnapprovedUserViewModel ?: return
        when (viewHolder) {
            is UnapprovedUserRowViewHolder -> {
                // Example: if old and new models share the same user and first/last flags but
                // differ in searchQuery, updateWith is skipped and only the highlighting below can
                // run.
                if (oldModel.user != newModel.user || oldModel.isFirstInSection != newModel.isFirstInSection || oldModel.isLastInSection != newModel.isLastInSection) {
                    viewHolder.updateWith(newModel)
                }
            }
        }
        // Highlighting applies only to holders that are UserRowViewHolder instances, and only when
        // the search query changed between the two models.
        when (viewHolder) {
            is UserRowViewHolder -> {
                if (oldModel.searchQuery != newModel.searchQuery) {
                    val filter = usersFilter
                    if (filter != null && filter.query.isNotEmpty()) {
                        viewHolder.highlightName(newModel.user, filter.queriesForFirstName(newModel.user), filter.queriesForLastName(newModel.user))
                    }
                }
            }
        }
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Header rows and out-of-range positions are ignored.
        val model = unapprovedUserListViewModels.getOrNull(position) ?: return
        if (model is UnapprovedUserViewModel) {
            onUserClicked?.invoke(model.user)
        }
    }

    fun notifyDataChanged(newViewModels: List<UnapprovedUserListViewModel>, usersFilter: SearchQueryFilter?) {
        this.usersFilter = usersFilter
        // toList copies the rows, so the diff's old list stays fixed while the backing list is
        // replaced.
        val oldViewModels = unapprovedUserListViewModels.toList()
        val callback = DiffCallback(oldViewModels, newViewModels)
        val updateUnapprovedUsers = PaymentMethodsDispatchFunction(this, newViewModels, 9)
        // The backing list is not touched before the diff; the new rows reach it only through the
        // completion passed to notifyDataSetChanged.
        notifyDataSetChanged(callback) { updateUnapprovedUsers.invoke() }
    }

    /**
     * Headers always match headers, user rows match by user id, and a header never matches a user
     * row. Example: a user whose id stays the same but whose name changes counts as the same item
     * with different contents, which is the case getChangePayload answers with a Change.
     */
    class DiffCallback(oldList: List<UnapprovedUserListViewModel>, newList: List<UnapprovedUserListViewModel>) : BetterDiffCallback<UnapprovedUserListViewModel>(oldList, newList) {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldRow = oldList.getOrNull(oldItemPosition)
            val newRow = newList.getOrNull(newItemPosition)

            // Header
            if (oldRow is UnapprovedUserSectionViewModel && newRow is UnapprovedUserSectionViewModel) {
                // Section header's content can never change
                return true
            }

            // User
            if (oldRow is UnapprovedUserViewModel && newRow is UnapprovedUserViewModel) {
                // Compare the whole view model
                return oldRow == newRow
            }

            return false
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldRow = oldList.getOrNull(oldItemPosition)
            val newRow = newList.getOrNull(newItemPosition)

            // Header
            if (oldRow is UnapprovedUserSectionViewModel && newRow is UnapprovedUserSectionViewModel) {
                // Section headers never reorder
                return true
            }

            // User
            if (oldRow is UnapprovedUserViewModel && newRow is UnapprovedUserViewModel) {
                // Compare user's id
                return oldRow.user.id == newRow.user.id
            }

            return false
        }

        /**
         * Only user-row pairs get a payload, and it carries both models so the partial bind can
         * compare them; headers and out-of-range positions get null.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldList.getOrNull(oldItemPosition) ?: return null
            val newItem = newList.getOrNull(newItemPosition) ?: return null

            return when {
                oldItem is UnapprovedUserViewModel && newItem is UnapprovedUserViewModel -> {
                    Change(oldItem, newItem)
                }

                else -> null
            }
        }
    }

    /**
     * Static entry points that forward to the view's deny and approve callbacks; a null callback
     * makes them do nothing.
     */
    companion object {
        @JvmStatic
        fun invokeDenyUserCallback(view: UnapprovedUserRecyclerView, user: MinimalUser) {
            view.onDenyUserClicked?.invoke(user)
        }

        @JvmStatic
        fun invokeApproveUserCallback(view: UnapprovedUserRecyclerView, user: MinimalUser) {
            view.onApproveUserClicked?.invoke(user)
        }

        /**
         * Replaces the rows of [view] with [newViewModels].
         */
        @JvmStatic
        fun updateUnapprovedUsers(view: UnapprovedUserRecyclerView, newViewModels: List<UnapprovedUserListViewModel>) {
            // Clearing and refilling keeps the same list object, so the data source methods go on
            // reading that same list.
            view.unapprovedUserListViewModels.clear()
            view.unapprovedUserListViewModels.addAll(newViewModels)
        }
    }
}
