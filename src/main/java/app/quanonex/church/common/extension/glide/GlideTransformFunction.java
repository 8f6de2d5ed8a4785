package app.quanonex.church.common.extension.glide;

import T0.x_2;

import app.quanonex.church.main.calendar.attendance.EventAttendanceState;
import app.quanonex.church.post.SharedEventView;

import kotlin.jvm.functions.Function1;

public final class GlideTransformFunction implements Function1
{
	public final int type;
	public final Function1 target;

	/**
	 * The type comes before the callback here, unlike most sibling listeners.
	 */
	public GlideTransformFunction(int n, Function1 function1)
	{
		this.type = n;
		this.target = function1;
	}

	@Override
	public final Object invoke(Object obj)
	{
		// Type 0 expects a load-failure value, and any other type expects an EventAttendanceState.
		switch(this.type)
		{
			case 0:
				return GlideUtilKt.invokeOnLoadFailed(this.target, (x_2)obj);
			default:
				return SharedEventView.onAttendanceSelected(this.target, (EventAttendanceState)obj);
		}
	}
}
