/*
 * Checks that TaskDispatcher.dispatchComplete hands a task to its listener on the main thread.
 * Called from a worker thread, the listener is expected to wait until the main looper is run.
 * Called on the main thread, it is expected to run before the call returns.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    @Test
    public void handsAFinishedTaskToItsListenerOnTheMainThread() throws Exception {
        final TaskImpl<String> task = new TaskImpl<>();
        task.setSuccessful(true);
        task.setResult("done");
        final Object[] got = new Object[2];
        Thread worker = new Thread(() -> TaskDispatcher.dispatchComplete(task, t -> {
            got[0] = t;
            got[1] = Thread.currentThread();
        }));
        worker.start();
        // The timeout keeps a stuck worker from hanging the test.
        worker.join(10_000);

        // The dispatch has been made, but the listener must not run until the main looper is
        // idled.
        assertNull(got[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(task, got[0]);
        assertSame(Looper.getMainLooper().getThread(), got[1]);
    }

    @Test
    public void onTheMainThreadTheListenerRunsBeforeDispatchReturns() {
        final TaskImpl<Integer> task = new TaskImpl<>();
        final int[] calls = new int[1];
        // A Robolectric test runs on the main looper's thread, so no idle is needed here.
        TaskDispatcher.dispatchComplete(task, t -> calls[0]++);
        assertEquals(1, calls[0]);
    }
}
