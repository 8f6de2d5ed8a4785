package app.quanonex.church.common.extension.widget;

import android.animation.ValueAnimator;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import i3.c_2;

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
		Object obj = this.target;
		switch(this.type)
		{
			case 0:
				ProgressBarUtilKt.setProgressFromAnimator((ProgressBar)obj, valueAnimator);
				return;
			case 1:
			{
				c_2 controller = (c_2)obj;
				// Throws NullPointerException here on a null target, before any field is written.
				controller.getClass();
				float f = ((Float)valueAnimator.getAnimatedValue()).floatValue();
				// Scales the animated fraction to the 0–255 alpha range, so 0.5 gives (int) 127.5
				// = 127.
				controller.j.setAlpha((int)(255.0f * f));
				// The raw fraction is kept next to the truncated alpha.
				controller.x = f;
				return;
			}
			default:
			{
				int timeBarConstant = DefaultTimeBar.g0;
				DefaultTimeBar bar = (DefaultTimeBar)obj;
				// Fails fast on a null target before the animated value is stored.
				bar.getClass();
				bar.U = (Float)valueAnimator.getAnimatedValue();
				bar.invalidate(bar.q);
			}
		}
	}
}
