/*
 * Items keep no fold flag of their own; the host's listener holds it.
 */
package app.ui.region;

/**
 * An item whose fold state is kept by the ToggleListener its host gives it.
 */
public interface ToggleAware {

    void setToggleListener(ToggleListener onToggleListener);
}
