/*
 * Kotlin function that unboxes an Integer and hands it to EasyViewPager as a scroll state for type
 * 0, or as a selected page otherwise.
 */
package app.quanonex.church.common.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerIndexFunction implements Function1<Object, Unit>
{
	public final int type;
	public final EasyViewPager target;

	public PagerIndexFunction(EasyViewPager easyViewPager, int n)
	{
		this.type = n;
		this.target = easyViewPager;
	}

	@Override
	public final Unit invoke(Object obj)
	{
		int type = this.type;
		// A null argument throws NullPointerException here, for any type.
		int value = (Integer)obj;
		switch(type)
		{
			case 0:
				EasyViewPager.dispatchPageScrollStateChanged(this.target, value);
				return Unit.INSTANCE;
			default:
				EasyViewPager.dispatchPageSelected(this.target, value);
				return Unit.INSTANCE;
		}
	}
}
