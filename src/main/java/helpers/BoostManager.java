package helpers;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import handler.MainHandler;

/**
 * The boost countdown. start() counts down the set duration and tells every listener the time
 * left once a second, on the main thread, then calls onFinish once when it reaches zero.
 */
public class BoostManager {

    private static final long TICK_MILLIS = 1000L;

    private static final BoostManager instance = new BoostManager();

    private final CopyOnWriteArrayList<TimeListener> listeners = new CopyOnWriteArrayList<>();
    private long duration;
    private long endTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long remaining = endTime - SystemClock.elapsedRealtime();
            if (remaining <= 0L) {
                running = false;
                for (TimeListener listener : listeners) {
                    listener.onFinish();
                }
                return;
            }
            for (TimeListener listener : listeners) {
                listener.onTimeUpdate(remaining);
            }
            MainHandler.get().postDelayed(this, Math.min(TICK_MILLIS, remaining));
        }
    };

    public static BoostManager getInstance() {
        return instance;
    }

    /**
     * The length of the next countdown, in milliseconds.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Starts the countdown from the set duration; a running countdown starts over.
     */
    public void start() {
        MainHandler.get().removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + duration;
        running = true;
        MainHandler.get().post(tick);
    }

    public void addListener(TimeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimeListener listener) {
        listeners.remove(listener);
    }

    public interface TimeListener {
        void onFinish();

        /**
         * @param remainingTime milliseconds left in the countdown
         */
        void onTimeUpdate(long remainingTime);
    }
}
