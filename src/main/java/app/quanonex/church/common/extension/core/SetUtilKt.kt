/*
 * Returns a new set: the element is removed if present, otherwise added.
 */
package app.quanonex.church.common.extension.core

fun <T> Set<T>.toggle(element: T): Set<T> {
    return if(this.contains(element)) this.minus(element)
    else this.plus(element)
}
