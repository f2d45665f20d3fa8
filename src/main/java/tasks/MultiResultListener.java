/*
 * Callback that takes any number of results of one type as a varargs array.
 */
package tasks;

public interface MultiResultListener<TResult> {
    void onResults(TResult... results);
}
