package app.quanonex.church.common.ui;

import app.quanonex.church.twostepsverification.ConfirmActionSheet;
import app.quanonex.church.user.DeleteUserSheet;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class BottomSheetContinuationSupplier implements Function0
{
	public final int type;
	public final Continuation target;

	public BottomSheetContinuationSupplier(int n, Continuation continuation)
	{
		this.type = n;
		this.target = continuation;
	}

	@Override
	public final Object invoke()
	{
		// Each sheet uses a pair of codes: 0/1 SimpleBottomSheet and 2/3 ConfirmActionSheet
		// accept/decline. 4 resumes with true, and every other value resumes with false.
		switch(this.type)
		{
			case 0:
				return SimpleBottomSheet.acceptConfirmation(this.target);
			case 1:
				return SimpleBottomSheet.declineConfirmation(this.target);
			case 2:
				return ConfirmActionSheet.acceptConfirmation(this.target);
			case 3:
				return ConfirmActionSheet.declineConfirmation(this.target);
			case 4:
				return DeleteUserSheet.resumeWithTrue(this.target);
			default:
				return DeleteUserSheet.resumeWithFalse(this.target);
		}
	}
}
