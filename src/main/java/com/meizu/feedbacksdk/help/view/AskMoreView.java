package com.meizu.feedbacksdk.help.view;

import com.meizu.feedbacksdk.help.entity.AskMoreInfo;

import java.util.List;

/**
 * An answer's thread (follow-up questions and replies), as its presenter sees it.
 */
public interface AskMoreView {

    void updateUI(List<AskMoreInfo> list, Boolean showAdopt);

    void scrollToBottom();

    void showAdopted();
}
