/*
 * Implementations may return the same array instance when nothing is dropped.
 */
package stacktrace;

/**
 * Turns a stack trace into a shorter one; returns the input when nothing is removed.
 */
public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] elements);
}
