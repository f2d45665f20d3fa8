/*
 * Executor that runs each task immediately on the calling thread, with no queue or thread switch;
 * getInstance returns a shared instance created at class load.
 */
package app.task;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

    public static DirectExecutor instance = new DirectExecutor();

    public DirectExecutor() {
    }

    public static DirectExecutor getInstance() {
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
