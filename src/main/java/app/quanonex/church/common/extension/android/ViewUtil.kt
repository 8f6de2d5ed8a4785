/*
 * Extension helpers that let view code read resources, run work on the UI thread or after layout,
 * change layout params, margins and padding, find positions on screen and show or hide the soft
 * keyboard. Most simply forward to the view's context, resources or layout params. The layout and
 * margin setters write layoutParams back after changing them, which makes the view request a new
 * layout. The keyboard helpers all go through the InputMethodManager taken from the view's
 * context.
 */
package app.quanonex.church.common.extension.android

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.appbar.AppBarLayout

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

val View.activity: Activity?
    get() = context.activity

fun View.dp(value: Float): Float = resources.dp(value)

fun View.dp(value: Int): Int = resources.dp(value)

fun View.color(resId: Int): Int = ContextCompat.getColor(context, resId)

fun View.colorStateList(resId: Int): ColorStateList? = ContextCompat.getColorStateList(context, resId)

/**
 * getDimensionPixelSize rounds to whole pixels, and a size that is not zero becomes at least 1
 * pixel.
 */
fun View.dimen(resId: Int): Int = resources.getDimensionPixelSize(resId)

fun View.drawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

fun View.font(resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)

fun View.getString(@StringRes resourceId: Int, vararg parameters: Any): String =
    resources.getString(resourceId, *parameters)

/**
 * The quantity both picks the plural form and fills the format argument, so 3 with a "%d items"
 * form gives "3 items".
 */
fun View.getPluralString(@PluralsRes resourceId: Int, quantity: Int): String =
    resources.getQuantityString(resourceId, quantity, quantity)

/**
 * Runs the action on the UI thread: at once when called on it, otherwise posted to the view.
 */
fun View.onUiThread(action: () -> Unit) {
    val runnable = ActionRunnable(action, 1)
    // Comparing loopers tells whether the caller is on the main thread; otherwise the runnable is
    // posted, and a view that is not yet attached keeps it queued until it is.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runnable.run()
    } else {
        post(runnable)
    }
}

/**
 * Runs the action at once on the calling thread; it does not switch threads itself.
 */
fun runUiThreadAction(action: () -> Unit) {
    action()
}

/**
 * The insets are read from the attached window, so this is 0 before the view is attached.
 */
val View.statusBarHeight: Int
    get() = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0

/**
 * Like statusBarHeight it reads the system bar insets of the attached window, here the bottom
 * edge, and is 0 before the view is attached.
 */
val View.navigationBarHeight: Int
    get() = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.systemBars())?.bottom ?: 0

val View.screenWidthInPixels: Int
    get() = context.screenWidthInPixels

val View.screenHeightInPixels: Int
    get() = context.screenHeightInPixels

inline fun View.doOnLayout(crossinline action: (view: View) -> Unit) {
    // Runs the action right away when the view is laid out with no pending layout; otherwise it
    // runs once on the next layout change, after which the listener is removed.
    if (isLaidOut && !isLayoutRequested) {
        action(this)
    } else {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before calling the action, so it runs once even
                    // if the action causes another layout.
                    v.removeOnLayoutChangeListener(this)
                    action(v)
                }
            })
    }
}

/**
 * Runs the action after every layout of the view.
 */
fun View.addOnLayoutChangeObserver(action: () -> Unit) {
    // The listener is not removed here, so the action keeps running for every later layout of the
    // view.
    addOnLayoutChangeListener(LayoutChangeListener(action, 0))
}

fun runLayoutChangeAction(
    action: () -> Unit,
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
) {
    // Only the action is called; the view and the new and old bounds are ignored.
    action()
}

var View.layoutHeight: Int
    get() = layoutParams.height
    set(value) {
        // Assigning layoutParams back, rather than only changing the field, makes the view lay out
        // again with the new height.
        layoutParams = layoutParams.also { it.height = value }
    }

var View.layoutWidth: Int
    get() = layoutParams.width
    set(value) {
        layoutParams = layoutParams.also { it.width = value }
    }

fun View.setMargin(start: Int, top: Int, end: Int, bottom: Int) {
    // The parent must give MarginLayoutParams; otherwise this cast throws ClassCastException, as
    // it does in each margin setter below.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // Start and end follow the layout direction, so in a right-to-left layout the start margin is
    // on the right.
    params.marginStart = start
    params.topMargin = top
    params.marginEnd = end
    params.bottomMargin = bottom
    layoutParams = params
}

fun View.setMarginTop(margin: Int) {
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also { it.topMargin = margin }
}

fun View.setMarginBottom(margin: Int) {
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also { it.bottomMargin = margin }
}

fun View.setMarginStart(margin: Int) {
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also { it.marginStart = margin }
}

fun View.setMarginEnd(margin: Int) {
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also { it.marginEnd = margin }
}

fun View.setMarginHorizontal(margin: Int) {
    // Start and end get the same margin; top and bottom stay as they were.
    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).also {
        it.marginStart = margin
        it.marginEnd = margin
    }
}

fun View.setPaddingTop(padding: Int) {
    // The relative setter keeps start and end padding on the correct sides in right-to-left
    // layouts.
    setPaddingRelative(paddingStart, padding, paddingEnd, paddingBottom)
}

fun View.setPaddingBottom(padding: Int) {
    setPaddingRelative(paddingStart, paddingTop, paddingEnd, padding)
}

/**
 * Sets the scroll flags of a view that is a direct child of an AppBarLayout.
 */
fun View.setScrollFlags(flags: Int) {
    // The cast throws when the view is not a direct child of an AppBarLayout.
    layoutParams = (layoutParams as AppBarLayout.LayoutParams).also { it.scrollFlags = flags }
}

/**
 * The colour of a plain colour background; null removes the background.
 */
var View.backgroundColor: Int?
    get() = (background as? ColorDrawable)?.color
    set(value) {
        if (value == null) background = null else setBackgroundColor(value)
    }

val View.locationOnScreen: Point
    get() {
        // getLocationOnScreen fills x at index 0 and y at index 1.
        val location = IntArray(2)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

fun View.getRectOnScreen(): Rect {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // For example, a 100 by 40 view at screen point (20, 300) gives Rect(20, 300, 120, 340).
    return Rect(location[0], location[1], location[0] + width, location[1] + height)
}

/**
 * Unlike getRectOnScreen, this is the hit rectangle in the parent's coordinates.
 */
fun View.getHitRect(): Rect = Rect().also { getHitRect(it) }

/**
 * Shrinks the view a little while it is pressed.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setScaleEffectOnTouch() {
    setOnTouchListener { view, event ->
        when (event.actionMasked) {
            // Pressing scales the view to 95% over 100 ms; lifting or cancelling the touch
            // animates it back to full size.
            MotionEvent.ACTION_DOWN -> view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                view.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        // The touch is not consumed, so clicks still reach the view.
        false
    }
}

private val View.inputMethodManager: InputMethodManager
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View.requestFocusAndShowKeyboard() {
    requestFocus()
    // SHOW_IMPLICIT only asks for the keyboard, so the system may decline to show it.
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.requestFocusAndHideKeyboard() {
    requestFocus()
    // The window token is null while the view is not attached, so no keyboard is hidden then.
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.clearFocusAndHideKeyboard() {
    // Focus is cleared first, so the view stops taking text input before the keyboard for its
    // window is hidden.
    clearFocus()
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}
