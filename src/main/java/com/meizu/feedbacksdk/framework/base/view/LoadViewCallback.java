package com.meizu.feedbacksdk.framework.base.view;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.List;

/**
 * A screen without a list (BaseLoadActivity), as its presenter sees it: the items loaded.
 */
public interface LoadViewCallback {

    void updateUI(List<DataSupportBase> baseInfoList);
}
