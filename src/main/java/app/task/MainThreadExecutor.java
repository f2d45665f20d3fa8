/*
 * Executor that runs tasks on the Android main thread through a Handler bound to the main Looper;
 * a single instance is created in the static block and returned by getInstance.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public Handler handler;
    public static MainThreadExecutor instance;

    public MainThreadExecutor() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(final Runnable task) {
        // When already on the main thread, the task runs inline instead of being posted, so it
        // finishes before execute returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
            }
        });
    }

    public static MainThreadExecutor getInstance() {
        return instance;
    }

    static {
        instance = new MainThreadExecutor();
    }
}
