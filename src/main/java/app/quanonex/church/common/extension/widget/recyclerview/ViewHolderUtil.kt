/*
 * Gives RecyclerView view holders short access to resources, colors, fonts, strings and screen
 * size. Every helper resolves through itemView, using the context and resources properties at the
 * end of the file, so results follow the item view's configuration and theme.
 */
package app.quanonex.church.common.extension.widget.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.annotation.PluralsRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.screenHeightInPixels
import app.quanonex.church.common.extension.android.screenWidthInPixels

fun RecyclerView.ViewHolder.dp(value: Float): Float = resources.dp(value)

fun RecyclerView.ViewHolder.dp(value: Int): Int = resources.dp(value)

fun RecyclerView.ViewHolder.color(resId: Int): Int = ContextCompat.getColor(context, resId)

fun RecyclerView.ViewHolder.colorStateList(resId: Int): ColorStateList? =
    ContextCompat.getColorStateList(context, resId)

/**
 * Returns a pixel offset, so a fractional dimension is truncated to an Int.
 */
fun RecyclerView.ViewHolder.dimen(resId: Int): Int = resources.getDimensionPixelOffset(resId)

fun RecyclerView.ViewHolder.drawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

fun RecyclerView.ViewHolder.font(resId: Int): Typeface? = ResourcesCompat.getFont(context, resId)

/**
 * Quantity is passed twice: once to pick the plural form and once as the format argument, so
 * quantity 3 fills a %d with 3.
 */
fun RecyclerView.ViewHolder.getPluralString(
    @PluralsRes resourceId: Int,
    quantity: Int
): String = resources.getQuantityString(resourceId, quantity, quantity)

fun RecyclerView.ViewHolder.getString(
    resId: Int,
    vararg parameters: Any
): String = itemView.getString(resId, *parameters)

/**
 * The item view's context, used by the color, drawable and font helpers above.
 */
val RecyclerView.ViewHolder.context: Context
    get() = itemView.context

/**
 * Builds a new inflater from the holder's context on each access.
 */
val RecyclerView.ViewHolder.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

val RecyclerView.ViewHolder.screenHeightInPixels: Int
    get() = itemView.context.screenHeightInPixels

val RecyclerView.ViewHolder.screenWidthInPixels: Int
    get() = itemView.context.screenWidthInPixels

val RecyclerView.ViewHolder.resources: Resources
    get() = itemView.resources
