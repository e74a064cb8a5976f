/*
 * Passes the binding component and root view on to ViewDataBinding and adds no fields or bindings
 * of its own.
 */
package com.obraren.game.commongamenew.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogNewUserBindingImpl extends ViewDataBinding {
    public DialogNewUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
