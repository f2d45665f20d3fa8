/*
 * Singleton connection timer measured on SystemClock.elapsedRealtime, so wall-clock changes do not
 * skew it and deep sleep is counted. start posts a repeating tick on the main handler; each tick
 * reads getElapsedTime, pushes it to every listener and reschedules itself one second later. reset
 * ends the chain by clearing running and removing pending ticks.
 */
package timer;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

import handler.MainHandler;

/**
 * The connection timer. Once started it counts the time since start and tells every listener the
 * elapsed milliseconds once a second, on the main thread, until reset.
 */
public class TimerManager {

    private static final long TICK_MILLIS = 1000L;

    private static final TimerManager instance = new TimerManager();

    private final CopyOnWriteArrayList<TimeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean running;
    private long startTime;

    /**
     * Checks running first, so a tick already queued when reset ran does nothing and does not
     * reschedule.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            notifyListeners(getElapsedTime());
            MainHandler.get().postDelayed(this, TICK_MILLIS);
        }
    };

    public static TimerManager getInstance() {
        return instance;
    }

    /**
     * Starts counting from zero. A timer that is already running starts again from zero.
     */
    public synchronized void start() {
        // Removing pending ticks before posting keeps a single chain; without it, a restart would
        // run two chains and notify twice a second.
        MainHandler.get().removeCallbacks(tick);
        startTime = SystemClock.elapsedRealtime();
        running = true;
        // Posted at once, so listeners hear a value near 0 right after start.
        MainHandler.get().post(tick);
    }

    /**
     * Stops the timer; the elapsed time goes back to zero.
     */
    public synchronized void reset() {
        running = false;
        startTime = 0L;
        MainHandler.get().removeCallbacks(tick);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * Milliseconds since start, or 0 when the timer is not running.
     */
    public synchronized long getElapsedTime() {
        if (!running) {
            return 0L;
        }
        return SystemClock.elapsedRealtime() - startTime;
    }

    public void addListener(TimeListener listener) {
        // Null and duplicate listeners are ignored, so a listener added twice is still called once
        // per tick. The copy-on-write list lets listeners remove themselves during a notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimeListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(long elapsedTime) {
        for (TimeListener listener : listeners) {
            listener.onTimeChanged(elapsedTime);
        }
    }

    public interface TimeListener {
        /**
         * @param connectionDuration milliseconds since the timer started
         */
        void onTimeChanged(long connectionDuration);
    }
}
