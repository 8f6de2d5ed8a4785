/*
 * Shows a search bar that opens and closes as a circular reveal around a chosen point, usually the
 * toolbar's search menu item. determineAnimationCenter should run first, since show and hide both
 * animate around that point. Animation listeners make the view visible when showing starts, and
 * clear the text, drop focus and hide the view when hiding ends. Clicks and text changes go
 * through listener and dispatcher objects built with this view, and each companion handler takes
 * the SearchView as its first argument.
 */
package app.quanonex.church.common.ui

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.clearFocusAndHideKeyboard
import app.quanonex.church.common.extension.android.dimen
// Aliased: android-all's hidden View.getLocationOnScreen() would otherwise hide the extension.
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.requestFocusAndShowKeyboard
import app.quanonex.church.common.extension.android.viewTreeObserver
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.animation.addOnAnimationStartListener
import app.quanonex.church.databinding.ViewSearchBinding
import app.ui.dispatch.UiCallbackDispatcher

class SearchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated attached to this FrameLayout before init runs, so the child views exist when the
     * click listeners are set.
     */
    private val binding = ViewSearchBinding.inflate(layoutInflater, this, true)

    var onCloseButtonClicked: (() -> Unit)? = null

    var onTextChangedListener: ((String) -> Unit)?
        get() = binding.searchEditText.onTextChangedListener
        set(value) { binding.searchEditText.onTextChangedListener = UiCallbackDispatcher(4, this, value)::invoke }

    var text: String?
        get() = binding.searchEditText.text
        set(value) { binding.searchEditText.setText(value) }

    /**
     * Reveal center in this view's coordinates; it stays at 0,0, the top-left corner, until
     * determineAnimationCenter finds the menu item.
     */
    var animationCenterX: Int = 0
    var animationCenterY: Int = 0

    init {
        binding.closeSearchButton.setOnClickListener(SearchViewClickListener(this, 0))
        binding.clearSearchButton.setOnClickListener(SearchViewClickListener(this, 1))
    }

    fun hide() {
        // The diagonal is at least the distance from any point inside the view to its farthest
        // corner, so the circle covers the whole view; 1080x168 gives about 1093.
        val radius = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        ViewAnimationUtils.createCircularReveal(this, animationCenterX, animationCenterY, radius, 0f)
            .addOnAnimationEndListener(SearchViewAnimatorFunction(this, 2))
            .start()
    }

    fun show() {
        // Mirror of hide: the circle grows from 0 to the full diagonal around the same center.
        val radius = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        ViewAnimationUtils.createCircularReveal(this, animationCenterX, animationCenterY, 0f, radius)
            .addOnAnimationStartListener(SearchViewAnimatorFunction(this, 0))
            .addOnAnimationEndListener(SearchViewAnimatorFunction(this, 1))
            .start()
    }

    fun determineAnimationCenter(activity: Activity, searchMenuItemViewId: Int) {
        // Runs on each global layout, and earlier passes change nothing until the menu item view
        // exists and has a screen location.
        activity.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val searchMenuItemView: View? = activity.findViewById(searchMenuItemViewId)
                if (searchMenuItemView != null) {
                    val point = searchMenuItemView.pointOnScreen
                    if (point != null) {
                        val width: Int = searchMenuItemView.width
                        // Horizontal center of the menu item: an item at screen x 960 and 96 wide
                        // gives 1008.
                        animationCenterX = width.div(2) + point.x
                        // The vertical center is half the toolbar height dimension, not the item's
                        // own position.
                        animationCenterY = this@SearchView.dimen(R.dimen.toolbarHeight).div(2)
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun closeSearch(toolbar: SearchView, clickedView: View) {
            // The close callback runs before the collapse animation starts.
            toolbar.onCloseButtonClicked?.invoke()
            toolbar.hide()
        }

        @JvmStatic
        fun clearSearchText(toolbar: SearchView, clickedView: View) {
            toolbar.binding.searchEditText.setText("")
            toolbar.binding.searchEditText.requestFocusAndShowKeyboard()
        }

        @JvmStatic
        fun updateClearButtonOnTextChanged(toolbar: SearchView, listener: ((String) -> Unit)?, text: String) {
            // The clear button shows only for non-empty text, while the forwarded listener still
            // sees every change, including the empty string.
            toolbar.binding.clearSearchButton.visibility = if(text.isNotEmpty()) VISIBLE else GONE
            listener?.invoke(text)
        }

        @JvmStatic
        fun makeVisibleOnAnimationStart(toolbar: SearchView, anim: Animator) {
            toolbar.visibility = VISIBLE
        }

        @JvmStatic
        fun clearAndHideOnAnimationEnd(toolbar: SearchView, anim: Animator) {
            // Runs after the collapse, so the text and keyboard go away only once the view is
            // fully hidden.
            toolbar.binding.searchEditText.setText("")
            toolbar.binding.searchEditText.clearFocusAndHideKeyboard()
            toolbar.visibility = GONE
        }

        @JvmStatic
        fun focusSearchOnAnimationEnd(toolbar: SearchView, anim: Animator) {
            toolbar.binding.searchEditText.requestFocusAndShowKeyboard()
        }
    }
}
