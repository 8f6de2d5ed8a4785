/*
 * Runs one start-up action chosen by kind: kind 0 reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver, kind 1 stores the current thread id in a Sentry utility
 * field, and any other kind calls SentryNdk.a.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import io.sentry.android.ndk.SentryNdk;

public final class DeferredInit implements Runnable {

    public final int kind;

    public DeferredInit(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The value is discarded; the read's only effect is Java's static initialization
                // of that class if it has not yet run.
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            case 1:
                // myTid gives the id of the thread executing this runnable, so the value stored
                // depends on where the runnable is run.
                io.sentry.android.core.internal.util.c_2.b = android.os.Process.myTid();
                break;
            default:
                SentryNdk.a();
                break;
        }
    }

}
