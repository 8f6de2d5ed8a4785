/*
 * Adapts an override strategy into a one-argument callback that reports each descriptor passed in
 * as an inheritance conflict against the captured overridden member.
 */
package app.descriptors.match

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy

class OverrideBindingAction(private val overrideStrategy: NonReportingOverrideStrategy, private val overridden: CallableMemberDescriptor) : Function1<CallableMemberDescriptor, Unit> {

    override fun invoke(p1: CallableMemberDescriptor) {
        overrideStrategy.inheritanceConflict(overridden, p1)
    }
}
