package app.descriptors.filter

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/**
 * Just converts the [DeclarationDescriptor.getOriginal] function to a Kotlin `object`,
 * so it can be conformed to [Function1].
 */
object DescriptorOriginalMapper : Function1<DeclarationDescriptor, Any?> {

    /**
     * The result is typed Any?, so callers must cast it, and a null result passes through
     * unchanged.
     */
    override fun invoke(descriptor: DeclarationDescriptor): Any? =
        descriptor.original
}
