/*
 * Schedules each direct task on a new worker of its own and returns a handle that disposes that
 * worker.
 */
package app.reactive;

import core.Task;

import disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    static {
        TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L).longValue());
    }

    public abstract Worker createWorker();

    public Disposable scheduleDirect(Task task) {
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        // Because each task gets a fresh worker, disposing one returned handle disposes only that
        // task's worker.
        Worker createWorker = createWorker();
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(task, createWorker);
        createWorker.schedule(scheduledRunnable, timeUnit);
        return scheduledRunnable;
    }
}
