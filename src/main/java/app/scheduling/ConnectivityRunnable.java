/*
 * Runs one upload attempt for a request. It first has the guard run the old-event cleanup
 * (CallbackAdapter kind 1), then uploads if a network is connected; otherwise it has the guard run
 * a DeferredCallback that schedules the next attempt.
 */
package app.scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectivityRunnable implements Runnable {

    public final Runnable onComplete;
    public final PostHolderClickAdapter owner;
    public final int attempt;
    public final u1.i request;

    public ConnectivityRunnable(PostHolderClickAdapter owner, u1.i request, int attempt, Runnable onComplete) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        u1.i request = this.request;
        int i = this.attempt;
        Runnable onComplete = this.onComplete;
        PostHolderClickAdapter controller = this.owner;
        C1.c_2 databaseHolder = controller.guard;
        try {
            try {
                B1.d_2 metricsStore = controller.eventStore;
                // Kind 1 selects the branch of CallbackAdapter.g that deletes events older than
                // the store's cutoff.
                CallbackAdapter callbackAdapter = new CallbackAdapter(metricsStore, 1);
                ((B1.j_2) databaseHolder).w(callbackAdapter);
                // getActiveNetworkInfo can return null when there is no network, so the null check
                // counts that case as offline.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) controller.context.getSystemService("connectivity")).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    controller.upload(request, i);
                } else {
                    DeferredCallback deferredCallback = new DeferredCallback(controller, request, i);
                    ((B1.j_2) databaseHolder).w(deferredCallback);
                }
            } catch (C1.a_2 exception) {
                // A C1.a_2 thrown by either w call or by upload reschedules the same request with
                // attempt plus one.
                WorkScheduler backendRegistry = controller.workScheduler;
                backendRegistry.schedule(request, i + 1, false);
            }
        } finally {
            // onComplete runs on every path, including exceptions that are not caught here.
            onComplete.run();
        }
    }

}
