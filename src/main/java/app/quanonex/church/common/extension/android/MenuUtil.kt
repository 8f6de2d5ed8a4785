/*
 * Lists a menu's items in index order.
 */
package app.quanonex.church.common.extension.android

import android.view.Menu

val Menu.items get() = (0 until size()).map { getItem(it) }
