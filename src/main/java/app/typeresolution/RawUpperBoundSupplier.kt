/*
 * Computes an erased upper bound for one Java type parameter when invoked. It takes the eraser
 * from the resolver and derives the default type of the type constructor's declaration. It folds
 * that type and the raw flag of the Java type into a copy of the given attributes, then hands the
 * type parameter and those attributes to the eraser. Every input is fixed at construction, so
 * repeated calls recompute from the same data.
 */
package app.typeresolution

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser

class RawUpperBoundSupplier(
    val resolver: JavaTypeResolver,
    val typeParameter: TypeParameterDescriptor,
    val attributes: JavaTypeAttributes,
    val typeConstructor: TypeConstructor,
    val javaType: JavaClassifierType
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val eraser: TypeParameterUpperBoundEraser = resolver.d
        val descriptor: ClassifierDescriptor? = typeConstructor.declarationDescriptor
        // A type constructor with no declaration descriptor leaves defaultType null, and that null
        // is what goes into the copied attributes.
        val defaultType: SimpleType? = descriptor?.defaultType
        // Copies the attributes twice: first with the default type, then with the raw flag of the Java type.
        val rawAttributes = JavaTypeAttributes.e(
            JavaTypeAttributes.e(attributes, null, false, null, defaultType, 31),
            null,
            javaType.u(),
            null,
            null,
            59
        )
        return eraser.b(typeParameter, rawAttributes)
    }
}
