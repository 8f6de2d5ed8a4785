/*
 * Use this wherever a type-to-text function value is needed; the text is exactly what
 * KotlinType.toString produces.
 */
package app.types.render

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Just conforms [KotlinType.toString] to [Function1].
 */
object KotlinTypeStringifier : Function1<KotlinType, String> {
    override fun invoke(type: KotlinType): String =
        type.toString()
}
