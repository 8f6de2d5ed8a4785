/*
 * Animates a ProgressBar from one value to another, and the animation starts right away.
 */
package app.quanonex.church.common.extension.widget

import android.animation.ValueAnimator
import android.widget.ProgressBar

fun ProgressBar.setProgressAnimated(from: Int, to: Int, duration: Long) {
  val animator = ValueAnimator.ofInt(from, to)
  animator.duration = duration
  animator.addUpdateListener(ProgressAnimatorListener(this, 0))
  animator.start()
}

fun setProgressFromAnimator(progressBar: ProgressBar, animator: ValueAnimator) {
  // This cast throws unless the animator was built with ofInt.
  val progress = animator.animatedValue as Int
  progressBar.progress = progress
}
