package app.quanonex.church.common.ui.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * A DiffUtil.Callback over two lists. Subclasses compare the items; the list sizes come from here.
 */
abstract class BetterDiffCallback<T>(
    val oldList: List<T>,
    val newList: List<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size
}
