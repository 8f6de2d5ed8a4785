package app.quanonex.church.common.extension.android

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Converts any float into a density-independent float.
 *
 * @param value The value to convert.
 */
fun BottomSheetDialog.dp(value: Float): Float {
    return resources.dp(value)
}

/**
 * Converts any integer into a density-independent integer.
 *
 * @param value The value to convert.
 */
fun BottomSheetDialog.dp(value: Int): Int {
    return resources.dp(value)
}

/**
 * Returns a color.
 */
fun BottomSheetDialog.color(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

/**
 * Returns a color state list, or null.
 */
fun BottomSheetDialog.colorStateList(resId: Int): ColorStateList? {
    return ContextCompat.getColorStateList(context, resId)
}

/**
 * Returns a dimension pixel offset.
 */
fun BottomSheetDialog.dimen(@DimenRes resId: Int): Int {
    // A pixel offset truncates the scaled value toward zero, so a dimension that scales to 10.7 px
    // gives 10.
    return resources.getDimensionPixelOffset(resId)
}

/**
 * Returns a drawable object associated with a particular resource
 * ID and styled for the current theme.
 */
fun BottomSheetDialog.drawable(@DrawableRes resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

/**
 * Loads and returns a typeface, or null.
 */
fun BottomSheetDialog.font(@FontRes resId: Int): Typeface? {
    return ResourcesCompat.getFont(context, resId)
}

/**
 * Returns a background color of the navigation bar.
 */
var BottomSheetDialog.navigationBarColor: Int?
    inline get() = window?.navigationBarColor
    inline set(value) {
        // A null value is ignored, and on Android O and earlier nothing is written, so the getter
        // may still return the previous color.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && value != null) {
            window?.navigationBarColor = value
        }
    }

/**
 * Returns a plural representation of [resourceId]/[quantity].
 */
fun BottomSheetDialog.getPluralString(@PluralsRes resourceId: Int, quantity: Int): String {
    // The quantity is passed twice: once to pick the plural form and once as the format argument,
    // so a quantity of 3 fills "%d" with 3.
    return resources.getQuantityString(resourceId, quantity, quantity)
}

/**
 * Returns a Resources instance for the application's package.
 */
val BottomSheetDialog.resources: Resources
    get() = context.resources

/**
 * Returns a localized string from the application's package's default string table,
 * substituting the format arguments,
 * and using the user's current locale and time zone for any date formatting.
 */
fun BottomSheetDialog.getString(@StringRes resourceId: Int, vararg parameters: Any): String {
    // The spread operator passes each parameter separately; without it the whole array would
    // become a single format argument.
    return resources.getString(resourceId, *parameters)
}

/**
 * Creates a [WindowInsetsControllerCompat] for the dialog's window, or null when there is no window.
 * The returned instance can be use to manipulate the status and navigation bar icons.
 */
val BottomSheetDialog.insetsController: WindowInsetsControllerCompat?
    get() =
        window?.let {
            // A new controller is built on every access, wrapping the window and its decor view.
            WindowInsetsControllerCompat(it, it.decorView)
        }

/**
 * Sets whether or not the status bar icons should be light or dark.
 */
var BottomSheetDialog.isAppearanceLightStatusBars: Boolean
    /**
     * Without a window this reads false, so false does not prove that dark icons are set.
     */
    inline get() = insetsController?.isAppearanceLightStatusBars ?: false
    inline set(value) {
        // Without a window the assignment is silently dropped.
        insetsController?.isAppearanceLightStatusBars = value
    }
