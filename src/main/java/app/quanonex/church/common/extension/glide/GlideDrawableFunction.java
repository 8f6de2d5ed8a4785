/*
 * One-argument Kotlin function wrapping a Function0: type 0 forwards a Drawable to the Glide
 * resource-ready helper, and other types forward an Integer to the ViewPager user-scroll helper.
 */
package app.quanonex.church.common.extension.glide;

import android.graphics.drawable.Drawable;

import app.quanonex.church.common.extension.widget.ViewPagerUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GlideDrawableFunction<P, R> implements Function1<P, R>
{
	public final int type;
	public final Function0 target;

	public GlideDrawableFunction(Function0 function0, int n)
	{
		this.type = n;
		this.target = function0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final R invoke(P obj)
	{
		switch(this.type)
		{
			case 0:
				return (R) (Boolean) GlideUtilKt.invokeOnResourceReady(this.target, (Drawable)obj);
			default:
			{
				// Unboxing needs a non-null Integer; a null argument throws NullPointerException
				// before the handler runs.
				int value = (Integer)obj;
				ViewPagerUtilKt.invokeUserScrollHandler(this.target, value);
				return (R) Unit.INSTANCE;
			}
		}
	}
}
