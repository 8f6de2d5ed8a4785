/*
 * Dialog button listener whose type picks both the handler and the cast: a Function0 for the
 * Dialogs neutral, negative and positive handlers, and a DonkeyBaseActivity otherwise.
 */
package app.quanonex.church.common.ui;

import android.content.DialogInterface;

import app.quanonex.church.donkey.DonkeyBaseActivity;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
	public final int type;
	public final Object target;

	public DialogClickListener(Object obj, int n)
	{
		this.type = n;
		this.target = obj;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		switch(this.type)
		{
			case 0:
				Dialogs.onNeutralClick((Function0)this.target, dialogInterface, which);
				return;
			case 1:
				Dialogs.onNegativeClick((Function0)this.target, dialogInterface, which);
				return;
			case 2:
				Dialogs.onPositiveClick((Function0)this.target, dialogInterface, which);
				return;
			default:
				// Any type outside 0 to 2 lands here, so a Function0 target built with type 3
				// fails the cast.
				DonkeyBaseActivity.runSessionInvalidatedNavigateToWelcome((DonkeyBaseActivity)this.target, dialogInterface, which);
		}
	}
}
