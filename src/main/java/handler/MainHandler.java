/*
 * Exposes the handler field of the MainThreadExecutor singleton, so every caller gets that same
 * Handler object.
 */
package handler;

import android.os.Handler;

import app.task.MainThreadExecutor;

/**
 * The app's one Handler on the main looper, shared by everything that posts delayed work to the
 * main thread.
 */
public final class MainHandler {

    private MainHandler() {
    }

    public static Handler get() {
        return MainThreadExecutor.getInstance().handler;
    }
}
