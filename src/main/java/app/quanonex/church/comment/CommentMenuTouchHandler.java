/*
 * Touch listener that forwards view and event to a CommentMenuSheet handler chosen by type; the
 * handler's return value decides whether Android treats the touch as consumed.
 */
package app.quanonex.church.comment;

import android.view.MotionEvent;
import android.view.View;

public final class CommentMenuTouchHandler implements View.OnTouchListener
{
	public final int type;
	public final CommentMenuSheet target;

	public CommentMenuTouchHandler(CommentMenuSheet sheet, int n)
	{
		this.type = n;
		this.target = sheet;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		// Any type other than 0 or 1 goes to the message text handler.
		switch(this.type)
		{
			case 0:
				return CommentMenuSheet.onCommentRowTouch(this.target, view, motionEvent);
			case 1:
				return CommentMenuSheet.onMessageContainerTouch(this.target, view, motionEvent);
			default:
				return CommentMenuSheet.onMessageTextTouch(this.target, view, motionEvent);
		}
	}
}
