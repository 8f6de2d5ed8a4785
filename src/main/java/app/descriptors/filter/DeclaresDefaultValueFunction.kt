/*
 * Lets code that expects a plain one-argument function test whether a value parameter descriptor
 * itself declares a default value.
 */
package app.descriptors.filter

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

/**
 * Just provides [ValueParameterDescriptor.declaresDefaultValue] as a [Function1].
 */
object DeclaresDefaultValueFunction : Function1<ValueParameterDescriptor, Boolean> {
    override fun invoke(descriptor: ValueParameterDescriptor): Boolean =
        descriptor.declaresDefaultValue()
}
