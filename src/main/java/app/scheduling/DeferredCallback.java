/*
 * Shares three fields between two unrelated uses. Built with a controller and a request, g
 * schedules that request with attempt plus one. Built with two B0_2 values, invoke passes attempt
 * and both values to the consumer's u. Only the method that matches the constructor used can cast
 * its fields.
 */
package app.scheduling;

import F1.A0_2;
import F1.B0_2;

public final class DeferredCallback implements C1.b_2, x2.i {

    public final int attempt;
    public final Object owner;
    public final Object request;

    public DeferredCallback(PostHolderClickAdapter controller, u1.i request, int attempt) {
        this.owner = controller;
        this.request = request;
        this.attempt = attempt;
    }

    public DeferredCallback(int attempt, B0_2 first, B0_2 second) {
        this.attempt = attempt;
        this.owner = first;
        this.request = second;
    }

    @Override
    public Object g() {
        ((PostHolderClickAdapter) this.owner).workScheduler.schedule((u1.i) this.request, this.attempt + 1, false);
        return null;
    }

    @Override
    public void invoke(Object obj) {
        A0_2 consumer = (A0_2) obj;
        consumer.u(this.attempt, (B0_2) this.owner, (B0_2) this.request);
    }
}
