/*
 * Callbacks for the start, stop and cancel events of a lifecycle.
 */
package app.reactive;

public interface Lifecycle {
    void onCancel();

    void onStart();

    void onStop();
}
