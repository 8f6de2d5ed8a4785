/*
 * Contract for something that can be suspended and later unsuspended.
 */
package app.reactive;

public interface Suspendable {
    void suspend();

    void unsuspend();
}
