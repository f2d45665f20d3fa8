/*
 * Wraps a Callable so that the thread calling it is renamed after the task, its uncaught
 * exceptions go to onFailed, and started and finished events reach the TaskConfig's listener
 * through a CallbackDispatcher.
 */
package app.task;

import java.util.concurrent.Callable;

public final class NamedCallable<T> implements Callable<T> {

    private String name;
    public TaskListener listener;
    public Callable<T> callable;

    public NamedCallable(TaskConfig config, Callable<T> callable) {
        this.name = config.name;
        this.callable = callable;
        this.listener = new CallbackDispatcher(config.listener, config.executor, config.callback);
    }

    @Override
    public T call() throws Exception {
        ThreadUtils.prepareThread(Thread.currentThread(), name, this.listener);

        if (listener != null) {
            listener.onStarted(name);
        }

        T result = null;
        if (callable != null) {
            // An exception here propagates to the caller and skips onFinished; a null callable
            // yields a null result.
            result = callable.call();
        }

        if (listener != null) {
            listener.onFinished(name);
        }

        return result;
    }
}
