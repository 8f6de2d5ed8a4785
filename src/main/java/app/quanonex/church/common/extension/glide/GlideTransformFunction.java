/*
 * One-argument Kotlin function wrapping a Function1 that feeds a GlideException to the Glide
 * load-failed helper for type 0, or an EventAttendanceState to SharedEventView for any other type.
 */
package app.quanonex.church.common.extension.glide;

import com.bumptech.glide.load.engine.GlideException;

import app.quanonex.church.main.calendar.attendance.EventAttendanceState;
import app.quanonex.church.post.SharedEventView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GlideTransformFunction<P, R> implements Function1<P, R>
{
	public final int type;
	public final Function1 target;

	public GlideTransformFunction(int n, Function1 function1)
	{
		this.type = n;
		this.target = function1;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final R invoke(P obj)
	{
		switch(this.type)
		{
			case 0:
				// The argument must be the class its type expects; passing an EventAttendanceState
				// with type 0 throws ClassCastException.
				GlideUtilKt.invokeOnLoadFailed(this.target, (GlideException)obj);
				return (R) Unit.INSTANCE;
			default:
				SharedEventView.onAttendanceSelected(this.target, (EventAttendanceState)obj);
				return (R) Unit.INSTANCE;
		}
	}
}
