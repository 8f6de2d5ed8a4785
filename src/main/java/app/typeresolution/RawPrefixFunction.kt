/*
 * Prefixes a string with "(raw) ", so "Foo" becomes "(raw) Foo".
 */
package app.typeresolution

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object RawPrefixFunction : Lambda<String>(1), Function1<String, String> {
    override fun invoke(it: String): String = "(raw) $it"
}
