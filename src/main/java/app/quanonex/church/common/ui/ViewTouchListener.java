/*
 * Touch listener whose type selects both how the untyped target is cast and which static handler
 * gets the touched view and event; the handler's result becomes the consumed flag.
 */
package app.quanonex.church.common.ui;

import android.view.MotionEvent;
import android.view.View;

import app.quanonex.church.common.ui.animation.GestureAnimation;
import app.quanonex.church.main.calendar.attendance.attendancesSheet.EventAttendancesSheet;
import app.quanonex.church.post.detail.PostDetailActivity;

public final class ViewTouchListener implements View.OnTouchListener
{
	public final int type;
	public final Object target;

	public ViewTouchListener(Object obj, int n)
	{
		this.type = n;
		this.target = obj;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Types 0, 1 and 2 expect a LikeSelectorView, a GestureAnimation and an
		// EventAttendancesSheet; any other value expects a PostDetailActivity, and a mismatched
		// target throws ClassCastException.
		switch(this.type)
		{
			case 0:
				return LikeSelectorView.onLikeButtonTouch((LikeSelectorView)this.target, view, motionEvent);
			case 1:
				return GestureAnimation.handleTouch((GestureAnimation)this.target, view, motionEvent);
			case 2:
				return EventAttendancesSheet.handleTouch((EventAttendancesSheet)this.target, view, motionEvent);
			default:
				return PostDetailActivity.handleTouch((PostDetailActivity)this.target, view, motionEvent);
		}
	}
}
