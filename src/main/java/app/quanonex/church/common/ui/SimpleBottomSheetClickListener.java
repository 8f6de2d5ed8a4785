/*
 * Click listener for SimpleBottomSheet that forwards the click to the destructive-button handler
 * for type 0 and to the cancel-button handler for any other type.
 */
package app.quanonex.church.common.ui;

import android.view.View;

public final class SimpleBottomSheetClickListener implements View.OnClickListener
{
	public final int type;
	public final SimpleBottomSheet target;

	public SimpleBottomSheetClickListener(SimpleBottomSheet simpleBottomSheet, int n)
	{
		this.type = n;
		this.target = simpleBottomSheet;
	}

	@Override
	public final void onClick(View view)
	{
		switch(this.type)
		{
			case 0:
				SimpleBottomSheet.onDestructiveButtonClick(this.target, view);
				return;
			default:
				SimpleBottomSheet.onCancelButtonClick(this.target, view);
		}
	}
}
