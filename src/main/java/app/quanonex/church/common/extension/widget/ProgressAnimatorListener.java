/*
 * Animator update listener that, on every animation frame, passes the animator to
 * ProgressBarUtilKt.setProgressFromAnimator with the stored target cast to ProgressBar.
 */
package app.quanonex.church.common.extension.widget;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	public final int type;
	public final Object target;

	public ProgressAnimatorListener(Object obj, int n)
	{
		this.type = n;
		this.target = obj;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		ProgressBarUtilKt.setProgressFromAnimator((ProgressBar)this.target, valueAnimator);
	}
}
