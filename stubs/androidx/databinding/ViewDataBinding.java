package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's binding: holds the root view of its layout; the stand-in has
 * no binding adapters, so it keeps no component.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
