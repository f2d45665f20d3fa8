/*
 * Small thread helpers: detecting Android at class load, naming a thread and routing its uncaught
 * exceptions to a TaskListener, sleeping, and checking for empty text.
 */
package app.task;

public final class ThreadUtils {

    public static boolean isAndroid;

    static {
        // The lookup succeeds only when the Android framework classes are on the classpath.
        try {
            Class.forName("android.os.Build");
            isAndroid = true;
        } catch (Exception e) {
            isAndroid = false;
        }

    }

    public static void prepareThread(Thread thread, final String name, final TaskListener listener) {
        // Replaces any earlier handler on the thread; with a null listener, uncaught exceptions
        // reach this handler and are ignored.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (listener != null) {
                    listener.onFailed(name, e);
                }
            }
        });

        thread.setName(name);
    }

    public static void sleep(long milliseconds) {
        // A zero or negative duration returns at once without sleeping.
        if (milliseconds <= 0) {
            return;
        }
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException ex) {
            throw new RuntimeException("Thread has been interrupted", ex);
        }
    }


    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
