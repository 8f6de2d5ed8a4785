/*
 * Routes a view click to a primary or secondary handler on AppUpdateViewImpl, picked by type.
 */
package app.quanonex.church.appupdate;

import android.view.View;

public final class AppUpdateClickListener implements View.OnClickListener
{
	public final int type;
	public final AppUpdateViewImpl target;

	public AppUpdateClickListener(AppUpdateViewImpl view, int n)
	{
		this.type = n;
		this.target = view;
	}

	@Override
	public final void onClick(View view)
	{
		// Only 0 picks the primary handler; any other value, such as 1, picks the secondary one.
		switch(this.type)
		{
			case 0:
				AppUpdateViewImpl.onPrimaryButtonClicked(this.target, view);
				return;
			default:
				AppUpdateViewImpl.onSecondaryButtonClicked(this.target, view);
		}
	}
}
