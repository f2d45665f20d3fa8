/*
 * Runs NamedCallable with a TaskRunnableTest.Recorder as its listener. A success must report start
 * and finish and return the value; a failure must report only the start and hand the exception
 * back to the caller.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NamedCallableTest {

    /** Calls the task on its own worker thread (prepareThread renames the calling thread). */
    private static Object callOnWorker(final Callable<?> task) throws Exception {
        // A one-element array lets the lambda hand back either the result or the thrown exception.
        final Object[] outcome = new Object[1];
        Thread worker = new Thread(() -> {
            try {
                outcome[0] = task.call();
            } catch (Exception e) {
                outcome[0] = e;
            }
        });
        worker.start();
        // Waits at most ten seconds, then idles the looper so listener events posted to the main
        // thread are recorded before the assertions.
        worker.join(10_000);
        shadowOf(Looper.getMainLooper()).idle();
        return outcome[0];
    }

    @Test
    public void reportsStartAndFinishAndReturnsTheResult() throws Exception {
        TaskRunnableTest.Recorder recorder = new TaskRunnableTest.Recorder();
        Object result = callOnWorker(new NamedCallable<>(recorder.config("fetch"), () -> "data"));
        assertEquals("data", result);
        assertEquals(Arrays.asList("started fetch", "finished fetch"), recorder.events);
    }

    @Test
    public void failurePropagatesWithoutFinish() throws Exception {
        TaskRunnableTest.Recorder recorder = new TaskRunnableTest.Recorder();
        Object result = callOnWorker(new NamedCallable<String>(recorder.config("fetch"), () -> {
            throw new java.io.IOException("offline");
        }));
        // When the call throws, the outcome holds the exception itself, so its type is checked.
        if (!(result instanceof java.io.IOException)) {
            fail("expected the IOException to reach the caller, got " + result);
        }
        assertEquals(Collections.singletonList("started fetch"), recorder.events);
    }
}
