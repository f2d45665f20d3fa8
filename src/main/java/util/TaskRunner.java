/*
 * Runs callables and runnables on a shared cached pool of daemon threads by wrapping each one in a
 * TaskRunnable whose callback is delivered through MainThreadExecutor, so a success resolves the
 * returned Promise on the main thread. The Promise holds the done callbacks registered before the
 * result and calls them when resolve arrives. Callbacks registered later are posted to the main
 * thread with the stored result. runDelayed skips the pool and posts straight to the main handler.
 */
package util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.task.MainThreadExecutor;
import app.task.TaskCallback;
import app.task.TaskConfig;
import app.task.TaskRunnable;
import handler.MainHandler;

/**
 * Runs work on a background thread and hands its result to done callbacks on the main thread.
 * when(Runnable) resolves with null once the runnable has returned; when(Callable) resolves with
 * the callable's value. A task that throws never resolves: the error is only printed.
 */
public class TaskRunner {

    /**
     * One shared runner, so all tasks share a single thread pool and task counter.
     */
    private static final TaskRunner instance = new TaskRunner();

    /**
     * Static, so task names stay unique across the process: the first task is "TaskRunner-1" and
     * the next is "TaskRunner-2".
     */
    private static final AtomicInteger taskCount = new AtomicInteger();

    /**
     * The cached pool reuses idle threads and creates new ones when all are busy; daemon threads
     * do not keep the JVM from exiting.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "TaskRunner");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static TaskRunner getInstance() {
        return instance;
    }

    /**
     * Runs the runnable on the main thread after the delay.
     */
    public static void runDelayed(long delayMillis, Runnable runnable) {
        MainHandler.get().postDelayed(runnable, delayMillis);
    }

    public Promise<Void> when(final Runnable runnable) {
        return when(new Callable<Void>() {
            @Override
            public Void call() {
                runnable.run();
                return null;
            }
        });
    }

    public <T> Promise<T> when(Callable<T> callable) {
        final Promise<T> promise = new Promise<>();
        TaskConfig config = new TaskConfig();
        config.name = "TaskRunner-" + taskCount.incrementAndGet();
        // The callback goes through MainThreadExecutor, so onSuccess, the resolve it calls and the
        // done callbacks resolve runs all happen on the main thread.
        config.executor = MainThreadExecutor.getInstance();
        config.callback = new TaskCallback<T>() {
            @Override
            public void onSuccess(T result) {
                promise.resolve(result);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        executor.execute(new TaskRunnable(config).setCallable(callable));
        return promise;
    }

    /**
     * Receives the result of a task on the main thread.
     */
    public interface DoneCallback<T> {
        void onDone(T result);
    }

    /**
     * The pending result of one task. Callbacks added after the result arrived still get it, on
     * the main thread.
     */
    public static class Promise<T> {
        private final List<DoneCallback<T>> callbacks = new ArrayList<>();
        private boolean resolved;
        private T result;

        public Promise<T> done(final DoneCallback<T> callback) {
            boolean callNow;
            // The check and the add share one lock, so a resolve on another thread cannot slip
            // between them and leave the callback queued forever.
            synchronized (this) {
                callNow = resolved;
                if (!callNow) {
                    callbacks.add(callback);
                }
            }
            if (callNow) {
                // Posting instead of calling inline keeps every done callback on the main thread,
                // even when done is called from a worker.
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDone(result);
                    }
                });
            }
            return this;
        }

        void resolve(T value) {
            List<DoneCallback<T>> pending;
            synchronized (this) {
                result = value;
                resolved = true;
                // Callbacks run from a copy after the lock is released, so a callback that calls
                // done sees resolved and gets posted, and no callback runs while holding the lock.
                pending = new ArrayList<>(callbacks);
                callbacks.clear();
            }
            for (DoneCallback<T> callback : pending) {
                callback.onDone(value);
            }
        }
    }
}
