/*
 * Three-argument Kotlin function that unboxes its untyped arguments into the shape each scroll
 * callback needs and forwards them with the stored FrameLayout, recast by type.
 */
package app.quanonex.church.common.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.quanonex.church.main.mychurch.MyChurchViewImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ViewPagerScrollFunction implements Function3<Object, Object, Object, Unit>
{
	public final int type;
	public final FrameLayout target;

	public ViewPagerScrollFunction(FrameLayout frameLayout, int n)
	{
		this.type = n;
		this.target = frameLayout;
	}

	@Override
	public final Unit invoke(Object first, Object second, Object third)
	{
		switch(this.type)
		{
			case 0:
			{
				// Type 0 expects Integer, Float, Integer as in a page-scroll callback, and an
				// EasyViewPager target.
				int position = (Integer)first;
				float positionOffset = (Float)second;
				int positionOffsetPixels = (Integer)third;
				EasyViewPager.dispatchPageScrolled((EasyViewPager)this.target, position, positionOffset, positionOffsetPixels);
				return Unit.INSTANCE;
			}
			default:
			{
				// Other types expect a RecyclerView and two Integer deltas, and a MyChurchViewImpl
				// target.
				RecyclerView recyclerView = (RecyclerView)first;
				int dx = (Integer)second;
				int dy = (Integer)third;
				MyChurchViewImpl.callChildScrolled((MyChurchViewImpl)this.target, recyclerView, dx, dy);
				return Unit.INSTANCE;
			}
		}
	}
}
