/*
 * Allocates objects by reflectively invoking the ObjectInputStream newInstance method that
 * UnsafeAllocator supplies, but only after InstantiationCheck has accepted the type.
 */
package app.allocation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputStreamAllocator extends UnsafeAllocator {
    public final Method newInstanceMethod;

    public ObjectInputStreamAllocator(Method method) {
        this.newInstanceMethod = method;
    }

    @Override
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        String reason = InstantiationCheck.checkInstantiable(cls);
        if (reason != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(reason));
        }
        // The receiver is null, as for a static method, and cls and Object.class are passed as its
        // two arguments.
        return this.newInstanceMethod.invoke(null, cls, Object.class);
    }
}
