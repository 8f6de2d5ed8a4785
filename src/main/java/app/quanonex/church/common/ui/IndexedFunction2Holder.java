/*
 * Immutable pair of a type number and a two-argument Kotlin function; it defines no behaviour
 * itself.
 */
package app.quanonex.church.common.ui;

import kotlin.jvm.functions.Function2;

public final class IndexedFunction2Holder
{
	public final int type;
	public final Function2 function;

	public IndexedFunction2Holder(Function2 function2, int type) { this.type = type; this.function = function2; }
}
