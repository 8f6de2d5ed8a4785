/*
 * Base for publishers whose subscribe entry points all funnel into subscribeActual. A
 * NullPointerException passes through unchanged. Fatal errors are rethrown by throwIfFatal, and
 * other failures are reported to RxJavaPlugins before being rethrown wrapped.
 */
package app.reactive;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Publisher;

public abstract class BaseSubscriber implements Publisher {
    /**
     * Read once from the rx2.buffer-size property with a default of 128, and floored at 1, so a
     * setting of 0 or -5 gives 1.
     */
    public static final int DEFAULT_BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());

    public abstract void subscribeActual(Subscription subscription);

    public final void attach(Subscription subscription) {
        subscribe(subscription);
    }

    public final void subscribe(Subscription subscription) {
        try {
            subscribeActual(subscription);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(th);
            // Only a NullPointerException may escape here, so the original failure becomes its cause.
            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }
}
