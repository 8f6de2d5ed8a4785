/*
 * Names the navigation transitions and maps each one to a toolbar icon, its opposite and an
 * activity transition object.
 */
package app.quanonex.church.common.ui.transition

import app.quanonex.church.R

enum class TransitionType {
    PUSH,
    POP,
    MODAL_PUSH,
    MODAL_POP,
    FADE,
    NONE,
}

fun TransitionType.navigationIcon(): Int =
    when (this) {
        // Modal types get a close icon; every other type, FADE and NONE included, gets a back
        // arrow.
        TransitionType.MODAL_PUSH, TransitionType.MODAL_POP -> R.drawable.ic_navbar_close
        else -> R.drawable.ic_navbar_back
    }

/**
 * A null receiver falls to else and becomes POP; FADE and NONE are their own reverse.
 */
fun TransitionType?.reversed(): TransitionType =
    when (this) {
        TransitionType.PUSH -> TransitionType.POP
        TransitionType.POP -> TransitionType.PUSH
        TransitionType.MODAL_PUSH -> TransitionType.MODAL_POP
        TransitionType.MODAL_POP -> TransitionType.MODAL_PUSH
        TransitionType.FADE -> TransitionType.FADE
        TransitionType.NONE -> TransitionType.NONE
        else -> TransitionType.POP
    }

fun TransitionType.toTransaction(): BasicActivityTransition = when (this) {
    TransitionType.PUSH -> PushActivityTransition
    TransitionType.POP -> PopActivityTransition
    TransitionType.MODAL_PUSH -> ModalPushActivityTransition
    TransitionType.MODAL_POP -> ModalPopActivityTransition
    TransitionType.FADE -> FadeActivityTransition
    TransitionType.NONE -> NoActivityTransition
}
