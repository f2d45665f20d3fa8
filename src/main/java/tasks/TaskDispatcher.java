/*
 * Delivers a task to its completion listener by wrapping the onComplete call in a Runnable and
 * passing it to TaskExecutor.execute. The thread and timing of the call are therefore decided by
 * that executor, not by the caller.
 */
package tasks;

import androidx.annotation.NonNull;

import executor.TaskExecutor;

/**
 * 任务通知
 */
public class TaskDispatcher {

    public static <TResult> void dispatchComplete(@NonNull final Task<TResult> task,
                                                  @NonNull final TaskCompleteListener<TResult> listener) {

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(task);
            }
        });
    }

}
