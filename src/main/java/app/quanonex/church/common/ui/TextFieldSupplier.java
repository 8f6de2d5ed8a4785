package app.quanonex.church.common.ui;

import kotlin.jvm.functions.Function0;

public final class TextFieldSupplier implements Function0
{
	public final int type;
	public final Function0 target;

	public TextFieldSupplier(Function0 function0, int n)
	{
		this.type = n;
		this.target = function0;
	}

	@Override
	public final Object invoke()
	{
		// Type 0 runs the BetterTextField error handler, and any other value runs the TextField
		// debounced one.
		switch(this.type)
		{
			case 0:
				return BetterTextField.runErrorMessageHandler(this.target);
			default:
				return TextField.runDebouncedErrorHandler(this.target);
		}
	}
}
