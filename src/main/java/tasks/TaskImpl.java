/*
 * Mutable Task that starts as unsuccessful, with no result, ErrorCodes.DEFAULT and no message.
 * Each setter changes only its own field, so setting a result does not mark the task successful.
 * The producer must also call setSuccessful, and set the error code and message on failure.
 */
package tasks;

import errors.ErrorCodes;

/**
 * 任务结果
 */
public class TaskImpl<TResult> extends Task<TResult> {
    public TResult result;
    public boolean successful;
    public int errorCode;
    public String errorMessage;

    public TaskImpl() {
        this.successful = false;
        this.result = null;
        this.errorCode = ErrorCodes.DEFAULT;
        this.errorMessage = null;
    }

    @Override
    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public TResult getResult() {
        return this.result;
    }

    @Override
    public boolean isSuccessful() {
        return this.successful;
    }

    @Override
    public void setResult(TResult result) {
        this.result = result;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
