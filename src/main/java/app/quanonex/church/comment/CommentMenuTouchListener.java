/*
 * Touch listener holding an untyped target and an anchor view; type 0 treats the target as a
 * CommentMenuSheet, and any other type as a FullscreenMediaPageViewHolder.
 */
package app.quanonex.church.comment;

import android.view.MotionEvent;
import android.view.View;

import app.quanonex.church.fullscreenmediagallery.FullscreenMediaPageViewHolder;

public final class CommentMenuTouchListener implements View.OnTouchListener
{
	public final int type;
	public final Object target;
	public final View anchorView;

	public CommentMenuTouchListener(Object obj, View actionView, int n)
	{
		this.type = n;
		this.target = obj;
		this.anchorView = actionView;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		switch(this.type)
		{
			case 0:
				// A target that does not match its type, such as a view holder built with type 0,
				// throws ClassCastException here.
				return CommentMenuSheet.handleItemTouch((CommentMenuSheet)this.target, this.anchorView, view, motionEvent);
			default:
				return FullscreenMediaPageViewHolder.onImageTouch((FullscreenMediaPageViewHolder)this.target, this.anchorView, view, motionEvent);
		}
	}
}
