/*
 * Declares four callbacks, one for each display state: loading, content, empty and error.
 */
package com.meizu.mcare.ui.base;

public interface StateCallback {

    void onLoading();

    void onContent();

    void onEmpty();

    void onError();


}
