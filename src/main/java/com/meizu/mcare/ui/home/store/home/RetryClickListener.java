/*
 * Click handler for the fragment's error panel: it shows the loading view, hides the retry layout
 * and asks the fragment to locate again.
 */
package com.meizu.mcare.ui.home.store.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final HomeNearStoreFragment fragment;

    RetryClickListener(HomeNearStoreFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.retryLayout.setVisibility(View.GONE);
        fragment.startLocating();
    }
}
