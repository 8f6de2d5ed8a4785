/*
 * Chooses, once at class load, the allocation strategy behind the shared INSTANCE. Each probe
 * reaches platform internals through reflection. Any Exception in one probe moves on to the next,
 * and if all three fail, a FallbackAllocator is used. Subclasses implement newInstance against
 * whichever internal was found.
 */
package app.allocation;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class UnsafeAllocator {
    public static final UnsafeAllocator INSTANCE;

    // Tries sun.misc.Unsafe first, then ObjectStreamClass, then ObjectInputStream.
    static {
        UnsafeAllocator allocator;
        try {
            Class<?> cls = Class.forName("sun.misc.Unsafe");
            Field declaredField = cls.getDeclaredField("theUnsafe");
            // theUnsafe is a private static field, so its access must be opened, and the get call
            // takes a null receiver.
            declaredField.setAccessible(true);
            Object unsafe = declaredField.get(null);
            Method allocateInstance = cls.getMethod("allocateInstance", Class.class);
            allocator = new SunUnsafeAllocator(allocateInstance, unsafe);
        } catch (Exception e) {
            try {
                Method declaredMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                declaredMethod.setAccessible(true);
                // The constructor id for Object is looked up once here and stored in the
                // allocator, which reuses it on every allocation.
                int intValue = ((Integer) declaredMethod.invoke(null, Object.class)).intValue();
                Method declaredMethod2 = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, Integer.TYPE);
                declaredMethod2.setAccessible(true);
                allocator = new ObjectStreamClassAllocator(declaredMethod2, intValue);
            } catch (Exception e1) {
                try {
                    Method declaredMethod3 = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    declaredMethod3.setAccessible(true);
                    allocator = new ObjectInputStreamAllocator(declaredMethod3);
                } catch (Exception e2) {
                    allocator = new FallbackAllocator();
                }
            }
        }
        INSTANCE = allocator;
    }

    /**
     * Implementations surface reflective failures through the two checked exceptions declared
     * here.
     */
    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException;
}
