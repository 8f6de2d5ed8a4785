package app.quanonex.church.common.ui.transition

import androidx.annotation.AnimRes
import app.quanonex.church.R

/**
 * The enter animation of the incoming activity and the exit animation of the outgoing one, as
 * Activity.overridePendingTransition takes them.
 */
sealed class BasicActivityTransition(
    @AnimRes val enterAnimationRes: Int,
    @AnimRes val exitAnimationRes: Int,
)

object PushActivityTransition : BasicActivityTransition(R.anim.push_from_right, R.anim.overlap_to_left)

object PopActivityTransition : BasicActivityTransition(R.anim.reveal_from_left, R.anim.pop_to_right)

object ModalPushActivityTransition : BasicActivityTransition(R.anim.slide_up, R.anim.overlap_to_back)

object ModalPopActivityTransition : BasicActivityTransition(R.anim.reveal_from_back, R.anim.slide_down)

object FadeActivityTransition : BasicActivityTransition(R.anim.fade_in, R.anim.fade_out)

/** 0 means no animation for either activity. */
object NoActivityTransition : BasicActivityTransition(0, 0)
