/*
 * Shares one instance whose release empties the app-open loader's waiting tasks; the dropped tasks
 * are discarded, not run, so nothing queued behind the ad starts afterwards.
 */
package adcontrol;

import ads.AdLoader;

/**
 * Lets go of what the ad loaders hold for a screen that is going away.
 */
public class AdCleaner {

    public static final AdCleaner instance = new AdCleaner();

    public static AdCleaner getInstance() {
        return instance;
    }

    /**
     * Drops the tasks waiting for the app-open ad, so they do not run for a closed screen.
     */
    public void release() {
        AdLoader.getInstance().readyTasks.clear();
    }
}
