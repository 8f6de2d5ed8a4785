/*
 * Dialog dismiss listener that casts its untyped target according to type and forwards the dismiss
 * to that sheet's or activity's handler.
 */
package app.quanonex.church.common.ui;

import android.content.DialogInterface;

import app.quanonex.church.donkey.DonkeyBaseActivity;
import app.quanonex.church.post.likerssheet.PostLikesSheet;
import app.quanonex.church.twostepsverification.ConfirmActionSheet;
import app.quanonex.church.user.DeleteUserSheet;

public final class DismissListener implements DialogInterface.OnDismissListener
{
	public final int type;
	public final Object target;

	public DismissListener(Object obj, int n)
	{
		this.type = n;
		this.target = obj;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface)
	{
		switch(this.type)
		{
			case 0:
				SimpleBottomSheet.onDismiss((SimpleBottomSheet)this.target, dialogInterface);
				return;
			case 1:
				DonkeyBaseActivity.runSessionInvalidatedDismiss((DonkeyBaseActivity)this.target, dialogInterface);
				return;
			// Unlike the other cases, this one ignores the dialog and calls notifyDataChanged on
			// the likes sheet with an empty list.
			case 2:
				((PostLikesSheet)this.target).notifyDataChanged(java.util.Collections.emptyList());
				return;
			case 3:
				ConfirmActionSheet.onDialogDismiss((ConfirmActionSheet)this.target, dialogInterface);
				return;
			default:
				// Type 4 and every other unmatched value expect a DeleteUserSheet; a mismatched
				// target throws ClassCastException.
				DeleteUserSheet.handleDismiss((DeleteUserSheet)this.target, dialogInterface);
		}
	}
}
