/*
 * Lifecycle observer that closes its dialog field when the owner reaches ON_DESTROY, skipping the
 * call if the field is null or the dialog is already hidden.
 */
package com.meizu.mcare.helper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import flyme.support.v7.app.AlertDialog;

class McUiHelper$10 implements LifecycleObserver {
    AlertDialog dialog;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
