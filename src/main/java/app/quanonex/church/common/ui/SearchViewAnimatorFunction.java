package app.quanonex.church.common.ui;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class SearchViewAnimatorFunction implements Function1
{
	public final int type;
	public final SearchView target;

	public SearchViewAnimatorFunction(SearchView searchView, int n)
	{
		this.type = n;
		this.target = searchView;
	}

	@Override
	public final Object invoke(Object obj)
	{
		// 0 makes the view visible at animation start and 1 focuses search at the end. Any other
		// value clears and hides at the end.
		switch(this.type)
		{
			case 0:
				return SearchView.makeVisibleOnAnimationStart(this.target, (Animator)obj);
			case 1:
				return SearchView.focusSearchOnAnimationEnd(this.target, (Animator)obj);
			default:
				return SearchView.clearAndHideOnAnimationEnd(this.target, (Animator)obj);
		}
	}
}
