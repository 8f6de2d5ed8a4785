package app.quanonex.church.comment;

import kotlin.jvm.functions.Function0;

public final class CommentMenuSupplier implements Function0
{
	public final int type;
	public final CommentMenuSheet target;

	public CommentMenuSupplier(CommentMenuSheet sheet, int n)
	{
		this.type = n;
		this.target = sheet;
	}

	@Override
	public final Object invoke()
	{
		// Codes 0 to 3 pick report, edit, delete and touch-hide. Any other code, not only 4, runs
		// the copy action.
		switch(this.type)
		{
			case 0:
				return CommentMenuSheet.onReportClicked(this.target);
			case 1:
				return CommentMenuSheet.onEditClicked(this.target);
			case 2:
				return CommentMenuSheet.onDeleteClicked(this.target);
			case 3:
				return CommentMenuSheet.onTouchEventHide(this.target);
			default:
				return CommentMenuSheet.onCopyClicked(this.target);
		}
	}
}
