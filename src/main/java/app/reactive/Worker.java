/*
 * Base for disposable workers that schedule runnables with a time unit.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class Worker implements Disposable {
    public abstract Disposable schedule(Runnable runnable, TimeUnit timeUnit);
}
