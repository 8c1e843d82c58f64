package com.meizu.feedbacksdk.feedback.view.fck;

import android.os.Bundle;

import com.meizu.feedbacksdk.feedback.entity.fck.FckStraightInfo;

import java.util.List;

public interface FckStraightView {

    void updateStraightList(List<FckStraightInfo> straightList);

    void onNetError();

    /** The feedback is stored: its uploads (pictures, log) go on in the background. */
    void startUploadService(Bundle bundle);
}
