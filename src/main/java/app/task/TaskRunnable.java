/*
 * Runnable that renames its thread after the task and then either runs a delegate or calls a
 * Callable whose result or exception goes to the configured callback, with started and finished
 * events around the work. The setters return this, so they can be chained.
 */
package app.task;

import java.util.concurrent.Callable;

public final class TaskRunnable implements Runnable {
    private String name;
    public Runnable delegate;
    public Callable callable;
    public CallbackDispatcher listener;

    public TaskRunnable(TaskConfig config) {
        this.name = config.name;
        this.listener = new CallbackDispatcher(config.listener, config.executor, config.callback);
    }

    @Override
    public void run() {
        ThreadUtils.prepareThread(Thread.currentThread(), name, listener);

        listener.onStarted(name);

        // The delegate wins when both are set; its exceptions are not caught here and reach the
        // uncaught handler installed by prepareThread.
        if (delegate != null) {
            delegate.run();
        } else if (callable != null) {
            try {
                Object result = callable.call();
                listener.onSuccess(result);
            } catch (Exception e) {
                listener.onFailed(name, e);
            }
        }

        listener.onFinished(name);
    }

    public TaskRunnable setCallable(Callable callable) {
        this.callable = callable;
        return this;
    }

    public TaskRunnable setDelegate(Runnable delegate) {
        this.delegate = delegate;
        return this;
    }
}
