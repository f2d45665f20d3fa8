/*
 * Runs TaskRunnable on a fresh worker thread with a Recorder as both listener and callback,
 * delivered through MainThreadExecutor. It checks the order of events: started, then success or
 * error followed by failed, then finished. An exception thrown by onSuccess is rerouted to
 * onError. A failing delegate skips finish and leaves the worker named after the task.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

// Robolectric: ThreadUtils probes android.os.Build, which initializes only inside the sandbox here.
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    /** Records every event and result, in the order they arrive. */
    static final class Recorder implements TaskListener, TaskCallback<Object> {
        /**
         * Synchronized because the worker thread and the main looper both add events.
         */
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        /**
         * When set, onSuccess records the result and then throws, to show that a failing callback
         * still reaches onError.
         */
        RuntimeException failOnSuccess;

        public void onStarted(String taskName) { events.add("started " + taskName); }
        public void onFinished(String taskName) { events.add("finished " + taskName); }
        public void onFailed(String taskName, Throwable throwable) { events.add("failed " + throwable.getMessage()); }
        public void onSuccess(Object result) {
            events.add("success " + result);
            if (failOnSuccess != null) {
                throw failOnSuccess;
            }
        }
        public void onError(Throwable throwable) { events.add("error " + throwable.getMessage()); }

        TaskConfig config(String name) {
            TaskConfig config = new TaskConfig();
            config.name = name;
            config.listener = this;
            config.callback = this;
            config.executor = MainThreadExecutor.getInstance();
            return config;
        }
    }

    /** Runs the task on its own worker thread (prepareThread renames it), then delivers on main. */
    static void runOnWorker(Runnable task) throws InterruptedException {
        Thread worker = new Thread(task);
        worker.start();
        worker.join(10_000);
        // Idling runs the callbacks MainThreadExecutor posted, so every event is in before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsStartSuccessFinishInOrder() throws Exception {
        Recorder recorder = new Recorder();
        runOnWorker(new TaskRunnable(recorder.config("load")).setCallable(() -> 42));
        assertEquals(Arrays.asList("started load", "success 42", "finished load"), recorder.events);
    }

    @Test
    public void callableFailureReachesCallbackAndListenerThenFinishes() throws Exception {
        Recorder recorder = new Recorder();
        runOnWorker(new TaskRunnable(recorder.config("load")).setCallable(() -> {
            throw new IllegalStateException("boom");
        }));
        // The callback's error comes before the listener's failed entry, and finished still
        // follows.
        assertEquals(Arrays.asList("started load", "error boom", "failed boom", "finished load"), recorder.events);
    }

    @Test
    public void callbackExceptionInOnSuccessGoesToOnError() throws Exception {
        Recorder recorder = new Recorder();
        recorder.failOnSuccess = new IllegalArgumentException("bad result");
        runOnWorker(new TaskRunnable(recorder.config("load")).setCallable(() -> "x"));
        assertEquals(Arrays.asList("started load", "success x", "error bad result", "finished load"), recorder.events);
    }

    @Test
    public void delegateFailureIsReportedByTheThreadHandlerAndSkipsFinish() throws Exception {
        Recorder recorder = new Recorder();
        final Thread[] ranOn = new Thread[1];
        runOnWorker(new TaskRunnable(recorder.config("sync")).setDelegate(() -> {
            ranOn[0] = Thread.currentThread();
            throw new IllegalStateException("crash");
        }));
        // No finished entry: the delegate's exception leaves run and is reported through the
        // thread's uncaught-exception handler.
        assertEquals(Arrays.asList("started sync", "error crash", "failed crash"), recorder.events);
        // The worker thread was renamed to the task name before the delegate ran.
        assertEquals("sync", ranOn[0].getName());
    }
}
