/*
 * A full-size overlay with a title, a dismiss area behind the list, and a BetterRecyclerView of
 * groups, for which this view is both data source and delegate, so every row comes from groups.
 * show measures the list container, puts it below or above the tapped point, sets the pivot at
 * that point, and grows and fades the container in. hide runs the same alpha and scale animation
 * backwards. Choosing a row hands its group to the callback set through setOnGroupSelected and
 * then hides the list.
 */
package app.quanonex.church.common.ui.donkey.selectgroup

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.animation.addOnAnimationStartListener
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.SelectGroupListViewBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.Position
import app.ui.listeners2.ViewClickListener

/**
 * A list of groups shown over the screen, next to the place the user tapped, to choose the group a
 * post or event is placed in. Tapping beside the list hides it.
 */
class SelectGroupListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    interface Delegate

    var delegate: Delegate? = null

    private val binding = SelectGroupListViewBinding.inflate(layoutInflater, this, true)

    /**
     * Null until setOnGroupSelected is called; until then choosing a row only hides the list.
     */
    private var onGroupSelected: ((Group) -> Unit)? = null

    var groups: List<Group> = emptyList()
        set(value) {
            field = value
            // Reloads every row; while the recycler has no adapter, the safe call skips the
            // reload.
            binding.selectGroupRecyclerview.adapter?.notifyDataSetChanged()
        }

    init {
        // Invisible rather than gone, so the view keeps its size for placing the list.
        isInvisible = true
        binding.selectGroupTitleTextView.setText(R.string.select_a_group)
        binding.selectGroupDismissView.setOnClickListener(ViewClickListener(this, 7))
        binding.selectGroupRecyclerview.dataSource = this
        binding.selectGroupRecyclerview.delegate = this
    }

    fun setOnGroupSelected(listener: (Group) -> Unit) {
        onGroupSelected = listener
    }

    /**
     * Shows the list just below [position], or above it when there is no room below.
     */
    fun show(anchorView: View, position: Position) {
        // Already shown: returns, so a second tap neither moves the list nor restarts the
        // animation.
        if (isVisible) return
        val container = binding.selectGroupListContainer
        // AT_MOST with this view's size, so measuredHeight is the list's own height, capped at the
        // overlay's height.
        container.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST),
        )
        val listHeight = container.measuredHeight
        val below = position.y + dp(8f)
        // Example with height 1000, listHeight 400 and dp(8f) returning 24: a tap at y 300 gives
        // 324 + 400 ≤ 1000, so the list goes below at 324. A tap at y 700 gives 724 + 400 > 1000,
        // so the list goes above at 700 - 24 - 400 = 276. The result is never less than 0.
        container.y = if (below + listHeight <= height) below else (position.y - dp(8f) - listHeight).coerceAtLeast(0f)
        // The tap's x relative to the container, clamped to its measured width, so the list grows
        // out of the tapped point horizontally.
        container.pivotX = (position.x - container.x).coerceIn(0f, container.measuredWidth.toFloat())
        // Placed below, the list grows down from its top edge. Placed above, container.y is less
        // than position.y, so it grows up from its bottom edge.
        container.pivotY = if (container.y >= position.y) 0f else listHeight.toFloat()

        // Alpha, scale X and scale Y all go from 0 to 1 together.
        animator(container, from = 0f, to = 1f)
            .addOnAnimationStartListener(SelectGroupAnimatorCallback(this, 0))
            .start()
    }

    fun hide() {
        if (!isVisible) return
        animator(binding.selectGroupListContainer, from = 1f, to = 0f)
            .addOnAnimationEndListener(SelectGroupAnimatorCallback(this, 1))
            .start()
    }

    /**
     * One ObjectAnimator drives all three properties with the same values for ANIMATION_DURATION
     * ms.
     */
    private fun animator(view: View, from: Float, to: Float): Animator =
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.ALPHA, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to),
        ).setDuration(ANIMATION_DURATION)

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int = groups.size

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int = R.layout.row_select_group

    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder =
        SelectGroupRowViewHolder(itemView)

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, rowForPosition: Int) {
        // getOrNull skips the bind for a position that is no longer in groups, for example after
        // groups was replaced.
        val group = groups.getOrNull(rowForPosition) ?: return
        (viewHolder as? SelectGroupRowViewHolder)?.updateWith(group)
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val group = groups.getOrNull(position) ?: return
        // The callback runs before hide, so it still sees the list as shown.
        onGroupSelected?.invoke(group)
        hide()
    }

    companion object {
        private const val ANIMATION_DURATION = 200L

        @JvmStatic
        fun onAnimationStarted(view: SelectGroupListView, animator: Animator) {
            view.isVisible = true
        }

        @JvmStatic
        fun onAnimationEnded(view: SelectGroupListView, animator: Animator) {
            view.isInvisible = true
        }

        /** A tap beside the list hides it. */
        @JvmStatic
        fun onViewClicked(view: SelectGroupListView, clickedView: View) {
            view.hide()
        }
    }
}
