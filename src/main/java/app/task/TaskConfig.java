package app.task;

import java.util.concurrent.Executor;

/**
 * Settings shared by NamedCallable and TaskRunnable. Set executor whenever listener or callback is
 * set.
 */
public final class TaskConfig {
    /**
     * The task name.
     */
    public String name;

    public long timeout;

    /**
     * The listener for task events.
     */
    public TaskListener listener;

    /**
     * The task callback with task result.
     */
    public TaskCallback callback;

    /**
     * The executor to invoke TaskListener or TaskCallback.
     */
    public Executor executor;

}
