/*
 * Two-argument Kotlin function that passes its target and both arguments to MapUtilKt, using the
 * merge helper for type 0 and the compute helper for any other type.
 */
package app.quanonex.church.common.extension.core;

import kotlin.jvm.functions.Function2;

public final class MapFunction implements Function2
{
	public final int type;
	public final Object target;

	public MapFunction(Object obj, int n)
	{
		this.type = n;
		this.target = obj;
	}

	@Override
	public final Object invoke(Object first, Object second)
	{
		switch(this.type)
		{
			case 0:
				return MapUtilKt.applyMergeFunction(this.target, first, second);
			default:
				return MapUtilKt.applyComputeFunction(this.target, first, second);
		}
	}
}
