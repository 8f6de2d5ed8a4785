/*
 * Layout-change listener that forwards the view and both its new and old bounds to
 * ViewUtilKt.runLayoutChangeAction along with the stored target.
 */
package app.quanonex.church.common.extension.android;

import android.view.View;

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
		// Any target that is not a Function0 fails this cast with ClassCastException.
		ViewUtilKt.runLayoutChangeAction((Function0)this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
	}
}
