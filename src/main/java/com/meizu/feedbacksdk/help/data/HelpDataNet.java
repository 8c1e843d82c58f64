/*
 * Runs a help search by passing the keyword to the API's searchHelp call and handing that request
 * to the base class's list request, which reports to the callback.
 */
package com.meizu.feedbacksdk.help.data;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;

import java.util.List;

/**
 * The community's questions whose titles hold the keyword.
 */
public class HelpDataNet extends DataNet {

    @Override
    public void search(String keyword, ResponseCallback<List<DataSupportBase>> callback) {
        requestList(DataManager.getApi().searchHelp(keyword), callback);
    }
}
