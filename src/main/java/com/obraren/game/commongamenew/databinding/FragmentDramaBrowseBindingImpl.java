/*
 * Hands the binding component and root view straight to ViewDataBinding, adding no fields,
 * bindings or methods of its own.
 */
package com.obraren.game.commongamenew.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentDramaBrowseBindingImpl extends ViewDataBinding {
    public FragmentDramaBrowseBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
