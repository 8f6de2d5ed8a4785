/*
 * Receiver of subscription, item, error and completion signals from a source.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface Observer {
    void onComplete();

    void onError(Throwable th);

    void onNext(Object obj);

    void onSubscribe(Disposable disposable);
}
