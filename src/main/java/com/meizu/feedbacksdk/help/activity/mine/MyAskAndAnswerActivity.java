/*
 * Hosts two tabs, the user's questions and answers, and initializes the account in onCreate after
 * the base activity is set up. The fragment, id and title lists are built in the same order: index
 * 0 is the ask fragment with the question title, and index 1 is the answer fragment with the
 * answer title.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.help.fragment.MyAnswerFragment;
import com.meizu.feedbacksdk.help.fragment.MyAskFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseTabReddotActivity;

import java.util.ArrayList;

public class MyAskAndAnswerActivity
  extends BaseTabReddotActivity
{
  /**
   * Filled each time getTabList runs, from the application's string resources.
   */
  private final String[] tabTitles = new String[2];
  
  public static void actionStart(Context paramContext)
  {
    paramContext.startActivity(new Intent(paramContext, MyAskAndAnswerActivity.class));
  }
  
  protected ArrayList<Integer> getFragmentIdList()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(Integer.valueOf(0));
    localArrayList.add(Integer.valueOf(1));
    return localArrayList;
  }
  
  protected ArrayList<Fragment> getFragmentList()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new MyAskFragment());
    localArrayList.add(new MyAnswerFragment());
    return localArrayList;
  }
  
  protected ArrayList<String> getTabList()
  {
    ArrayList localArrayList = new ArrayList();
    this.tabTitles[0] = getApplication().getResources().getString(R.string.question);
    this.tabTitles[1] = getApplication().getResources().getString(R.string.answer);
    // Six spaces pad each side of the title text in the tab label.
    localArrayList.add("      " + this.tabTitles[0] + "      ");
    localArrayList.add("      " + this.tabTitles[1] + "      ");
    return localArrayList;
  }
  
  public void initVariables()
  {
    setPageName("page_my_ask_answer_activity");
  }
  
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    initMzAccount(true);
  }
  
  protected void onResume()
  {
    super.onResume();
    setPageTitle(getString(R.string.my_question_and_answer));
  }
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    return true;
  }
}
