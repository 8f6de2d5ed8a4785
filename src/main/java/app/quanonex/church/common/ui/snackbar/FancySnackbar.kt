/*
 * Shows a message with an icon in a view that slides up from below its parent's bottom edge and
 * slides back down on its own. After the first layout with a nonzero height it parks itself
 * off-screen. updateWith fills in the icon and text and resets the offset, show animates the view
 * into place and then starts the debounced hide, and hide animates it back down. Whether the view
 * is showing is judged only by translationY, so any positive offset counts as already hidden.
 */
package app.quanonex.church.common.ui.snackbar

import app.quanonex.church.common.extension.android.ActionRunnable
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.databinding.FancySnackbarBinding
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import app.ui.listeners2.ViewClickListener

/**
 * A custom view that is kind of a Snackbar but fancier. The view extends the [FrameLayout].
 * Call [updateWith] and [show], and the message slides up from the bottom of its parent and
 * hides itself again after a few seconds.
 */
class FancySnackbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), CoroutineScope by MainScope() {

    /**
     * Inflated and attached to this view while it is constructed, before the init block runs, so
     * the child views already exist when init configures them.
     */
    private val binding = FancySnackbarBinding.inflate(layoutInflater, this, true)

    /**
     * The debounced #hide method, which hides the view 4 seconds after the last call.
     */
    private val hideViewDebounceHandler: () -> Unit = debounceHandler(4_000L, this) { hide() }

    /* Lifecycle methods */

    init {
        // The elevation is given in dp and converted to pixels; the two shadow colour setters are
        // only called on Android Q and later.
        binding.container.setElevation(dp(10.0f))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.container.setOutlineAmbientShadowColor(color(2131099687))
            binding.container.setOutlineSpotShadowColor(color(2131099687))
        }

        binding.closeButton.setOnClickListener(ViewClickListener(this, 10))

        addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Layouts with zero height are skipped, because an offset of zero would leave the
                // view on screen. The listener removes itself after the first real layout, so
                // later relayouts do not snap the view away again.
                if (height > 0) {
                    translationY = getHiddenTranslationY()
                    removeOnLayoutChangeListener(this)
                }
            }

        })
    }

    /**
     * Offset that moves the view fully below its resting place: its height plus any bottom margin.
     * For example, a view 60 px tall with a 16 px bottom margin gives 76.
     */
    private fun getHiddenTranslationY(): Float {
        var endTranslationY = height.toFloat()
        val params = layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            endTranslationY += params.bottomMargin
        }
        return endTranslationY
    }

    /* Public API */

    fun hide(onComleted: (() -> Unit)? = null) {
        // A positive offset means the view is already at least partly below its resting place, so
        // the callback runs at once instead of starting another animation.
        if (translationY > 0) {
            onComleted?.invoke()
            return
        }
        animate()
            .translationY(getHiddenTranslationY())
            .withEndAction(ActionRunnable(onComleted, 2))
            .start()
    }

    fun show() {
        // Slides up to its resting place; the auto-hide timer is triggered only once this
        // animation ends.
        animate()
            .translationY(0f)
            .withEndAction{ hideViewDebounceHandler() }
            .start()
    }

    fun updateWith(viewModel: FancySnackbarViewModel) {
        binding.iconImageView.setImageDrawable(drawable(viewModel.iconResourceId))
        binding.textView.text = viewModel.message
        // Uses the height alone, without the bottom margin that getHiddenTranslationY adds, so the
        // next show slides up from just below the resting spot.
        translationY = height.toFloat()
    }

    companion object {
        @JvmStatic
        fun onCloseButtonClicked(snackbar: FancySnackbar, view: View) {
            snackbar.hide()
        }

        @JvmStatic
        fun invokeHideCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }
    }
}
