/*
 * Holds only a nested callback, for screens that free their ad resources.
 */
package adcontrol;

/**
 * Ad housekeeping tied to a screen's life.
 */
public interface AdLifecycle {

    /**
     * A screen that lets go of what the ads hold for it.
     */
    interface CleanUpListener {
        void cleanUpAds();
    }
}
