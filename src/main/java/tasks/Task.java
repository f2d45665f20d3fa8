/*
 * Result holder contract: error code, error message, result value and success flag, plus a setter
 * for the result only.
 */
package tasks;

/**
 * 任务结果抽象
 */
public abstract class Task<TResult> {
    public abstract int getErrorCode();

    public abstract String getErrorMessage();

    public abstract TResult getResult();

    public abstract boolean isSuccessful();

    public abstract void setResult(TResult result);
}
