/*
 * No-argument Kotlin function that hands its Function0 to BetterTextField's error-message handler
 * for type 0 or to TextField's debounced error handler for any other type, then returns Unit.
 */
package app.quanonex.church.common.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextFieldSupplier implements Function0<Unit>
{
	public final int type;
	public final Function0 target;

	public TextFieldSupplier(Function0 function0, int n)
	{
		this.type = n;
		this.target = function0;
	}

	@Override
	public final Unit invoke()
	{
		switch(this.type)
		{
			case 0:
				BetterTextField.runErrorMessageHandler(this.target);
				return Unit.INSTANCE;
			default:
				TextField.runDebouncedErrorHandler(this.target);
				return Unit.INSTANCE;
		}
	}
}
