/*
 * No-argument Kotlin function that resumes a stored coroutine Continuation through a static helper
 * on SimpleBottomSheet, ConfirmActionSheet or DeleteUserSheet, chosen by type, and returns Unit.
 */
package app.quanonex.church.common.ui;

import app.quanonex.church.twostepsverification.ConfirmActionSheet;
import app.quanonex.church.user.DeleteUserSheet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class BottomSheetContinuationSupplier implements Function0<Unit>
{
	public final int type;
	public final Continuation target;

	public BottomSheetContinuationSupplier(int n, Continuation continuation)
	{
		this.type = n;
		this.target = continuation;
	}

	@Override
	public final Unit invoke()
	{
		// Among 0 to 5, even types accept or resume with true and odd types decline or resume with
		// false; any value outside that range resumes with false.
		switch(this.type)
		{
			case 0:
				SimpleBottomSheet.acceptConfirmation(this.target);
				return Unit.INSTANCE;
			case 1:
				SimpleBottomSheet.declineConfirmation(this.target);
				return Unit.INSTANCE;
			case 2:
				ConfirmActionSheet.acceptConfirmation(this.target);
				return Unit.INSTANCE;
			case 3:
				ConfirmActionSheet.declineConfirmation(this.target);
				return Unit.INSTANCE;
			case 4:
				DeleteUserSheet.resumeWithTrue(this.target);
				return Unit.INSTANCE;
			default:
				DeleteUserSheet.resumeWithFalse(this.target);
				return Unit.INSTANCE;
		}
	}
}
