/*
 * Runnable that passes a stored Function0 to one of six static helpers chosen by type, so one
 * class can back action, UI-thread, snackbar and tag-user callbacks.
 */
package app.quanonex.church.common.extension.android;

import app.quanonex.church.common.ui.snackbar.FancySnackbar;
import app.quanonex.church.common.ui.tagusers.TagUserSelectorView;
import app.quanonex.church.common.ui.tagusers.TaggedUserNotAMemberView;

import kotlin.jvm.functions.Function0;

public final class ActionRunnable implements Runnable
{
	public final int type;
	public final Function0 target;

	public ActionRunnable(Function0 function0, int n)
	{
		this.type = n;
		this.target = function0;
	}

	@Override
	public final void run()
	{
		// The target is never called here; each helper receives it, and 5 or any other value
		// selects the TaggedUserNotAMemberView hide callback.
		switch(this.type)
		{
			case 0:
				ActivityUtilKt.runAction(this.target);
				return;
			case 1:
				ViewUtilKt.runUiThreadAction(this.target);
				return;
			case 2:
				FancySnackbar.invokeHideCallback(this.target);
				return;
			case 3:
				TagUserSelectorView.invokeHideCallback(this.target);
				return;
			case 4:
				TagUserSelectorView.invokeShowCallback(this.target);
				return;
			default:
				TaggedUserNotAMemberView.invokeHideCallback(this.target);
		}
	}
}
