/*
 * Callbacks reporting a login Intent, a success with id, or an error type.
 */
package com.meizu.mcare.utils;

import android.content.Intent;

public interface AuthListener {
    void onLoginRequest(Intent intent);
    void onSuccess(String flymeid, boolean isFlyme);
    void onError(int type);
}
