/*
 * A static, non-instantiable wrapper that hands each Runnable to the shared MainThreadExecutor
 * instance and adds nothing of its own.
 */
package executor;

import app.task.MainThreadExecutor;

/**
 * Runs task notifications (tasks.TaskDispatcher) on the main thread.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        MainThreadExecutor.getInstance().execute(runnable);
    }
}
