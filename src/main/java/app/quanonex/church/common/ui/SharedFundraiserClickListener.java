/*
 * Click listener for SharedFundraiserView that forwards the clicked view to one of three handlers
 * chosen by type.
 */
package app.quanonex.church.common.ui;

import android.view.View;

public final class SharedFundraiserClickListener implements View.OnClickListener
{
	public final int type;
	public final SharedFundraiserView target;

	public SharedFundraiserClickListener(SharedFundraiserView view, int n)
	{
		this.type = n;
		this.target = view;
	}

	@Override
	public final void onClick(View view)
	{
		// Type 0 goes to the main button handler, 1 to the give handler, and any other value to
		// the delete handler.
		switch(this.type)
		{
			case 0:
				SharedFundraiserView.onButtonClick(this.target, view);
				return;
			case 1:
				SharedFundraiserView.onGiveButtonClick(this.target, view);
				return;
			default:
				SharedFundraiserView.onDeleteButtonClick(this.target, view);
		}
	}
}
