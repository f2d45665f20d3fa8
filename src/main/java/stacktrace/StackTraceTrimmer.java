/*
 * Shortens stack traces by collapsing runs of frames that repeat back to back, such as deep
 * recursion, keeping at most maxRepeats copies of each run. trimRepeats scans once and remembers
 * each frame's last index. When a frame reappears, isRepeatingSequence tests whether the run since
 * that index repeats right away, and if so the run is copied or skipped. filter returns the input
 * array itself when nothing was dropped.
 */
package stacktrace;

import java.util.HashMap;
import java.util.Map;

public class StackTraceTrimmer implements StackTraceFilter {

    public final int maxRepeats;

    public StackTraceTrimmer() {
        this(1);
    }

    public StackTraceTrimmer(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    /**
     * True when elements[start, end) is followed at once by an identical run of the same length;
     * false when that second run would pass the array end.
     */
    public static boolean isRepeatingSequence(StackTraceElement[] elements, int startIndex, int endIndex) {
        int count = endIndex - startIndex;
        if (endIndex + count > elements.length) {
            return false;
        }

        for (int i = 0; i < count; i++) {
            if (!elements[startIndex + i].equals(elements[endIndex + i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * With [A, B, A, B, A, B, C] and maxRepeats 1, the result is [A, B, C]. At index 2, A was last
     * at 0 and A, B repeats, so the run is skipped and i jumps to 4, where it repeats again. With
     * maxRepeats 2, one extra A, B is kept, giving [A, B, A, B, C].
     */
    public static StackTraceElement[] trimRepeats(StackTraceElement[] elements, int maxRepeats) {
        Map<StackTraceElement, Integer> lastSeenAtIndex = new HashMap<>();
        StackTraceElement[] tmpElements = new StackTraceElement[elements.length];
        int tmpIndex = 0;
        int repeatCount = 1;
        int i = 0;

        while (i < elements.length) {
            StackTraceElement frame = elements[i];
            Integer lastSeenAt = lastSeenAtIndex.get(frame);
            // 记录该帧在原数组中的位置
            lastSeenAtIndex.put(frame, i);

            if ((lastSeenAt == null) || (!isRepeatingSequence(elements, lastSeenAt, i))) {
                tmpElements[tmpIndex++] = elements[i];
                repeatCount = 1;
            } else {
                int subSequenceLength = i - lastSeenAt;
                if (repeatCount < maxRepeats) {
                    System.arraycopy(elements, i, tmpElements, tmpIndex, subSequenceLength);
                    tmpIndex += subSequenceLength;
                    repeatCount++;
                }
                // Together with the i++ below, moves i past the whole run just handled.
                i += subSequenceLength - 1;
            }

            i++;
        }
        StackTraceElement[] result = new StackTraceElement[tmpIndex];
        System.arraycopy(tmpElements, 0, result, 0, tmpIndex);
        return result;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] elements) {
        StackTraceElement[] tmpElements = trimRepeats(elements, this.maxRepeats);
        if (tmpElements.length < elements.length) {
            return tmpElements;
        }
        return elements;
    }
}
