/*
 * Carries the activity and callback from NewestPolicyCallback to showNewestPolicyDialog, so the
 * dialog is built inside Activity.runOnUiThread.
 */
package com.meizu.mcare.helper;

class ShowNewestPolicyRunnable implements Runnable {
        final NewestPolicyCallback owner;

        ShowNewestPolicyRunnable(NewestPolicyCallback newestPolicyCallback) {
            this.owner = newestPolicyCallback;
        }

        @Override
        public void run() {
            owner.helper.showNewestPolicyDialog(owner.activity, owner.callback);
        }
    }
