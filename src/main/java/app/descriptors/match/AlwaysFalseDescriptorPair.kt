/*
 * Supplies one shared predicate over two descriptors that rejects every pair, and the private
 * constructor means callers can reach it only through ALWAYS_FALSE.
 */
package app.descriptors.match

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

class AlwaysFalseDescriptorPair private constructor() : Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {
    companion object {
        @JvmField
        val ALWAYS_FALSE: Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> = AlwaysFalseDescriptorPair()
    }

    override fun invoke(p1: DeclarationDescriptor, p2: DeclarationDescriptor): Boolean {
        return false
    }
}
