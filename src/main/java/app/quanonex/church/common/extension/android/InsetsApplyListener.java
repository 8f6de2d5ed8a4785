package app.quanonex.church.common.extension.android;

import O.G0_2;
import O.w_2;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class InsetsApplyListener implements w_2
{
	public final Function1 target;

	public InsetsApplyListener(Function1 function1)
	{
		this.target = function1;
	}

	@Override
	public G0_2 o(View view, G0_2 insets)
	{
		// The helper's result is returned unchanged as this listener's insets result.
		return ActivityUtilKt.onApplyWindowInsets(this.target, view, insets);
	}
}
