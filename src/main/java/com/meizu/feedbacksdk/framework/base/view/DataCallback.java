package com.meizu.feedbacksdk.framework.base.view;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

/**
 * A page showing one item, as its presenter sees it: the item, or null when it could not be loaded.
 */
public interface DataCallback {

    void updateUI(DataSupportBase result);
}
