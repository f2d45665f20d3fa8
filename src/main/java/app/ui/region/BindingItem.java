/*
 * Leaves all three steps to subclasses; the type parameter ties createBinding's result to what
 * bindItem receives, so rows need no casts.
 */
package app.ui.region;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A list item that binds its data into a ViewBinding: the host inflates getLayoutId(), wraps the
 * view with createBinding(view) and calls bindItem(binding, position).
 */
public abstract class BindingItem<VB extends ViewBinding> {

    public abstract void bindItem(VB viewBinding, int position);

    public abstract int getLayoutId();

    public abstract VB createBinding(View view);
}
