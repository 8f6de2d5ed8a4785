/*
 * Shows a banner saying tagged users are not members, which slides up from below and slides back
 * down. Its translationY is the shared state: 0 means shown, the view's height means parked
 * off-screen. Callers run updateWith, then show. show ends by handing the hide action to
 * debounceHandler with a 4000 ms value and this view's MainScope, and the close button hides it
 * too. Coroutines in that scope are cancelled when the view leaves the window.
 */
package app.quanonex.church.common.ui.tagusers

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.ActionRunnable
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.widget.makeBold
import app.quanonex.church.databinding.TaggedUserNotAMemberViewBinding
import app.quanonex.church.user.MinimalUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import app.ui.listeners2.ViewClickListener

class TaggedUserNotAMemberView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attributeSet, defStyleAttr
), CoroutineScope by MainScope() {

    private val binding: TaggedUserNotAMemberViewBinding =
        TaggedUserNotAMemberViewBinding.inflate(layoutInflater, this, true)

    private val hideViewDebounceHandler: () -> Unit =
        debounceHandler(
            4000L,
            this,
            { hide() },
        )

    init {
        binding.container.elevation = dp(10f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.container.outlineAmbientShadowColor = color(R.color.glow_color)
            binding.container.outlineSpotShadowColor = color(R.color.glow_color)
        }
        binding.closeButton.setOnClickListener(ViewClickListener(this, 11))

        // Start off-screen below once the view has been measured
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener can fire before the view has a size, so it waits for a real
                    // height. It then removes itself so that later layouts don't push a shown
                    // banner back off-screen.
                    if (height > 0) {
                        translationY = height.toFloat()
                        removeOnLayoutChangeListener(this)
                    }
                }
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only when the view is measured and fully shown on reattach is the hide action handed to
        // debounceHandler again.
        if (height > 0 && translationY == 0f) {
            hideViewDebounceHandler()
        }
    }

    override fun onDetachedFromWindow() {
        // cancelChildren stops running jobs but keeps the scope's job active, so the scope still
        // works after the view is attached again.
        coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    fun hide(onComleted: (() -> Unit)? = null) {
        // A view already below its rest position runs the callback at once without animating; at 0
        // or above it animates down first.
        if (translationY > 0) {
            onComleted?.invoke()
            return
        }
        animate()
            .translationY(height.toFloat())
            .withEndAction(ActionRunnable(onComleted, 5))
            .start()
    }

    fun show() {
        animate()
            .translationY(0f)
            .withEndAction { hideViewDebounceHandler() }
            .start()
    }

    fun updateWith(notAMemberUsers: List<MinimalUser>) {
        val user = notAMemberUsers.firstOrNull()

        // For several users the icon is 40 dp with no margins; for one user or an empty list it is
        // 26 dp with 23 dp start and top margins.
        val imageViewSize = dp(if (notAMemberUsers.size > 1) 40 else 26)
        val marginSize = if (notAMemberUsers.size > 1) 0 else dp(23)

        binding.thumbnailView.updateWith(user)
        binding.iconImageView.setMarginStart(marginSize)
        binding.iconImageView.setMarginTop(marginSize)
        binding.iconImageView.layoutHeight = imageViewSize
        binding.iconImageView.layoutWidth = imageViewSize
        // The count decides the text: size 1 uses the single-user string with that user's first
        // name, while 0 or 2 and more use the plural string.
        binding.textView.text = if (notAMemberUsers.size == 1) {
            context.getString(R.string.tag_users_is_not_a_member, user?.firstName)
        } else {
            getString(R.string.tag_users_are_not_a_member)
        }
        binding.textView.makeBold(getString(if (notAMemberUsers.size == 1) R.string.user else R.string.community))
        // This parks the banner off-screen again. Before the first layout the height is 0, so this
        // leaves it at 0 and the layout listener moves it down later.
        translationY = height.toFloat()
    }

    companion object {
        @JvmStatic
        fun onCloseButtonClick(view: TaggedUserNotAMemberView, clickedView: View) {
            view.hide()
        }

        @JvmStatic
        fun invokeHideCallback(callback: (() -> Unit)?) {
            callback?.invoke()
        }
    }
}
