/*
 * Click listener for GivingCharitiesView that forwards the clicked view to its delete handler for
 * type 0 and to its give handler for any other type.
 */
package app.quanonex.church.common.ui;

import android.view.View;

public final class GivingCharitiesClickListener implements View.OnClickListener
{
	public final int type;
	public final GivingCharitiesView target;

	public GivingCharitiesClickListener(GivingCharitiesView view, int n)
	{
		this.type = n;
		this.target = view;
	}

	@Override
	public final void onClick(View view)
	{
		switch(this.type)
		{
			case 0:
				GivingCharitiesView.handleDeleteClick(this.target, view);
				return;
			default:
				GivingCharitiesView.handleGiveClick(this.target, view);
		}
	}
}
