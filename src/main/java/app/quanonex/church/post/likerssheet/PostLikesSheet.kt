/*
 * Bottom sheet dialog that lists the people who liked a post. It acts as both data source and
 * delegate for its own recycler view. notifyDataChanged diffs new likes against a snapshot of the
 * current list, matching items by userId and comparing contents by equality. The backing list is
 * replaced through the companion's updateLikes while the recycler view applies that diff. Tapping
 * a row turns its like into a MinimalUser and hands it to onUserClicked.
 */
package app.quanonex.church.post.likerssheet

import android.content.Context
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.PostLikesSheetBinding
import app.quanonex.church.post.PostLike
import app.quanonex.church.post.toMinimalUser
import app.quanonex.church.user.MinimalUser
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.quanonex.church.main.giving.paymentMethods.PaymentMethodsDispatchFunction

class PostLikesSheet(context: Context) :
    BottomSheetDialog(context),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate
{

    // region //////////////////////////////// PROPERTIES ////////////////////////////////

    var onUserClicked: ((MinimalUser) -> Unit)? = null

    private val binding = PostLikesSheetBinding.inflate(layoutInflater)
    // Backs every row. In this class it is changed only by updateLikes, which keeps the same list
    // instance.
    private val likes = mutableListOf<PostLike>()

    // endregion

    // region //////////////////////////////// INIT ////////////////////////////////

    init {
        setContentView(binding.root)
        // The collapsed sheet peeks at the card's minimum height, and it opens in that collapsed
        // state.
        behavior.peekHeight = binding.postLikesSheetCardView.minimumHeight
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Clips the card's children to the card's outline.
        binding.postLikesSheetCardView.clipToOutline = true
        binding.postLikesSheetRecyclerView.dataSource = this
        binding.postLikesSheetRecyclerView.delegate = this
    }

    // endregion

    // region //////////////////////////////// LISTENER OVERRIDES ////////////////////////////////

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return likes.count()
    }

    // Every row uses the same type, and the layout id serves as the view type.
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        return R.layout.row_post_like
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return PostLikeRowViewHolder(itemView)
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // getOrNull skips positions outside the list. A holder of any other class is left as it
        // is.
        likes.getOrNull(position)?.let {
            if (viewHolder is PostLikeRowViewHolder) {
                viewHolder.updateWith(it)
            }
        }
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A like whose toMinimalUser gives null produces no callback.
        likes.getOrNull(position)?.let { postLike ->
            postLike.toMinimalUser()?.let {
                onUserClicked?.invoke(it)
            }
        }
    }

    // endregion

    // region //////////////////////////////// SOURCE OVERRIDES ////////////////////////////////

    override fun show() {
        super.show()
        // These bar settings are applied each time the sheet is shown, after super.show().
        navigationBarColor = color(R.color.white)
        isAppearanceLightStatusBars = false
    }

    // endregion

    // region //////////////////////////////// PUBLIC METHODS ////////////////////////////////

    fun notifyDataChanged(newLikes: List<PostLike>) {
        // The list swap is only built here. It runs when the recycler view calls updateData.
        val updateLikes = PaymentMethodsDispatchFunction(this, newLikes, 5)
        // toList copies the current likes, so the diff compares against a snapshot and not the
        // list that updateData then clears and refills.
        binding.postLikesSheetRecyclerView.notifyDataSetChanged(
            callback = DiffUtilCallback(oldItems = likes.toList(), newItems = newLikes),
            updateData = { updateLikes.invoke() }
        )
    }

    // endregion

    // region //////////////////////////////// DIFF UTIL CALLBACK ////////////////////////////////

    class DiffUtilCallback(
        private var oldItems: List<PostLike>,
        private var newItems: List<PostLike>
    ) : BetterDiffCallback<PostLike>(oldItems, newItems) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents count as unchanged only when the two PostLike values are equal, so any
            // difference rebinds the row.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are the same item when their userId values match. Two null lookups also compare
            // equal.
            return oldItems.getOrNull(oldItemPosition)?.userId == newItems.getOrNull(newItemPosition)?.userId
        }
    }

    // endregion

    companion object {
        /**
         * Swaps in the new likes once the diff is done, handed in by
         * [PaymentMethodsDispatchFunction].
         */
        @JvmStatic
        fun updateLikes(sheet: PostLikesSheet, newLikes: List<PostLike>) {
            // Clearing and refilling keeps the same list object, which the data-source methods
            // read.
            sheet.likes.clear()
            sheet.likes.addAll(newLikes)
        }
    }
}
