/*
 * Provides a generic dropdown menu: a ConstraintLayout that holds a recycler view and is shown in
 * a PopupWindow below an anchor view. updateWith diffs a new PopupMenuItem list into viewModels,
 * and the data source methods read that list for the row count and for binding. popupWindow starts
 * null, so hide and a selection dismiss nothing until show has run. Choosing a row sends that
 * item's id to onViewModelSelected and then closes the popup; T is carried only as each item's id.
 */
package app.quanonex.church.common.ui.popupmenu

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.PopupMenuWithRecyclerViewBinding

class PopupMenuWithRecyclerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    private val binding =
        PopupMenuWithRecyclerViewBinding.inflate(layoutInflater, this, true)

    /**
     * Backing list for the rows; only updateWith changes it.
     */
    private val viewModels: MutableList<PopupMenuItem<T>> = mutableListOf()
    /**
     * Null until show runs. Each show replaces it with a new window, so hide or a selection
     * dismisses only the latest one.
     */
    private var popupWindow: PopupWindow? = null
    var onViewModelSelected: ((T) -> Unit)? = null

    /**
     * Sends the inner recycler view's row queries and selections to this view.
     */
    init {
        binding.recyclerView.apply {
            dataSource = this@PopupMenuWithRecyclerView
            delegate = this@PopupMenuWithRecyclerView
        }
    }

    fun hide() {
        popupWindow?.dismiss()
    }

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView,
                                             viewHolder: BetterViewHolder,
                                             position: Int) {
        val viewModel = viewModels.getOrNull(position) ?: return
        (viewHolder as? PopupMenuItemRowViewHolder)?.updateWith(viewModel.text)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView,
                               viewHolder: BetterViewHolder,
                               position: Int) {
        val viewModel = viewModels.getOrNull(position) ?: return
        // The callback runs before the dismissal, so the popup is still showing while it runs.
        onViewModelSelected?.invoke(viewModel.id)
        popupWindow?.dismiss()
    }

    fun show(anchor: View, width: Int? = null) {
        // Builds a focusable window (the last argument is true) that is width pixels wide when
        // width is given and otherwise wraps its content, with a 4dp elevation converted to
        // pixels.
        popupWindow = PopupWindow(
            this,
            width ?: WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        ).apply { elevation = this@PopupMenuWithRecyclerView.dp(4f) }
        popupWindow?.setBackgroundDrawable(drawable(R.drawable.shape_rect_rounded_corners_16dp))
        // Zero offsets place the popup directly below the anchor, aligned with its start edge.
        popupWindow?.showAsDropDown(anchor, 0, 0)
    }

    fun updateWith(newViewModels: List<PopupMenuItem<T>>) {
        // toList keeps a snapshot of the old items for the diff after the block clears and refills
        // viewModels.
        binding.recyclerView.notifyDataSetChanged(
            DiffCallback(viewModels.toList(), newViewModels)
        ) {
            // Replace the current items with the new ones
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
    }

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView,
                                       itemView: View,
                                       viewType: Int): BetterViewHolder {
        return PopupMenuItemRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // One layout id serves every row, so viewType is ignored when creating holders.
        return R.layout.row_popup_menu_item
    }

    /**
     * Pairs the value reported on selection with the styled label shown in the row; as a data
     * class, its equality compares both fields.
     */
    data class PopupMenuItem<T>(
        val id: T,
        val text: SpannableString
    )

    class DiffCallback<T>(
        private val oldItems: List<PopupMenuItem<T>>,
        private val newItems: List<PopupMenuItem<T>>
    ) : BetterDiffCallback<PopupMenuItem<T>>(oldItems, newItems) {

        /**
         * Identity uses full equality of id and text, so a label change makes a different item
         * rather than an updated one. For example, id 3 with text Edit becoming id 3 with text
         * Rename counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem == newItem
        }

        /**
         * Uses the same comparison as areItemsTheSame, so any pair judged the same item also has
         * equal contents.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            return oldItem == newItem
        }
    }
}
