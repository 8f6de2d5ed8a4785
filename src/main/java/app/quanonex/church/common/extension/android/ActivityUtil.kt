/*
 * Kotlin extensions on Activity that wrap window, insets, resource, keyboard, layout and
 * transition calls. Both startActivity overloads launch an Intent for the given class and then
 * apply an enter and exit animation pair, falling back to PushActivityTransition through
 * defaultEnterTransition. Bar colour and light-appearance properties go through the Window and a
 * WindowInsetsControllerCompat built fresh on every access. addViewTreeObserver and doOnLayout
 * register listeners that remove themselves on the first callback, so each action runs once. The
 * inset readers give null or 0 until the decor view has root insets.
 */
package app.quanonex.church.common.extension.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.android.toFlags
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.common.ui.transition.PushActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.toTransaction
import kotlin.reflect.KClass

/**
 * Nothing is run once the activity is finishing; otherwise runOnUiThread runs the action at once
 * on the UI thread or posts it there.
 */
inline fun Activity.onUiThread(crossinline action: () -> Unit) {
    if (isFinishing) return
    runOnUiThread(ActionRunnable({ action() }, 0))
}

/**
 * Calls the action directly on the calling thread, with no thread switch.
 */
fun runAction(action: () -> Unit) {
    action()
}

inline fun Activity.dp(value: Float): Float {
    return resources.dp(value)
}

inline fun Activity.dp(value: Int): Int {
    return resources.dp(value)
}

/**
 * Flags come from flagType or default to none, and the optional parameters string is attached
 * through putParameters before launch.
 */
inline fun <T : Activity> Activity.startActivity(
    activityClass: KClass<T>,
    parameters: String? = null,
    transitionType: TransitionType? = null,
    flagType: IntentFlagType? = null
) {

    val flags = flagType?.toFlags() ?: 0
    val intent = Intent(this, activityClass.java).also {
        it.flags = flags
        it.putParameters(parameters)
    }

    // The transition override comes right after startActivity, as the platform expects it to
    // follow the launch immediately.
    startActivity(intent)

    (transitionType
        ?.toTransaction()
        ?: defaultEnterTransition()
        ).run {
        overridePendingTransition(this)
    }
}

/**
 * Takes raw Intent flags and a ready transition instead of the enum types used by the overload
 * above.
 */
inline fun <T : Activity> Activity.startActivity(
    activityClass: KClass<T>,
    flags: Int = 0,
    transition: BasicActivityTransition? = null
) {
    val intent = Intent(this, activityClass.java).also {
        it.flags = flags
    }
    startActivity(intent)
    overridePendingTransition(transition ?: defaultEnterTransition())
}

inline fun Activity.overridePendingTransition(transitionType: TransitionType){
    overridePendingTransition(transitionType.toTransaction())
}

inline fun Activity.overridePendingTransition(transition: BasicActivityTransition) {
    overridePendingTransition(transition.enterAnimationRes, transition.exitAnimationRes)
}

/**
 * A new controller is built on each read, so every get or set of the light-appearance properties
 * below constructs one.
 */
inline val Activity.insetsController: WindowInsetsControllerCompat
    get() = WindowInsetsControllerCompat(window, window.decorView)

inline var Activity.statusBarColor: Int
    set(e) {
        window.statusBarColor = e
    }
    get() = window.statusBarColor

inline var Activity.navigationBarColor: Int
    set(e) {
        // SDK_INT greater than O means API 27 and up.
        if (SDK_INT > Build.VERSION_CODES.O) {
            window.navigationBarColor = e
        } else {
            // Up to API 26 the navigation bar is always black
            window.navigationBarColor = Color.BLACK
        }
    }
    get() = window.navigationBarColor

inline var Activity.isAppearanceLightStatusBars: Boolean
    get() = insetsController.isAppearanceLightStatusBars
    set(e) {
        insetsController.isAppearanceLightStatusBars = e
    }

inline var Activity.isAppearanceLightNavigationBars: Boolean
    get() = insetsController.isAppearanceLightNavigationBars
    set(e) {
        // On API 26 and below the request is dropped, so the getter keeps returning the
        // controller's current value.
        if (SDK_INT > Build.VERSION_CODES.O) {
            insetsController.isAppearanceLightNavigationBars = e
        }
    }

/**
 * Null while the decor view has no root insets, for example before it is attached to a window.
 */
inline val Activity.systemBarsInsets: Insets?
    get() = window.decorView.let { v ->
        ViewCompat.getRootWindowInsets(v)?.getInsets(WindowInsetsCompat.Type.systemBars())
    }

/**
 * Both bar heights fall back to 0 when systemBarsInsets is null.
 */
inline val Activity.statusBarHeight: Int
    get() = systemBarsInsets?.top ?: 0

inline val Activity.navigationBarHeight: Int
    get() = systemBarsInsets?.bottom ?: 0

inline val Activity.viewTreeObserver: ViewTreeObserver
    get() = window.decorView.viewTreeObserver

inline val Activity.contentView: ViewGroup
    get() = findViewById(android.R.id.content)

inline fun Activity.hideKeyboard() {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(currentFocus?.windowToken, 0)
}

/**
 * The listener unregisters itself before calling back, so the callback fires on the first global
 * layout only.
 */
inline fun Activity.addViewTreeObserver(crossinline callback: () -> Unit) {
    viewTreeObserver
        .addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Goes through the property, so it removes from the decor view's current
                    // observer.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)

                    callback()
                }
            }
        )
}

inline fun Activity.color(resId: Int): Int =
    ContextCompat.getColor( /* context = */ this, /* id = */ resId)

inline fun Activity.colorStateList(resId: Int): ColorStateList? =
    ContextCompat.getColorStateList( /* context = */ this, /* id = */ resId)

/**
 * Sets the listener on the android.R.id.content view, taking the place of any inset listener
 * already set there.
 */
inline fun Activity.doOnApplyWindowInsets(
    crossinline action: (insets: InsetsInformation) -> Unit
) {
    ViewCompat.setOnApplyWindowInsetsListener(contentView, InsetsApplyListener { insets: InsetsInformation -> action(insets) })
}

/**
 * Packs keyboard visibility and height plus status and navigation bar heights into
 * InsetsInformation, e.g. an open keyboard 800 px tall gives isKeyboardVisible true and
 * keyboardHeight 800.
 */
fun onApplyWindowInsets(
    action: (insets: InsetsInformation) -> Unit,
    view: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    action(
        InsetsInformation(
            isKeyboardVisible = insets.isVisible(WindowInsetsCompat.Type.ime()),
            keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
            navigationBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        )
    )
    // Returned unconsumed so child views still receive the same insets.
    return insets
}

inline fun Activity.dimen(resId: Int): Int =
    resources.getDimensionPixelSize(resId)

inline fun Activity.drawable(resId: Int): Drawable? =
    ContextCompat.getDrawable(this, resId)

/**
 * The Int? parameter lets callers pass an optional resource id; after the null check the
 * smart-cast call resolves to Activity's own getString(Int), not back to this extension.
 */
inline fun Activity.getString(resId: Int?): String? =
    if (resId != null) getString(resId) else null

inline fun Activity.doOnLayout(crossinline action: (view: View) -> Unit) {
    val view = contentView
    // Runs at once only when a layout has happened and none is pending; otherwise it waits for the
    // next layout change of the content view.
    if (view.isLaidOut && !view.isLayoutRequested) {
        action(view)
    } else {
        view.addOnLayoutChangeListener(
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
                    // Removed first so the action runs once even if the layout changes again.
                    v.removeOnLayoutChangeListener(this)
                    action(v)
                }
            })
    }
}

/**
 * Animates the next layout changes under the content view; endTransitions below stops any that are
 * running there.
 */
inline fun Activity.beginDelayedTransition(transition: Transition = AutoTransition()) {
    TransitionManager.beginDelayedTransition(contentView, transition)
}


inline fun Activity.endTransitions() {
    TransitionManager.endTransitions(contentView)
}

/**
 * Shared fallback for both startActivity overloads when no transition is given.
 */
inline fun defaultEnterTransition(): PushActivityTransition {
    return PushActivityTransition
}
