/*
 * Forwards task events to an optional TaskListener and result events to an optional TaskCallback,
 * running each forwarded call through the given Executor so the caller chooses the thread.
 * NamedCallable and TaskRunnable build one from a TaskConfig and call it from the task thread. A
 * null listener or callback turns its events into no-ops.
 */
package app.task;

import java.util.concurrent.Executor;

public final class CallbackDispatcher implements TaskListener, TaskCallback {

    public TaskListener listener;
    public Executor executor;
    public TaskCallback callback;

    public CallbackDispatcher(TaskListener listener, Executor executor, TaskCallback callback) {
        this.listener = listener;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onStarted(final String name) {
        if (listener == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onStarted(name);
            }
        });
    }

    @Override
    public void onFinished(final String name) {
        if (listener == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFinished(name);
            }
        });
    }

    @Override
    public void onFailed(final String name, final Throwable throwable) {
        // Runs first so the callback's onError is dispatched before the listener's onFailed, and
        // it is dispatched even when no listener is set.
        onError(throwable);

        if (listener == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(name, throwable);
            }
        });
    }

    @Override
    public void onSuccess(final Object result) {
        if (callback == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // An exception thrown by the callback's onSuccess is routed to its onError, which
                // is dispatched again through the executor; with DirectExecutor that second call
                // runs inline on this same thread.
                try {
                    callback.onSuccess(result);
                } catch (Throwable throwable) {
                    onError(throwable);
                }
            }
        });
    }

    @Override
    public void onError(final Throwable throwable) {
        if (callback == null) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(throwable);
            }
        });
    }
}
