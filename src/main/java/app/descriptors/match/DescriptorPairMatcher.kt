/*
 * Accepts a descriptor pair only when both arguments equal the two callables captured at
 * construction, in that order.
 */
package app.descriptors.match

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

class DescriptorPairMatcher(private val firstDescriptor: CallableDescriptor, private val secondDescriptor: CallableDescriptor) : Function2<DeclarationDescriptor, DeclarationDescriptor, Boolean> {

    override fun invoke(p1: DeclarationDescriptor, p2: DeclarationDescriptor): Boolean {
        // Order matters: the pair (second, first) returns false, and each side is compared with
        // equals, not by identity.
        return p1 == firstDescriptor && p2 == secondDescriptor
    }
}
