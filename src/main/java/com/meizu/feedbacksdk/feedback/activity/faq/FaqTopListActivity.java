/*
 * Shows a hot-list page with three tabs, each backed by its own HotListFragment. The tab names,
 * fragment ids and fragments from the three getters pair up by index: consultation goes with id 3,
 * suggestion with 2 and question with 1. Any change to one list has to keep that order in the
 * other two.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.fragment.HotListFragment;
import com.meizu.feedbacksdk.framework.base.activity.BaseTabActivity;

import java.util.ArrayList;

public class FaqTopListActivity extends BaseTabActivity {
    private static final String SUB_TAG = "FaqTopListActivity";
    /**
     * Holds the localized tab names; it is filled in getTabList.
     */
    private final String[] TAB_NAME=new String[3];

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FaqTopListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initVariables() {
        setPageName("page_hot_list_activity");
    }

    @Override
    protected ArrayList<String> getTabList() {
        ArrayList<String> list = new ArrayList<>();
        // The names are read from application resources.
        TAB_NAME[0]=getApplication().getResources().getString(R.string.consultation);
        TAB_NAME[1]=getApplication().getResources().getString(R.string.text_suggest);
        TAB_NAME[2]=getApplication().getResources().getString(R.string.text_question);
        list.add(TAB_NAME[0]);
        list.add(TAB_NAME[1]);
        list.add(TAB_NAME[2]);
        return list;
    }

    @Override
    protected ArrayList<Integer> getFragmentIdList() {
        ArrayList<Integer> idList = new ArrayList<>();
        // The ids follow tab order: 3, 2, 1.
        idList.add(3);
        idList.add(2);
        idList.add(1);
        return idList;
    }

    @Override
    protected ArrayList<Fragment> getFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // A separate instance for each tab, in tab order.
        fragmentList.add(new HotListFragment());
        fragmentList.add(new HotListFragment());
        fragmentList.add(new HotListFragment());
        return fragmentList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setPageTitle(getString(R.string.hot));
    }
}
