package com.meizu.feedbacksdk.framework.base.view;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.List;

/**
 * A list screen, as its presenter sees it.
 */
public interface ListUiCallback {

    void updateUI(List<DataSupportBase> baseInfoList);

    void updateHeadUI(DataSupportBase baseInfo);

    /** The list is empty (10011). */
    void updateEmptyUI(int id);
}
