/*
 * Dialog button listener that opens the system Wi-Fi settings screen, started from the activity
 * held by the PrivacyClickListener it was built with.
 */
package com.meizu.mcare.ui.me.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenWifiSettingsListener implements DialogInterface.OnClickListener {
    final PrivacyClickListener listener;

    OpenWifiSettingsListener(PrivacyClickListener instance) {
        listener = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
