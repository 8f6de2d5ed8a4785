package app.quanonex.church.common.extension.android

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition

/** Returns direct child views in a list */
val ViewGroup.children : List<View> get() =
    (0 until childCount).map { getChildAt(it) }

/** Returns all descendant views in a list */
val ViewGroup.descendants : List<View> get() {

    // All direct children come first, then each child's subtree in turn. Non-ViewGroup children
    // add nothing.
    var descendants = children.toMutableList()

    for (child in children) {

        val children = (child as? ViewGroup)?.descendants ?: listOf()

        descendants.addAll(children)
    }

    return descendants
}

/** Inflates and adds a layout to a view hierarchy */
fun ViewGroup.addSubview(layoutRes: Int) : View =
    inflate(layoutRes, true)

/** Inflates, optionally adds and returns a layout to the current view */
fun <T : View> ViewGroup.inflate(layoutRes: Int, addAsSubview: Boolean = false) : T =
    layoutInflater.inflate(layoutRes, this, addAsSubview) as T

/** Begins a delayed transition with given transition */
fun ViewGroup.beginDelayedTransition(transition: Transition = AutoTransition()) {
    // Layout changes made to this group after this call, within the frame, animate with the given
    // transition.
    TransitionManager.beginDelayedTransition(this, transition)
}
