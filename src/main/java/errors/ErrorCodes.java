/*
 * Holds int constants only; the private constructor keeps it from being instantiated.
 */
package errors;

/**
 * Error codes of task results (tasks.TaskImpl).
 */
public final class ErrorCodes {
    /**
     * The code a task carries until its outcome sets another one.
     */
    public static final int DEFAULT = -1;

    private ErrorCodes() {
    }
}
