/*
 * Kotlin no-argument function that runs one static CommentMenuSheet handler chosen by type and
 * returns Unit, so it fits a () -> Unit callback slot.
 */
package app.quanonex.church.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CommentMenuSupplier implements Function0<Unit>
{
	public final int type;
	public final CommentMenuSheet target;

	public CommentMenuSupplier(CommentMenuSheet sheet, int n)
	{
		this.type = n;
		this.target = sheet;
	}

	@Override
	public final Unit invoke()
	{
		// Types 0 to 3 call the report, edit, delete and touch-hide handlers; 4 or any other value
		// calls the copy handler.
		switch(this.type)
		{
			case 0:
				CommentMenuSheet.onReportClicked(this.target);
				return Unit.INSTANCE;
			case 1:
				CommentMenuSheet.onEditClicked(this.target);
				return Unit.INSTANCE;
			case 2:
				CommentMenuSheet.onDeleteClicked(this.target);
				return Unit.INSTANCE;
			case 3:
				CommentMenuSheet.onTouchEventHide(this.target);
				return Unit.INSTANCE;
			default:
				CommentMenuSheet.onCopyClicked(this.target);
				return Unit.INSTANCE;
		}
	}
}
