package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's binding: holds the root view of its layout.
 */
public abstract class ViewDataBinding {
    private final DataBindingComponent bindingComponent;
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
