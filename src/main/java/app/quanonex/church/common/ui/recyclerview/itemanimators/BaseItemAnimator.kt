/*
 * The animate* overrides queue holders into the pending lists. runPendingAnimations then starts
 * removals at once, starts moves and changes after removeDuration, and starts additions after the
 * removals plus the longer of the moves and changes. A batch waiting on a delayed start sits in
 * movesList, changesList or additionsList, and running holders sit in the *Animations lists.
 * isRunning checks every list, and dispatchAnimationsFinished is called once all of them are
 * empty. endAnimation and endAnimations jump holders straight to their final look and report them
 * finished, wherever they are in this flow.
 */
package app.quanonex.church.common.ui.recyclerview.itemanimators

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.math.abs

/**
 * An item animator whose subclasses only say how a row appears and disappears (animateAddImpl,
 * animateRemoveImpl); moves and changes are animated here the way DefaultItemAnimator does. Rows
 * are added and removed one after another, each a quarter of the duration later than the one before.
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {

    /**
     * The from values already include the translation the view had when the move was queued.
     */
    class MoveInfo(
        val holder: RecyclerView.ViewHolder,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int,
    )

    /**
     * The holders are mutable, so each can be ended on its own. An entry is dropped only when both
     * are null.
     */
    class ChangeInfo(
        var oldHolder: RecyclerView.ViewHolder?,
        var newHolder: RecyclerView.ViewHolder?,
        val fromX: Int = 0,
        val fromY: Int = 0,
        val toX: Int = 0,
        val toY: Int = 0,
    )

    /**
     * Filled by the animate* overrides and emptied by runPendingAnimations or by ending
     * animations.
     */
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    private val pendingMoves = ArrayList<MoveInfo>()
    private val pendingChanges = ArrayList<ChangeInfo>()

    /**
     * Copies of the pending lists that wait for a delayed start. They stay reachable here so that
     * endAnimation can still end a holder before its batch starts.
     */
    private val additionsList = ArrayList<ArrayList<RecyclerView.ViewHolder>>()
    private val movesList = ArrayList<ArrayList<MoveInfo>>()
    private val changesList = ArrayList<ArrayList<ChangeInfo>>()

    /**
     * Holders whose animation is running. The Default listeners below remove a holder when its
     * animation ends.
     */
    protected val addAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val moveAnimations = ArrayList<RecyclerView.ViewHolder>()
    protected val removeAnimations = ArrayList<RecyclerView.ViewHolder>()
    private val changeAnimations = ArrayList<RecyclerView.ViewHolder>()

    var interpolator: Interpolator = DecelerateInterpolator()

    init {
        /**
         * With this false, SimpleItemAnimator's canReuseUpdatedViewHolder returns true. A changed
         * row then keeps its holder, so animateChange gets the same holder twice, and that is
         * handled as a move.
         */
        supportsChangeAnimations = false
    }

    // region Subclass hooks

    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    /**
     * The subclass starts the animation. doAnimateRemove then records the holder in
     * removeAnimations.
     */
    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /**
     * Runs while the holder is queued, after clear, so a subclass can set the starting look before
     * runPendingAnimations.
     */
    protected open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

    protected open fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {}

    /**
     * Example: with addDuration 120 and position 3, the delay is 3 × 120 / 4 = 90 ms. A
     * NO_POSITION of -1 gives 30 ms because of abs.
     */
    protected fun getAddDelay(holder: RecyclerView.ViewHolder): Long =
        abs(holder.bindingAdapterPosition * addDuration / 4)

    /**
     * Uses the position before the change. A row removed from old position 2, with removeDuration
     * 120, waits 60 ms.
     */
    protected fun getRemoveDelay(holder: RecyclerView.ViewHolder): Long =
        abs(holder.oldPosition * removeDuration / 4)

    // endregion

    override fun runPendingAnimations() {
        val removalsPending = pendingRemovals.isNotEmpty()
        val movesPending = pendingMoves.isNotEmpty()
        val changesPending = pendingChanges.isNotEmpty()
        val additionsPending = pendingAdditions.isNotEmpty()
        // Nothing is queued, so the method returns without posting anything.
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) return

        // First, removals
        pendingRemovals.forEach { doAnimateRemove(it) }
        pendingRemovals.clear()

        // Next, moves
        if (movesPending) {
            // Copying leaves pendingMoves free for new work while this batch waits.
            val moves = ArrayList(pendingMoves)
            movesList.add(moves)
            pendingMoves.clear()
            val mover = BaseItemAnimatorRunnable(this, moves, 0)
            if (removalsPending) {
                // Posted on the first moved view, so the moves begin as the removals end.
                moves[0].holder.itemView.postOnAnimationDelayed(mover, removeDuration)
            } else {
                mover.run()
            }
        }

        // Next, changes, at the same time as the moves
        if (changesPending) {
            val changes = ArrayList(pendingChanges)
            changesList.add(changes)
            pendingChanges.clear()
            val changer = BaseItemAnimatorRunnable(this, changes, 1)
            if (removalsPending) {
                changes[0].oldHolder!!.itemView.postOnAnimationDelayed(changer, removeDuration)
            } else {
                changer.run()
            }
        }

        // Last, additions, once removals, moves and changes are done
        if (additionsPending) {
            val additions = ArrayList(pendingAdditions)
            additionsList.add(additions)
            pendingAdditions.clear()
            val adder = BaseItemAnimatorRunnable(this, additions, 2)
            if (removalsPending || movesPending || changesPending) {
                // These locals shadow the properties and are 0 for phases with no work.
                val removeDuration = if (removalsPending) removeDuration else 0
                val moveDuration = if (movesPending) moveDuration else 0
                val changeDuration = if (changesPending) changeDuration else 0
                // Example with durations 120 (remove), 250 (move) and 250 (change): 120 + max(250,
                // 250) = 370 ms. With only moves pending the delay is 0 + 250 ms.
                val totalDelay = removeDuration + maxOf(moveDuration, changeDuration)
                additions[0].itemView.postOnAnimationDelayed(adder, totalDelay)
            } else {
                adder.run()
            }
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Ends any earlier animation and resets the view, so the queued animation starts from a
        // plain state.
        endAnimation(holder)
        clear(holder.itemView)
        preAnimateRemoveImpl(holder)
        pendingRemovals.add(holder)
        // Returning true tells RecyclerView to call runPendingAnimations.
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        clear(holder.itemView)
        preAnimateAddImpl(holder)
        pendingAdditions.add(holder)
        return true
    }

    private fun doAnimateRemove(holder: RecyclerView.ViewHolder) {
        animateRemoveImpl(holder)
        removeAnimations.add(holder)
    }

    private fun doAnimateAdd(holder: RecyclerView.ViewHolder) {
        animateAddImpl(holder)
        addAnimations.add(holder)
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // Counts the current translation, so an interrupted move carries on from where the view is
        // drawn. Example: fromY 100 with translationY 20 and toY 300 gives deltaY 180. The view is
        // set to -180 and so stays drawn at 120.
        val fromXWithTranslation = fromX + view.translationX.toInt()
        val fromYWithTranslation = fromY + view.translationY.toInt()
        endAnimation(holder)
        val deltaX = toX - fromXWithTranslation
        val deltaY = toY - fromYWithTranslation
        // There is no distance to cover, so the move finishes at once; returning false means no
        // pass is needed.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder)
            return false
        }
        // Shifts the view back to its old place in the new layout. The move animation then brings
        // the translation to 0.
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        pendingMoves.add(MoveInfo(holder, fromXWithTranslation, fromYWithTranslation, toX, toY))
        return true
    }

    private fun animateMoveImpl(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int) {
        val view = holder.itemView
        val deltaX = toX - fromX
        val deltaY = toY - fromY
        // view.animate() returns the same animator each time, so these calls and the duration
        // below build one animation. Only the axes that move are animated.
        if (deltaX != 0) view.animate().translationX(0f)
        if (deltaY != 0) view.animate().translationY(0f)
        val animation = view.animate()
        moveAnimations.add(holder)
        animation.setDuration(moveDuration).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                dispatchMoveStarting(holder)
            }

            override fun onAnimationCancel(animator: Animator) {
                if (deltaX != 0) view.translationX = 0f
                if (deltaY != 0) view.translationY = 0f
            }

            override fun onAnimationEnd(animator: Animator) {
                // The per-view animator is reused by later animations, so its listener is cleared
                // to keep it from firing for them.
                animation.setListener(null)
                dispatchMoveFinished(holder)
                moveAnimations.remove(holder)
                dispatchFinishedWhenDone()
            }
        }).start()
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
    ): Boolean {
        if (oldHolder === newHolder) {
            // Not a real change, only a move.
            return animateMove(oldHolder, fromX, fromY, toX, toY)
        }
        // Saved before endAnimation, which may reset them, and restored afterwards, so the old
        // view fades from where it is drawn now.
        val prevTranslationX = oldHolder.itemView.translationX
        val prevTranslationY = oldHolder.itemView.translationY
        val prevAlpha = oldHolder.itemView.alpha
        endAnimation(oldHolder)
        // Subtracting the old translation makes the new view start exactly on top of the old one.
        // It then fades in from alpha 0.
        val deltaX = (toX - fromX - prevTranslationX).toInt()
        val deltaY = (toY - fromY - prevTranslationY).toInt()
        // Recover the previous translation state after ending the animation
        oldHolder.itemView.translationX = prevTranslationX
        oldHolder.itemView.translationY = prevTranslationY
        oldHolder.itemView.alpha = prevAlpha
        if (newHolder != null) {
            // Carry over translation values
            endAnimation(newHolder)
            newHolder.itemView.translationX = -deltaX.toFloat()
            newHolder.itemView.translationY = -deltaY.toFloat()
            newHolder.itemView.alpha = 0f
        }
        pendingChanges.add(ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY))
        return true
    }

    private fun animateChangeImpl(changeInfo: ChangeInfo) {
        val holder = changeInfo.oldHolder
        val view = holder?.itemView
        val newHolder = changeInfo.newHolder
        val newView = newHolder?.itemView
        if (view != null) {
            val oldViewAnim = view.animate().setDuration(changeDuration)
            changeAnimations.add(holder)
            // The old view slides toward the new place while fading out. On end it is reset to
            // alpha 1 and translation 0, ready for reuse.
            oldViewAnim.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
            oldViewAnim.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
            oldViewAnim.alpha(0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator) {
                    dispatchChangeStarting(holder, true)
                }

                override fun onAnimationEnd(animator: Animator) {
                    oldViewAnim.setListener(null)
                    view.alpha = 1f
                    view.translationX = 0f
                    view.translationY = 0f
                    dispatchChangeFinished(holder, true)
                    changeAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }
            }).start()
        }
        if (newView != null) {
            val newViewAnimation = newView.animate()
            changeAnimations.add(newHolder)
            // The new view slides from its offset back to 0 while fading in.
            newViewAnimation.translationX(0f).translationY(0f).setDuration(changeDuration)
                .alpha(1f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animator: Animator) {
                        dispatchChangeStarting(newHolder, false)
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        newViewAnimation.setListener(null)
                        newView.alpha = 1f
                        newView.translationX = 0f
                        newView.translationY = 0f
                        dispatchChangeFinished(newHolder, false)
                        changeAnimations.remove(newHolder)
                        dispatchFinishedWhenDone()
                    }
                }).start()
        }
    }

    private fun endChangeAnimation(infoList: MutableList<ChangeInfo>, item: RecyclerView.ViewHolder) {
        // Walks backwards, so a removal does not skip the next entry.
        for (i in infoList.indices.reversed()) {
            val changeInfo = infoList[i]
            if (endChangeAnimationIfNecessary(changeInfo, item)) {
                if (changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                    infoList.remove(changeInfo)
                }
            }
        }
    }

    private fun endChangeAnimationIfNecessary(changeInfo: ChangeInfo) {
        changeInfo.oldHolder?.let { endChangeAnimationIfNecessary(changeInfo, it) }
        changeInfo.newHolder?.let { endChangeAnimationIfNecessary(changeInfo, it) }
    }

    /**
     * Returns true only when item is one of the change's holders. Nulling that slot keeps the
     * holder from being finished twice, and oldItem tells dispatchChangeFinished which side ended.
     */
    private fun endChangeAnimationIfNecessary(changeInfo: ChangeInfo, item: RecyclerView.ViewHolder): Boolean {
        val oldItem: Boolean
        when {
            changeInfo.newHolder === item -> {
                changeInfo.newHolder = null
                oldItem = false
            }
            changeInfo.oldHolder === item -> {
                changeInfo.oldHolder = null
                oldItem = true
            }
            else -> return false
        }
        item.itemView.alpha = 1f
        item.itemView.translationX = 0f
        item.itemView.translationY = 0f
        dispatchChangeFinished(item, oldItem)
        return true
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        // This will trigger the end listener of any running animation of the view
        view.animate().cancel()
        // A queued move for this holder ends at its final place: translation 0.
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i]
            if (moveInfo.holder === item) {
                view.translationY = 0f
                view.translationX = 0f
                dispatchMoveFinished(item)
                pendingMoves.removeAt(i)
            }
        }
        endChangeAnimation(pendingChanges, item)
        // remove is true only if the holder was queued, so the holder is reported finished only
        // then.
        if (pendingRemovals.remove(item)) {
            clear(item.itemView)
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            clear(item.itemView)
            dispatchAddFinished(item)
        }

        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]
            endChangeAnimation(changes, item)
            // Empty batches are removed, so that isRunning can become false.
            if (changes.isEmpty()) changesList.removeAt(i)
        }
        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]
            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                if (moveInfo.holder === item) {
                    view.translationY = 0f
                    view.translationX = 0f
                    dispatchMoveFinished(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) movesList.removeAt(i)
                    // Stops at the first match in each batch.
                    break
                }
            }
        }
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]
            if (additions.remove(item)) {
                clear(item.itemView)
                dispatchAddFinished(item)
                if (additions.isEmpty()) additionsList.removeAt(i)
            }
        }

        dispatchFinishedWhenDone()
    }

    /**
     * True while any holder is queued, waiting in a delayed batch, or animating.
     */
    override fun isRunning(): Boolean =
        pendingAdditions.isNotEmpty() ||
            pendingChanges.isNotEmpty() ||
            pendingMoves.isNotEmpty() ||
            pendingRemovals.isNotEmpty() ||
            moveAnimations.isNotEmpty() ||
            removeAnimations.isNotEmpty() ||
            addAnimations.isNotEmpty() ||
            changeAnimations.isNotEmpty() ||
            movesList.isNotEmpty() ||
            additionsList.isNotEmpty() ||
            changesList.isNotEmpty()

    /**
     * Tells the RecyclerView once no animation is pending or running any more.
     */
    private fun dispatchFinishedWhenDone() {
        if (!isRunning()) dispatchAnimationsFinished()
    }

    override fun endAnimations() {
        for (i in pendingMoves.indices.reversed()) {
            val item = pendingMoves[i]
            val view = item.holder.itemView
            view.translationY = 0f
            view.translationX = 0f
            dispatchMoveFinished(item.holder)
            pendingMoves.removeAt(i)
        }
        for (i in pendingRemovals.indices.reversed()) {
            dispatchRemoveFinished(pendingRemovals[i])
            pendingRemovals.removeAt(i)
        }
        for (i in pendingAdditions.indices.reversed()) {
            val item = pendingAdditions[i]
            clear(item.itemView)
            dispatchAddFinished(item)
            pendingAdditions.removeAt(i)
        }
        for (i in pendingChanges.indices.reversed()) {
            endChangeAnimationIfNecessary(pendingChanges[i])
        }
        pendingChanges.clear()
        // Anything still to do is in delayed batches or running animations.
        if (!isRunning()) return

        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]
            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                val view = moveInfo.holder.itemView
                view.translationY = 0f
                view.translationX = 0f
                dispatchMoveFinished(moveInfo.holder)
                moves.removeAt(j)
                if (moves.isEmpty()) movesList.remove(moves)
            }
        }
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]
            for (j in additions.indices.reversed()) {
                val item = additions[j]
                clear(item.itemView)
                dispatchAddFinished(item)
                additions.removeAt(j)
                if (additions.isEmpty()) additionsList.remove(additions)
            }
        }
        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]
            for (j in changes.indices.reversed()) {
                endChangeAnimationIfNecessary(changes[j])
                if (changes.isEmpty()) changesList.remove(changes)
            }
        }

        // Cancelling triggers each running animation's end listener, which removes the holder from
        // its list.
        cancelAll(removeAnimations)
        cancelAll(moveAnimations)
        cancelAll(addAnimations)
        cancelAll(changeAnimations)

        dispatchAnimationsFinished()
    }

    private fun cancelAll(viewHolders: List<RecyclerView.ViewHolder>) {
        // Walks backwards because cancelling can remove holders from this same list.
        for (i in viewHolders.indices.reversed()) {
            viewHolders[i].itemView.animate().cancel()
        }
    }

    /**
     * Puts a view back as it is without any animation.
     */
    private fun clear(view: View) {
        view.alpha = 1f
        view.scaleY = 1f
        view.scaleX = 1f
        view.translationY = 0f
        view.translationX = 0f
        view.rotation = 0f
        view.rotationY = 0f
        view.rotationX = 0f
        // Puts the pivot back at the centre of the measured size.
        view.pivotY = view.measuredHeight / 2f
        view.pivotX = view.measuredWidth / 2f
        // The per-view animator is shared, so a subclass's interpolator or start delay would
        // otherwise carry over into the next animation.
        view.animate().setInterpolator(null).startDelay = 0
    }

    /**
     * With non-empty payloads the same holder is kept, so the row is updated in place.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean =
        payloads.isNotEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads)

    /**
     * A cancel only resets the view. Reporting the add finished and removing the holder from
     * addAnimations happen in onAnimationEnd.
     */
    protected open inner class DefaultAddAnimatorListener(private val viewHolder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator) {
            dispatchAddStarting(viewHolder)
        }

        override fun onAnimationCancel(animator: Animator) {
            clear(viewHolder.itemView)
        }

        override fun onAnimationEnd(animator: Animator) {
            clear(viewHolder.itemView)
            dispatchAddFinished(viewHolder)
            addAnimations.remove(viewHolder)
            dispatchFinishedWhenDone()
        }
    }

    /**
     * The same pattern for removals, clearing removeAnimations on end.
     */
    protected open inner class DefaultRemoveAnimatorListener(private val viewHolder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animator: Animator) {
            dispatchRemoveStarting(viewHolder)
        }

        override fun onAnimationCancel(animator: Animator) {
            clear(viewHolder.itemView)
        }

        override fun onAnimationEnd(animator: Animator) {
            clear(viewHolder.itemView)
            dispatchRemoveFinished(viewHolder)
            removeAnimations.remove(viewHolder)
            dispatchFinishedWhenDone()
        }
    }

    companion object {
        @JvmStatic
        fun runPendingMoves(animator: BaseItemAnimator, moves: ArrayList<MoveInfo>) {
            for (moveInfo in moves) {
                animator.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY)
            }
            moves.clear()
            animator.movesList.remove(moves)
        }

        @JvmStatic
        fun runPendingChanges(animator: BaseItemAnimator, changes: ArrayList<ChangeInfo>) {
            for (change in changes) {
                animator.animateChangeImpl(change)
            }
            changes.clear()
            animator.changesList.remove(changes)
        }

        @JvmStatic
        fun runPendingAdditions(animator: BaseItemAnimator, additions: ArrayList<RecyclerView.ViewHolder>) {
            for (holder in additions) {
                animator.doAnimateAdd(holder)
            }
            additions.clear()
            animator.additionsList.remove(additions)
        }
    }
}
