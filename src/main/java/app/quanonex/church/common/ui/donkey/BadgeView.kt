package app.quanonex.church.common.ui.donkey

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.BadgeViewBinding

/**
 * A badge can be added to any view. Usage:
 *
 * ```
 * badgeView.updateBadge(1, true)
 * ```
 */
class BadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    //region Properties

    private val binding: BadgeViewBinding = BadgeViewBinding.inflate(this.layoutInflater, this, true)

    /** Keeps track of the current number so that we can animate the badge if the new number is higher. */
    private var currentBadge = -1

    //endregion

    init {
        // Only show the badge when it should be visible.
        this.visibility = View.GONE
    }

    /**
     * Update the badge.
     *
     * @param badge The number to show on the badge. If number is 1 or higher, the badge will be visible.
     * @param animated If true, the badge will be animated if the new number is higher then the previous number.
     */
    fun updateBadge(badge: Int, animated: Boolean = false) {

        // Ignore resetting the same number.
        if (currentBadge == badge) return

        // Save the original badge number value to know if we need to animate.
        val oldBadgeNumber = currentBadge

        // Set the number of the badge. If it's higher then 99, it will change into 99+.
        binding.badgeTextView.text = if (badge > 99) "99+" else badge.toString()

        // Update the local number of the badge.
        currentBadge = badge

        // Display the badge view if the number is 1 or higher.
        visibility = if (badge > 0) View.VISIBLE else View.GONE

        // If the new number is higher then the old number, we will animate.
        val shouldAnimate = oldBadgeNumber != -1 && badge > oldBadgeNumber
        // The first update never animates, because currentBadge starts at -1. A lower number or a
        // change to zero never animates either.
        if (shouldAnimate && animated) {
            // With one value given, the scale animates from its current value to 1.2.
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f)

            // One repeat in REVERSE mode grows the view and then shrinks it back, about 400 ms in
            // total.
            ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY).apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE
            }.start()
        }
    }
}
