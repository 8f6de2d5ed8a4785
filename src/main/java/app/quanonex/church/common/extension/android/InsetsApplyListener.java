/*
 * Window-insets listener that delegates each insets pass to ActivityUtilKt.onApplyWindowInsets
 * with the stored Function1, returning whatever insets that call produces to the view system.
 */
package app.quanonex.church.common.extension.android;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class InsetsApplyListener implements OnApplyWindowInsetsListener
{
	public final Function1 target;

	public InsetsApplyListener(Function1 function1)
	{
		this.target = function1;
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
	{
		return ActivityUtilKt.onApplyWindowInsets(this.target, view, insets);
	}
}
