/*
 * Passes the binding component and root view unchanged to ViewDataBinding and adds no fields,
 * bindings or methods of its own.
 */
package com.obraren.game.commongamenew.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogRewardExtraBindingImpl extends ViewDataBinding {
    public DialogRewardExtraBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
