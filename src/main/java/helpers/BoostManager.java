/*
 * A process-wide singleton that owns one CountdownTimer and registers itself as its only listener
 * in the constructor. It fans each tick and the finish out to its own listeners. Callers set the
 * duration, add listeners and then call start.
 */
package helpers;

import java.util.concurrent.CopyOnWriteArrayList;

import util.CountdownTimer;

/**
 * The boost countdown. start() counts down the set duration and tells every listener the time
 * left once a second, on the main thread, then calls onFinish once when it reaches zero.
 */
public class BoostManager implements CountdownTimer.Listener {

    private static final BoostManager instance = new BoostManager();

    private final CountdownTimer timer = CountdownTimer.create();
    /**
     * Copy-on-write, so a listener may add or remove listeners while being notified; the running
     * loop keeps the snapshot it began with.
     */
    private final CopyOnWriteArrayList<TimeListener> listeners = new CopyOnWriteArrayList<>();

    private BoostManager() {
        timer.setListener(this);
    }

    public static BoostManager getInstance() {
        return instance;
    }

    /**
     * The length of the next countdown, in milliseconds.
     */
    public void setDuration(long duration) {
        timer.setDuration(duration);
    }

    /**
     * Starts the countdown from the set duration; a running countdown starts over.
     */
    public void start() {
        timer.start();
    }

    public void addListener(TimeListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears every tick once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TimeListener listener) {
        // Removing a listener that is not registered does nothing.
        listeners.remove(listener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Listeners are called in the order they were added.
        for (TimeListener listener : listeners) {
            listener.onTimeUpdate(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        for (TimeListener listener : listeners) {
            listener.onFinish();
        }
    }

    public interface TimeListener {
        void onFinish();

        /**
         * @param remainingTime milliseconds left in the countdown
         */
        void onTimeUpdate(long remainingTime);
    }
}
