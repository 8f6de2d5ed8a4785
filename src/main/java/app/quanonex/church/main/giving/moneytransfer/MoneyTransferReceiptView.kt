/*
 * Shows a receipt made of a title, a list of rows and an endlessly pulsing circle image. The view
 * serves as both data source and delegate for its BetterRecyclerView, and every row query reads
 * the viewModels list. updateWith replaces that list through a diff computed by DiffCallback. The
 * new items are copied in inside the notifyDataSetChanged block. The pulse animator is started in
 * init, cancelled on detach and started again on reattach.
 */
package app.quanonex.church.main.giving.moneytransfer

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.MoneyTransferReceiptViewBinding

class MoneyTransferReceiptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    // Binding
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private val binding =
        MoneyTransferReceiptViewBinding.inflate(layoutInflater, this, true)

    /**
     * Backing rows for the list. They are changed only inside updateWith's notify block, and every
     * data-source method indexes into this list.
     */
    private val viewModels: MutableList<ReceiptViewModel> = mutableListOf()

    /**
     * Kept so that attach and detach can cancel and restart the pulse; it is set once, in init.
     */
    private var heartPulseAnimator: ObjectAnimator? = null

    // Setup
    // ///////////////////////////////////////////////////////////////////////////////////////////
    init {
        // With no item animator, diff-driven changes appear at once instead of through the default
        // change animations.
        binding.moneyTransferReceiptRecyclerView.itemAnimator = null

        binding.moneyTransferReceiptRecyclerView.dataSource = this
        binding.moneyTransferReceiptRecyclerView.delegate = this

        // The pulse starts as soon as the view is built and repeats while the view is attached.
        animateHeartImage()
    }

    // Animate heart image
    // ///////////////////////////////////////////////////////////////////////////////////////////
    private fun animateHeartImage() {

        with(binding.moneyTransferReceiptOuterCircleImageView) {

            // A single target value means each axis animates from its current scale, normally 1.0,
            // down to 0.85.
            val maxHeartExpansion = 0.85f

            val pulseAnimation = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", maxHeartExpansion),
                PropertyValuesHolder.ofFloat("scaleY", maxHeartExpansion)
            ).apply {
                duration = 1500 // Pulse duration
                interpolator =
                    AccelerateDecelerateInterpolator()
                // INFINITE combined with REVERSE gives a 1.0 → 0.85 → 1.0 loop lasting 3 seconds
                // per full cycle, which runs until cancelled.
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }

            heartPulseAnimator = pulseAnimation
            pulseAnimation.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After cancel(), isStarted is false, so a reattach starts the pulse again from whatever
        // scale the image was left at.
        heartPulseAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops the infinite animation from running while the view is off
        // the window.
        heartPulseAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    // Data source
    // ///////////////////////////////////////////////////////////////////////////////////////////
    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // With getOrNull, an out-of-range position falls through to the item-row type instead of
        // throwing.
        val viewModel = viewModels.getOrNull(position)
        return when (viewModel) {
            is ReceiptFootNote -> R.layout.receipt_foot_note_row
            else -> R.layout.receipt_item_row
        }
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        // Layout ids serve as view-type ids, so this mapping must match the one in viewTypeForRow.
        return when (viewType) {
            R.layout.receipt_foot_note_row -> ReceiptFootNoteRowViewHolder(itemView)
            else -> ReceiptItemRowViewHolder(itemView)
        }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A holder is bound only when the model type and the holder type agree; a mismatch or a
        // missing model leaves the holder as it was.
        when (val viewModel = viewModels.getOrNull(position)) {
            is ReceiptFootNote -> if (viewHolder is ReceiptFootNoteRowViewHolder) viewHolder.updateWith(
                viewModel
            )
            is ReceiptItem -> if (viewHolder is ReceiptItemRowViewHolder) viewHolder.updateWith(
                viewModel
            )
            else -> {}
        }
    }

    // Public
    // ///////////////////////////////////////////////////////////////////////////////////////////
    fun updateWith(title: String, newReceiptItems: List<ReceiptViewModel>) {

        // update title
        binding.moneyTransferReceiptTitleTextView.text = title

        // old array
        val oldArray = viewModels.toList()

        // calculate diff
        val diffCB = DiffCallback(oldArray, newReceiptItems)

        // update recycler view
        binding.moneyTransferReceiptRecyclerView.notifyDataSetChanged(diffCB) {
            // oldArray is a copy, so clearing viewModels here does not change the old list the
            // diff compares against.
            viewModels.clear()
            viewModels.addAll(newReceiptItems)
        }
    }

    // Classes
    // ///////////////////////////////////////////////////////////////////////////////////////////
    class DiffCallback(
        oldList: List<ReceiptViewModel>,
        newList: List<ReceiptViewModel>
    ) : BetterDiffCallback<ReceiptViewModel>(oldList, newList) {

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Relies on ReceiptViewModel equality; if both positions are out of range, both sides
            // are null and the rows count as equal.
            return (oldList.getOrNull(oldItemPosition) == newList.getOrNull(newItemPosition))
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList.getOrNull(oldItemPosition)
            val newItem = newList.getOrNull(newItemPosition)
            // Rows whose ids are equal are treated as the same row even if their text changed, and
            // areContentsTheSame then decides whether to rebind them; null ids on both sides also
            // match.
            return (oldItem?.id == newItem?.id)
        }
    }
}
