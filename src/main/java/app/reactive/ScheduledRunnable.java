/*
 * Wraps a task so that its worker is released once the task returns or throws. A dispose coming
 * from the task's own thread instead shuts down an ExecutorWorker's executor, once.
 */
package app.reactive;

import core.Task;

import disposables.Disposable;

import schedulers.ExecutorWorker;

public final class ScheduledRunnable implements Disposable, Runnable {
    public final Task action;

    public final Worker worker;
    /**
     * Non-null only while run is executing; dispose compares it with the current thread.
     */
    public Thread runner = null;

    public ScheduledRunnable(Task task, Worker worker) {
        this.action = task;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        // Disposing from the running thread shuts the executor down instead of disposing the worker.
        if (this.runner == Thread.currentThread()) {
            Worker worker = this.worker;
            if (worker instanceof ExecutorWorker) {
                ExecutorWorker executorWorker = (ExecutorWorker) worker;
                if (!executorWorker.disposed) {
                    executorWorker.disposed = true;
                    executorWorker.executor.shutdown();
                    return;
                }
                return;
            }
        }
        this.worker.dispose();
    }

    @Override
    public final void run() {
        this.runner = Thread.currentThread();
        try {
            this.action.run();
        } finally {
            // dispose runs before runner is cleared, so it still sees the running thread.
            dispose();
            this.runner = null;
        }
    }
}
