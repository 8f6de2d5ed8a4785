/*
 * Runnable that, when run, passes its CommentMenuSheet to finishHide for type 0 or to
 * resetCommentRowTranslation for any other type.
 */
package app.quanonex.church.comment;

public final class CommentMenuRunnable implements Runnable
{
	public final int type;
	public final CommentMenuSheet target;

	public CommentMenuRunnable(CommentMenuSheet sheet, int n)
	{
		this.type = n;
		this.target = sheet;
	}

	@Override
	public final void run()
	{
		switch(this.type)
		{
			case 0:
				CommentMenuSheet.finishHide(this.target);
				return;
			default:
				CommentMenuSheet.resetCommentRowTranslation(this.target);
		}
	}
}
