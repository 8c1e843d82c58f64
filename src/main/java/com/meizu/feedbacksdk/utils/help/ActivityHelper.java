/*
 * Opens the detail screen for a list item. FAQ entries go to the FAQ detail activity, and the
 * user's own questions and answers go to the help detail activity. The item's concrete class
 * decides which id and category name are read and which screen type applies.
 */
package com.meizu.feedbacksdk.utils.help;

import android.content.Context;

import com.meizu.feedbacksdk.feedback.activity.faq.FaqDetailActivity;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqListInfo;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqOrRecommendAnswerInfo;
import com.meizu.feedbacksdk.feedback.entity.home.HotFaq;
import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.help.activity.HelpDetailActivity;
import com.meizu.feedbacksdk.help.entity.mine.MyAnswerInfo;
import com.meizu.feedbacksdk.help.entity.mine.MyAskInfo;
import com.meizu.feedbacksdk.utils.Utils;

public class ActivityHelper {
    public static final String SUB_TAG = "ActivityHelper";

    /**
     * A null item does nothing. FaqOrRecommendAnswerInfo supplies its own help type, so a value
     * other than 0 or 4 falls through the switch and opens nothing. HotFaq and any subclass not
     * listed keep type 0; an unlisted subclass opens with id 0 and an empty category name.
     */
    public static void startDetailActivity(Context context, DataSupportBase dataSupportBase) {
        if (dataSupportBase == null) {
            return;
        }

        // 0 opens the FAQ detail, 4 opens the help detail
        int type = 0;
        int categoryId = 0;
        int fbId = 0;
        int questionStatus = -1;
        String categoryName = "";
        if (dataSupportBase instanceof FaqListInfo) {
            FaqListInfo faqListInfo = (FaqListInfo)dataSupportBase;
            type = 0;
            fbId = faqListInfo.getFaqId();
            categoryName = faqListInfo.getCategoryName();
        } else if (dataSupportBase instanceof FaqOrRecommendAnswerInfo) {
            FaqOrRecommendAnswerInfo faqInfo = (FaqOrRecommendAnswerInfo)dataSupportBase;
            type = faqInfo.getHelpType();
            fbId = faqInfo.getFbId();
            categoryId = faqInfo.getCategoryId();
            categoryName = faqInfo.getCategoryName();
        } else if (dataSupportBase instanceof MyAskInfo) {
            MyAskInfo myAskInfo = (MyAskInfo)dataSupportBase;
            type = 4;
            fbId = myAskInfo.getAskId();
            categoryId = myAskInfo.getCategoryId();
            categoryName = myAskInfo.getCategoryName();
        } else if (dataSupportBase instanceof MyAnswerInfo) {
            MyAnswerInfo myAnswerInfo = (MyAnswerInfo)dataSupportBase;
            type = 4;
            // Answers are opened by their ask id, so this goes to the same detail screen as a
            // MyAskInfo with that id.
            fbId = myAnswerInfo.getAskId();
            categoryId = myAnswerInfo.getCategoryId();
            categoryName = myAnswerInfo.getCategoryName();
        } else if (dataSupportBase instanceof HotFaq) {
            HotFaq hotFaq = (HotFaq)dataSupportBase;
            fbId = hotFaq.getFaqId();
            categoryName = hotFaq.getCategoryName();
        }

        Utils.log(SUB_TAG, "faqId =" + fbId + "  categoryId = " + categoryId + "  type =" + type + " categoryName = " + categoryName + " questionStatus =" + questionStatus);
        switch (type) {
            case 0:
                FaqDetailActivity.actionStart(context, fbId, categoryName);
                break;
            case 4:
                HelpDetailActivity.actionStartFromMine(context, fbId, categoryName, true);
                break;
        }
    }
}
