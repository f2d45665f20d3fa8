/*
 * Checks StackTraceTrimmer.filter. A run of a repeated frame sequence, as recursion leaves, is
 * expected to shrink to a limited number of copies, and a trace with nothing to cut is expected to
 * come back as the very same array.
 */
package stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StackTraceTrimmerTest {

    private static final StackTraceElement A = new StackTraceElement("app.Rec", "a", "Rec.java", 10);
    private static final StackTraceElement B = new StackTraceElement("app.Rec", "b", "Rec.java", 20);
    private static final StackTraceElement C = new StackTraceElement("app.Main", "main", "Main.java", 5);

    @Test
    public void collapsesRepeatedRunsToMaxRepeatsCopies() {
        StackTraceElement[] trace = {A, B, A, B, A, B, C};
        // A,B repeated three times keeps one copy with the no-argument trimmer; the frame after
        // the run is kept.
        assertArrayEquals(new StackTraceElement[]{A, B, C}, new StackTraceTrimmer().filter(trace));
        assertArrayEquals(new StackTraceElement[]{A, B, A, B, C}, new StackTraceTrimmer(2).filter(trace));
        // A single repeated frame collapses the same way: three A become one.
        assertArrayEquals(new StackTraceElement[]{A, C}, new StackTraceTrimmer().filter(new StackTraceElement[]{A, A, A, C}));
    }

    @Test
    public void returnsTheSameArrayWhenNothingRepeats() {
        // A occurs twice but not in back-to-back runs, so nothing counts as repeated.
        StackTraceElement[] trace = {A, B, C, A};
        assertSame(trace, new StackTraceTrimmer().filter(trace));
    }
}
