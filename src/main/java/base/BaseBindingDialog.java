/*
 * Each constructor calls initBinding after the Dialog constructor, so createBinding, and by
 * default inflateBinding, run while the object is still being built.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog whose content is a view binding. The binding is inflated and set as content in the
 * constructor, so it exists before setupViews and show. Subclasses give the binding by
 * overriding createBinding or inflateBinding.
 */
public abstract class BaseBindingDialog<VB extends ViewBinding> extends Dialog {

    public VB binding;

    public BaseBindingDialog(@NonNull Context context) {
        super(context);
        // Runs before the subclass's field initializers and constructor body, so createBinding and
        // inflateBinding must not rely on subclass fields, which still read as null or zero.
        initBinding();
    }

    public BaseBindingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initBinding();
    }

    public BaseBindingDialog(@NonNull Context context, boolean cancelable,
                             @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initBinding();
    }

    /**
     * binding is set once any constructor returns.
     */
    private void initBinding() {
        binding = createBinding(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
    }

    /**
     * Defaults to inflateBinding.
     */
    public VB createBinding(@NonNull LayoutInflater inflater) {
        return inflateBinding(inflater);
    }

    /**
     * Used when createBinding is not overridden; a subclass overrides one of the two.
     */
    public VB inflateBinding(@NonNull LayoutInflater inflater) {
        // Thrown from within the constructor, so a subclass that overrides neither method cannot
        // be created at all.
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither createBinding nor inflateBinding");
    }

    public abstract void setupViews();
}
