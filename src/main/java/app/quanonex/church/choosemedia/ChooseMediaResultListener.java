package app.quanonex.church.choosemedia;

import d.b_2;

public final class ChooseMediaResultListener implements b_2
{
	public final int type;
	public final ChooseMediaViewImpl target;

	public ChooseMediaResultListener(ChooseMediaViewImpl view, int n)
	{
		this.type = n;
		this.target = view;
	}

	@Override
	public final void a(Object result)
	{
		// Type 0 handles a chosen-media result, and any other value is handled as a taken-media
		// result.
		switch(this.type)
		{
			case 0:
				ChooseMediaViewImpl.onChooseMediaResult(this.target, (d.a_2) result);
				return;
			default:
				ChooseMediaViewImpl.onTakeMediaResult(this.target, (d.a_2) result);
		}
	}
}
