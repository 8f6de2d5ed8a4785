package app.quanonex.church.common.extension.android;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import kotlin.jvm.functions.Function0;

public final class LayoutChangeListener implements View.OnLayoutChangeListener
{
	public final int type;
	public final Object target;

	public LayoutChangeListener(Object obj, int n)
	{
		this.type = n;
		this.target = obj;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
	{
		switch(this.type)
		{
			case 0:
				ViewUtilKt.runLayoutChangeAction((Function0)this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
				return;
			default:
			{
				// Type must be 0 only when the target is a Function0, or this cast fails for
				// non-carousel targets.
				CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)this.target;
				// Posts only when the bounds really changed, so relayouts with identical bounds
				// queue nothing, and the work runs after this callback returns.
				if(left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)
					view.post(new j3.a_2(carouselLayoutManager, 0));
			}
		}
	}
}
