/*
 * Fades RecyclerView items in when added and out when removed by animating each item view's alpha,
 * with durations, interpolator, delays and listeners taken from BaseItemAnimator.
 */
package app.quanonex.church.common.ui.recyclerview.itemanimators

import androidx.recyclerview.widget.RecyclerView

class FadeItemAnimator : BaseItemAnimator() {

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().run {
            alpha(1f)
            duration = addDuration
            interpolator = this@FadeItemAnimator.interpolator
            setListener(DefaultAddAnimatorListener(holder))
            startDelay = getAddDelay(holder)
            start()
        }
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().run {
            alpha(0f)
            duration = removeDuration
            interpolator = this@FadeItemAnimator.interpolator
            setListener(DefaultRemoveAnimatorListener(holder))
            startDelay = getRemoveDelay(holder)
            start()
        }
    }

    /**
     * Runs before the add animation, so the item starts fully transparent and animateAddImpl fades
     * it from 0 to 1.
     */
    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 0f
    }
}
