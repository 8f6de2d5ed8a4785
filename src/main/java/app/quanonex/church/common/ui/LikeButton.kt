/*
 * Shows a like icon chosen from a LikeType, with padding from XML attributes, and can play a short
 * scale-up animation when updated. update keeps the animator it starts, and handleClick checks it
 * to drop clicks while that animation is started or running. Any listener set on the button is
 * first wrapped in a MultiClickListener built from this button and the caller's listener.
 */
package app.quanonex.church.common.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.databinding.LikeButtonBinding
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.likeButtonDrawable
import app.ui.listeners.MultiClickListener

class LikeButton @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding: LikeButtonBinding
    private var scaleAnimation: ObjectAnimator? = null

    /**
     * The init blocks run in order, so the binding is inflated before the padding is applied.
     */
    init {
        binding = LikeButtonBinding.inflate(layoutInflater, this, true)
    }

    init {
        // Lets children draw into the padding area, which the enlarged icon can reach during the
        // scale animation.
        setClipToPadding(false)

        if (attributeSet != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                    attributeSet,
                    R.styleable.LikeButton,
                    0, 0
            )
            // Styleable indexes 0 and 1 give the top and bottom padding, default 0. Indexes 2 and
            // 3 give the left and right padding, default 16dp.
            val top = typedArray.getDimension(0, 0f).toInt()
            val bottom = typedArray.getDimension(1, 0f).toInt()
            setPadding(
                    typedArray.getDimension(2, dp(16f)).toInt(),
                    top,
                    typedArray.getDimension(3, dp(16f)).toInt(),
                    bottom
            )
            typedArray.recycle()
        } else {
            // Without XML attributes the button gets 16dp horizontal padding and no vertical
            // padding.
            setPadding(
                    dp(16),
                    0,
                    dp(16),
                    0
            )
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Even a null listener installs a non-null wrapper, so the view becomes clickable either
        // way.
        super.setOnClickListener(MultiClickListener(4, this, listener))
    }

    fun update(like: LikeType?, animated: Boolean = false) {
        // The icon always changes, while the animation only plays for a non-null like with
        // animated set.
        binding.likeButtonImageView.setImageDrawable(drawable(like.likeButtonDrawable))

        if (like != null && animated) {
            // Scales the icon to 1.2 over 200 ms, then one reverse repeat returns it to its
            // starting size, about 400 ms in all.
            ObjectAnimator.ofPropertyValuesHolder(
                    binding.likeButtonImageView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f)
            ).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                repeatCount = 1
                repeatMode = ObjectAnimator.REVERSE

                // Stored so handleClick can tell when the animation is still playing.
                scaleAnimation = this
                start()
            }
        }
    }

    companion object {
        // Ignores clicks while the like animation is still playing
        @JvmStatic
        fun handleClick(button: LikeButton, listener: OnClickListener?, clickedView: View) {
            val scaleAnimation = button.scaleAnimation

            if (scaleAnimation != null && (scaleAnimation.isStarted || scaleAnimation.isRunning)) {
                return
            }

            // The listener receives the button itself, not clickedView.
            listener?.onClick(button)
        }
    }
}
