/*
 * Click listener that passes its Function1 and the clicked view to a static click helper picked by
 * type.
 */
package app.quanonex.church.common.ui;

import android.view.View;

import app.quanonex.church.common.ui.recyclerview.BetterViewHolder;

import kotlin.jvm.functions.Function1;

public final class TextFieldClickListener implements View.OnClickListener
{
	public final int type;
	public final Function1 target;

	public TextFieldClickListener(int n, Function1 function1)
	{
		this.type = n;
		this.target = function1;
	}

	@Override
	public final void onClick(View view)
	{
		// Types 0 and 1 target BetterTextField, 2 and 3 target TextField, and 4 or any other value
		// targets BetterViewHolder.
		switch(this.type)
		{
			case 0:
				BetterTextField.onEndIconButtonClicked(this.target, view);
				return;
			case 1:
				BetterTextField.onImageButtonClicked(this.target, view);
				return;
			case 2:
				TextField.invokeImageClick(this.target, view);
				return;
			case 3:
				TextField.invokeEndIconClick(this.target, view);
				return;
			default:
				BetterViewHolder.dispatchClick(this.target, view);
		}
	}
}
