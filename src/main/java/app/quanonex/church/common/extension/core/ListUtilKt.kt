package app.quanonex.church.common.extension.core

/**
 * Replaces the element at the specified [index] with the given element [o].
 * If there is no non-null element at [index], the element is added to the end if
 * [newItemIsFirstElement] is false, and to the start of the list if
 * [newItemIsFirstElement] is true.
 */
fun <T> List<T>.replaceElement(
    index: Int,
    o: T,
    newItemIsFirstElement: Boolean = false
): List<T> {
    // A null element counts as missing, so o is added instead of replacing it. Example: [a, b, c]
    // at index 1 gives [a, o, c].
    return if (this.getOrNull(index) != null)
        this.slice(0 until index) + o + this.slice(index + 1..lastIndex)
    else if (newItemIsFirstElement) listOf(o) + this
    else this + o
}

fun <T> List<T>.replaceElement(old: T, o: T): List<T> {
    val index = this.indexOf(old)
    // Only the first match is replaced; if old is absent, o is appended.
    return if (index == -1) this + o
    else this.slice(0 until index) + o + this.slice(index + 1..lastIndex)
}

fun <T> List<T>.addAt(index: Int, item: T): List<T> {
    this.toMutableList()
        .apply {
            // An index outside 0..size throws; the receiver list is never changed.
            add(index, item)
        }
        .toList()
        .let {
            return it
        }
}

fun <T> List<T>.removeAt(index: Int): List<T> {
    this.toMutableList()
        .apply {
            removeAt(index)
        }
        .toList()
        .let {
            return it
        }
}

fun <T> List<T>.toggle(element: T): List<T> {
    // minus drops only the first occurrence of a duplicated element.
    return if(this.contains(element)) this.minus(element)
    else this + element
}
