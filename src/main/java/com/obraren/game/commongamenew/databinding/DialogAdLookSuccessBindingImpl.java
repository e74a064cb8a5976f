/*
 * Passes the binding component and root view on to ViewDataBinding and adds no fields or bindings
 * of its own.
 */
package com.obraren.game.commongamenew.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogAdLookSuccessBindingImpl extends ViewDataBinding {
    public DialogAdLookSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
