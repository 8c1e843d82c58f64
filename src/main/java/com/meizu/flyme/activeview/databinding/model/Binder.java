/*
 * Base for bindings that keep the VariableContainer passed to bind and leave the actual work to
 * subclasses through onBind and onUnbind.
 */
package com.meizu.flyme.activeview.databinding.model;

import android.view.View;

import com.meizu.flyme.activeview.databinding.VariableContainer;
import com.meizu.flyme.activeview.databinding.interfaces.IApplyBinding;

public abstract class Binder implements IApplyBinding {
    protected VariableContainer mVariableContainer;

    @Override
    public void setTarget(View view) {

    }

    @Override
    public void bind(VariableContainer variableContainer) {
        mVariableContainer = variableContainer;
        // The container is stored even when null, but onBind runs only for a non-null one; unBind
        // calls onUnbind whether or not onBind ever ran.
        if (variableContainer != null) {
            onBind();
        }
    }

    protected abstract void onBind();

    @Override
    public void unBind() {
        onUnbind();
    }

    protected abstract void onUnbind();
}
