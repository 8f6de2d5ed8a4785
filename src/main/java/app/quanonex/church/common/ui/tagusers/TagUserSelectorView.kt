/*
 * Presents a bottom sheet holding a list of users to tag, acting as its own data source and
 * delegate for that list. The sheet's size is fixed at construction from the screen height. It
 * starts translated down by that size, so it stays off-screen until show slides it up; hide slides
 * it back and scrolls the list to the top. notifyDataChanged diffs a snapshot of the current view
 * models against new ones by user id, and row taps are passed to onViewModelClicked.
 */
package app.quanonex.church.common.ui.tagusers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ActionRunnable
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.screenHeightInPixels
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.setPaddingTop
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.TagUsersSheetBinding
import app.quanonex.church.model.Change

/**
 * A sheet that slides in from the bottom of the screen and lists the users that can be tagged.
 */
class TagUserSelectorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr),
    BetterRecyclerView.DataSource, BetterRecyclerView.Delegate {

    /**
     * Called with the tapped row's view model; nothing happens while it is null.
     */
    var onViewModelClicked: ((TagUserViewModel) -> Unit)? = null

    private val binding: TagUsersSheetBinding = TagUsersSheetBinding.inflate(layoutInflater, this, true)
    /**
     * Backing list for numberOfRows and row binding; only notifyDataChanged replaces its contents.
     */
    private val viewModels = mutableListOf<TagUserViewModel>()

    /**
     * The height of the user list in dp, without its elevation.
     */
    val heightMinusElevation: Int

    /**
     * The height of the user list plus its elevation in dp. The view is translated down by this
     * amount while hidden.
     */
    val heightPlusElevation: Int

    /* Lifecycle methods */

    init {
        // Screens at most 1280 px tall get the compact sheet: 110 dp of list plus 8 dp of
        // elevation, 118 dp in total. Taller screens get 224 + 20 = 244 dp.
        val isShortScreen = (screenHeightInPixels <= 1280)

        val heightMinusElevation = if (isShortScreen) 110 else 224
        val elevation = if (isShortScreen) 8 else 20

        this.heightMinusElevation = heightMinusElevation
        this.heightPlusElevation = heightMinusElevation + elevation

        binding.recyclerView.clipToOutline = true
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
        binding.recyclerView.itemAnimator = null

        binding.recyclerView.elevation = dp(elevation.toFloat())
        binding.recyclerView.layoutParams = (binding.recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintMaxHeight = dp(heightMinusElevation)
        }

        // Starts hidden, pushed down by the full height plus elevation so that the shadow is
        // off-screen as well.
        translationY = dp(heightPlusElevation).toFloat()
    }

    /* RecyclerView delegate API */

    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        // Positions beyond the current list, and holders of another type, are ignored.
        val viewModel = viewModels.getOrNull(position) ?: return
        val tagUserViewHolder = viewHolder as? TagUserRowViewHolder ?: return
        tagUserViewHolder.updateWith(viewModel)
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are expected to be Change objects wrapping TagUserViewModel. The first one
        // supplies the old state and the last one the new state, so several queued changes
        // collapse into one comparison. Only a change in group membership is redrawn.
        val change = payloads.first() as Change<*>
        val old = change.oldData as TagUserViewModel
        val new = (payloads.last() as Change<*>).newData as TagUserViewModel

        val viewHolder = viewHolder as? TagUserRowViewHolder ?: return
        if (old.isGroupMember != new.isGroupMember) {
            viewHolder.updateGroupMember(new)
        }
    }

    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        val viewModel = viewModels.getOrNull(position) ?: return
        onViewModelClicked?.invoke(viewModel)
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return TagUserRowViewHolder(itemView)
    }

    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int {
        // Every row uses the same layout, whose id is returned as the view type.
        return R.layout.row_tag_user
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return viewModels.size
    }

    /* Public API */

    fun hide(onComplete: (() -> Unit)? = null) {
        // The list is scrolled to the top right away, without waiting for the slide-down to
        // finish, so the next show starts from the first row.
        animate()
            .translationY(dp(heightPlusElevation).toFloat())
            .withEndAction(ActionRunnable(onComplete, 3))
            .start()

        binding.recyclerView.scrollToTop()
    }

    /**
     * True only at a translation of exactly 0, so the sheet counts as not visible while either
     * animation is still running.
     */
    val isVisible: Boolean
        get() = translationY == 0f

    fun notifyDataChanged(newViewModels: List<TagUserViewModel>) {
        // The transition animates the margin and padding change below but excludes the list's
        // child rows.
        val transition = ParallelAutoTransition()
            .excludeChildren(binding.recyclerView, true)

        beginDelayedTransition(transition)

        binding.recyclerView.apply {
            // A non-empty list gets a 12 dp top margin and 4 dp top padding; an empty one gets
            // neither, which collapses the gap.
            setMarginTop(
                if (newViewModels.isEmpty()) 0 else this@TagUserSelectorView.dp(12)
            )
            setPaddingTop(
                if (newViewModels.isEmpty()) 0 else this@TagUserSelectorView.dp(4)
            )
        }

        binding.recyclerView.scrollToTop()
        // The old items are copied with toList, so the diff works on a snapshot; the lambda then
        // puts the new items into viewModels.
        binding.recyclerView.notifyDataSetChanged(
            DiffUtilCallback(viewModels.toList(), newViewModels)
        ) {
            viewModels.clear()
            viewModels.addAll(newViewModels)
        }
    }

    fun show(onComplete: (() -> Unit)? = null) {
        animate()
            .translationY(0f)
            .withEndAction(ActionRunnable(onComplete, 4))
            .start()
    }

    /**
     * Custom implementation of BetterDiffCallback using `id`s to compare results
     */
    class DiffUtilCallback(
        private val oldItems: List<TagUserViewModel>,
        private val newItems: List<TagUserViewModel>
    ) : BetterDiffCallback<TagUserViewModel>(oldItems, newItems) {
        /**
         * Rows match by user id. A position outside either list yields null, so two out-of-range
         * positions count as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            return oldItem?.user?.id == newItem?.user?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Uses data class equality, so a row counts as changed when either its user or its
            // membership flag differs.
            return oldItems.getOrNull(oldItemPosition) == newItems.getOrNull(newItemPosition)
        }
    }

    companion object {
        @JvmStatic
        fun invokeHideCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }

        @JvmStatic
        fun invokeShowCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }
    }
}
