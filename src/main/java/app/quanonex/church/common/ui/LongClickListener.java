/*
 * Long-click listener with two untyped slots whose meaning changes by type; the chosen handler's
 * result is returned as whether the long click was consumed.
 */
package app.quanonex.church.common.ui;

import android.view.View;

import app.quanonex.church.events.EventRowViewHolder;
import app.quanonex.church.user.UserRowViewHolder;

public final class LongClickListener implements View.OnLongClickListener
{
	public final int type;
	public final Object first;
	public final Object second;

	public LongClickListener(int n, Object obj, Object other)
	{
		this.type = n;
		this.first = obj;
		this.second = other;
	}

	@Override
	public final boolean onLongClick(View view)
	{
		switch(this.type)
		{
			case 0:
				return BetterTextView.onViewLongClick((BetterTextView)this.first, (View.OnLongClickListener)this.second, view);
			case 1:
			{
				// Here the slots swap roles: first holds the location String and second the view
				// holder, the reverse of the default case.
				EventRowViewHolder holder = (EventRowViewHolder)this.second;
				return EventRowViewHolder.onLocationLongClick((String)this.first, holder, view);
			}
			default:
				return UserRowViewHolder.onLongClick((UserRowViewHolder)this.first, (View)this.second, view);
		}
	}
}
