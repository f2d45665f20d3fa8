package app.task;

/**
 * A listener to receive task events.
 */
public interface TaskListener {

    /**
     * Invoke when task is started.
     *
     * @param taskName - The task name.
     */
    void onStarted(String taskName);

    /**
     * Invoke when task is finished.
     *
     * @param taskName - The task name.
     */
    void onFinished(String taskName);

    /**
     * Invoke when task is failed.
     *
     * @param taskName - The task name.
     * @param throwable - The exception happened.
     */
    void onFailed(String taskName, Throwable throwable);
}
