/*
 * Each tick recomputes the time left from a fixed end time on SystemClock.elapsedRealtime, so late
 * ticks do not pile up drift.
 */
package util;

import android.os.SystemClock;

import handler.MainHandler;

/**
 * A restartable countdown. start() counts the set duration down from the full length, calling
 * the listener's onTick about once a second with the time left and onFinish at the end, on the
 * main thread.
 */
public class CountdownTimer {

    private static final long TICK_MILLIS = 1000L;

    private long duration;
    private long endTime;
    private boolean running;
    private Listener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Trace for 2500 ms: ticks report about 2500, 1500 and 500, the third reschedules
            // after 500 rather than 1000, and the next call finishes. A zero duration calls
            // onFinish without any onTick.
            long remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0L) {
                running = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(remaining);
            }
            // The min() keeps the last wait from overshooting the end time.
            MainHandler.get().postDelayed(this, Math.min(TICK_MILLIS, remaining));
        }
    };

    public static CountdownTimer create() {
        return new CountdownTimer();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Removes the listener if it is the one set; other listeners stay.
     */
    public void clearListener(Listener listener) {
        // Comparing identity lets a screen drop only its own listener without clearing one that
        // another screen set later.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Starts the countdown from the full duration, restarting it if it is running.
     */
    public void start() {
        // Removing the queued tick first keeps one chain, so a restart does not tick twice.
        MainHandler.get().removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + duration;
        running = true;
        MainHandler.get().post(tick);
    }

    public void cancel() {
        // Cancelling does not call onFinish.
        running = false;
        MainHandler.get().removeCallbacks(tick);
    }

    public interface Listener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
