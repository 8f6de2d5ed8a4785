/*
 * Activity result callback that forwards each ActivityResult, together with the
 * ChooseMediaViewImpl it was built for, to one of two static result handlers.
 */
package app.quanonex.church.choosemedia;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class ChooseMediaResultListener implements ActivityResultCallback<ActivityResult>
{
	public final int type;
	public final ChooseMediaViewImpl target;

	/**
	 * Both fields are final, so an instance never switches handler or view once built.
	 */
	public ChooseMediaResultListener(ChooseMediaViewImpl view, int n)
	{
		this.type = n;
		this.target = view;
	}

	@Override
	public final void onActivityResult(ActivityResult result)
	{
		// Type 0 handles the picture picker's result, and any other value the video picker's
		// result.
		switch(this.type)
		{
			case 0:
				ChooseMediaViewImpl.onChooseMediaResult(this.target, result);
				return;
			default:
				ChooseMediaViewImpl.onTakeMediaResult(this.target, result);
		}
	}
}
