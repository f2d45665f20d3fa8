/*
 * Implemented by the host; an item gets one through ToggleAware.setToggleListener.
 */
package app.ui.region;

/**
 * Kept by the host of a foldable item: whether the item is unfolded, and the call that flips it.
 */
public interface ToggleListener {

    boolean isToggled();

    void onToggle();
}
