package app.quanonex.church.common.ui;

import kotlin.jvm.functions.Function1;

public final class PagerIndexFunction implements Function1
{
	public final int type;
	public final EasyViewPager target;

	public PagerIndexFunction(EasyViewPager easyViewPager, int n)
	{
		this.type = n;
		this.target = easyViewPager;
	}

	@Override
	public final Object invoke(Object obj)
	{
		int type = this.type;
		// Unboxed before the switch, so a null argument throws before any handler runs.
		int value = (Integer)obj;
		// 0 reports scroll-state changes, and every other value reports the selected page.
		switch(type)
		{
			case 0:
				return EasyViewPager.dispatchPageScrollStateChanged(this.target, value);
			default:
				return EasyViewPager.dispatchPageSelected(this.target, value);
		}
	}
}
