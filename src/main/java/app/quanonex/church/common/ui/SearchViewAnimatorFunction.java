/*
 * Animator callback for SearchView that runs the show-on-start, focus-on-end or
 * clear-and-hide-on-end handler picked by type, passing the animator through and returning Unit.
 */
package app.quanonex.church.common.ui;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchViewAnimatorFunction implements Function1<Animator, Unit>
{
	public final int type;
	public final SearchView target;

	public SearchViewAnimatorFunction(SearchView searchView, int n)
	{
		this.type = n;
		this.target = searchView;
	}

	@Override
	public final Unit invoke(Animator obj)
	{
		// Only 0 and 1 are matched; any other value, such as 2, runs the clear-and-hide handler.
		switch(this.type)
		{
			case 0:
				SearchView.makeVisibleOnAnimationStart(this.target, obj);
				return Unit.INSTANCE;
			case 1:
				SearchView.focusSearchOnAnimationEnd(this.target, obj);
				return Unit.INSTANCE;
			default:
				SearchView.clearAndHideOnAnimationEnd(this.target, obj);
				return Unit.INSTANCE;
		}
	}
}
