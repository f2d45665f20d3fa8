/*
 * Receives a task's result through onSuccess or its failure through onError.
 */
package app.task;

public interface TaskCallback<T> {

    void onSuccess(T result);

    void onError(Throwable throwable);
}
