package com.meizu.mcare.ui.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of a layout that has no data binding of its own: it only holds the root, so
 * screens and fragments reach their views through getRoot() whatever their layout.
 */
public class PlainBinding extends ViewDataBinding {

    public PlainBinding(View root) {
        super((Object) null, root, 0);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
