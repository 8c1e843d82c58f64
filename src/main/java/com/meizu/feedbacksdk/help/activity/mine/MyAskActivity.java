/*
 * Lists the current user's questions in a pull-to-load recycler screen. The adapter renders each
 * row's title, unread dot, status icon and overdue mark, while MyAskPresenter, created from the
 * intent extras, loads the data. Event-bus handlers redraw the list, reload it on a matching
 * request event, or remove rows by ask id. A row tap clears its unread dot before opening the
 * detail screen.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.framework.base.adapter.RecyclerQuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.help.event.MyAskAnswerIdEvent;
import com.meizu.feedbacksdk.help.event.MyAskUpdateEvent;
import com.meizu.feedbacksdk.help.event.RequestEvent;
import com.meizu.feedbacksdk.help.presenter.mine.MyAskPresenter;

import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BasePullLoadRecyclerActivity;
import com.meizu.feedbacksdk.help.entity.mine.MyAskInfo;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;
import org.greenrobot.eventbus.Subscribe;

public class MyAskActivity
  extends BasePullLoadRecyclerActivity
{
  private QuickAdapter2<MyAskInfo> adapter;
  private MyAskPresenter presenter;
  
  public QuickAdapter2 createAdapter()
  {
    this.adapter = new QuickAdapter2<MyAskInfo>(this.mContext, R.layout.list_item_myask, null)
    {
      String title = "";
      
      // Called for each row as it is bound; the log line records every ask id as it is drawn.
      protected void convert(ViewFinder paramAnonymousViewFinder, MyAskInfo paramAnonymousMyAskInfo)
      {
        Log.i(RecyclerQuickAdapter.TAG, "convert: " + paramAnonymousMyAskInfo.getAskId());
        this.title = paramAnonymousMyAskInfo.getTitle();
        // The dot is set only when a title exists; an empty title just blanks the text and leaves
        // the dot as the row had it.
        if (!TextUtils.isEmpty(this.title))
        {
          if (paramAnonymousMyAskInfo.getDot() == 1) {
            paramAnonymousViewFinder.setVisibility(R.id.my_ask_red_dot, View.VISIBLE);
          } else {
            paramAnonymousViewFinder.setVisibility(R.id.my_ask_red_dot, View.INVISIBLE);
          }
          paramAnonymousViewFinder.setText(R.id.tv_myask_title, this.title);
        }
        else
        {
          paramAnonymousViewFinder.setText(R.id.tv_myask_title, "");
        }
        // Status 2 shows the closed-question icon, status 1 the solved icon, and status 0 or any
        // other value the unsolved icon, so every row gets an icon even for unknown codes.
        switch (paramAnonymousMyAskInfo.getStatus())
        {
        default: 
          paramAnonymousViewFinder.setImageResource(R.id.iv_myask_status, R.drawable.ic_mark_unsolved_my_ask);
          break;
        case 2: 
          paramAnonymousViewFinder.setImageResource(R.id.iv_myask_status, R.drawable.ic_mark_closed_question);
          break;
        case 1: 
          paramAnonymousViewFinder.setImageResource(R.id.iv_myask_status, R.drawable.ic_mark_solved_my_ask);
          break;
        case 0: 
          paramAnonymousViewFinder.setImageResource(R.id.iv_myask_status, R.drawable.ic_mark_unsolved_my_ask);
        }
        // An expire value of 1 shows the overdue image; any other value hides it, so recycled rows
        // reset.
        if (paramAnonymousMyAskInfo.getExpire() == 1) {
          paramAnonymousViewFinder.setVisible(R.id.img_over_time, true);
        } else {
          paramAnonymousViewFinder.setVisible(R.id.img_over_time, false);
        }
      }
    };
    return this.adapter;
  }
  
  public ListPresenter createPresenter()
  {
    this.presenter = new MyAskPresenter(this, this, getIntent().getExtras());
    setBasePresenter(this.presenter);
    return this.presenter;
  }
  
  public void initVariables()
  {
    super.initVariables();
    setPageName("page_my_ask_activity");
  }
  
  public void initView() {}
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    return true;
  }
  
  @Subscribe
  public void onEvent(MyAskAnswerIdEvent paramMyAskAnswerIdEvent)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("getAnswerId = ");
    localStringBuilder.append(paramMyAskAnswerIdEvent.getAnswerId());
    Utils.log("MyAskActivity", localStringBuilder.toString());
    // The answer id is only logged; when the presenter holds items the whole list is redrawn,
    // otherwise nothing happens.
    if ((this.presenter != null) && (this.presenter.getBaseInfoList() != null) && (this.presenter.getBaseInfoList().size() > 0)) {
      this.adapter.notifyDataSetChanged();
    }
  }
  
  public void onItemClickCallBack(RecyclerView parent, View view, int position, long id)
  {
    // Header views occupy the first adapter positions, so their count is subtracted before
    // indexing data; unlike the answer screen, this handler does not call the superclass.
    MyAskInfo localMyAskInfo = this.adapter.getItem(position - this.adapter.getHeaderLayoutCount());
    if (localMyAskInfo == null)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("Error getItemAtPosition return null ,myAskInfo");
      localStringBuilder.append(localMyAskInfo);
      Utils.log("MyAskActivity", localStringBuilder.toString());
      return;
    }
    if (localMyAskInfo.getDot() == 1)
    {
      // Clears the unread mark with type argument 1, resets the local flag and redraws the row
      // before navigating.
      this.presenter.clearRedDot(localMyAskInfo.getAskId(), 1);
      localMyAskInfo.setDot(0);
      this.adapter.notifyItemChanged(position);
    }
    ActivityHelper.startDetailActivity(this, localMyAskInfo);
  }
  
  @Subscribe
  public void onLoadDataEvent(RequestEvent paramRequestEvent)
  {
    String requestType = paramRequestEvent.getRequestType();
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("onNetStatusEvent, requestType = ");
    localStringBuilder.append(requestType);
    Utils.log("MyAskActivity", localStringBuilder.toString());
    // Only the question-list request path triggers a reload, and it is sent through the base
    // presenter field rather than the local one.
    if ((requestType != null) && (requestType.equals("/v1/help/mylist")) && (this.presenter != null)) {
      this.mBasePresenter.requestData();
    }
  }
  
  protected void onResume()
  {
    super.onResume();
    Utils.DebugLog("MyAskActivity", "onResume");
    // Set on each resume rather than once at creation.
    setPageTitle(getString(R.string.user_ask));
  }
  
  @Subscribe
  public void onUpdateMyAskEvent(MyAskUpdateEvent paramMyAskUpdateEvent)
  {
    Object localObject = new StringBuilder();
    ((StringBuilder)localObject).append("onUpdateMyAskEvent event.getArgs() = ");
    ((StringBuilder)localObject).append(paramMyAskUpdateEvent.getArgs());
    Utils.log("MyAskActivity", ((StringBuilder)localObject).toString());
    // Runs only when the presenter's list has items; the adapter is then scanned and items whose
    // ask id equals the event argument are removed by index.
    if ((this.presenter != null) && (!ListUtils.isEmpty(this.presenter.getBaseInfoList())))
    {
      int i = 0;
      while (i < this.adapter.getCount())
      {
        localObject = (MyAskInfo)this.adapter.getItem(i);
        if (paramMyAskUpdateEvent.getArgs() == ((MyAskInfo)localObject).getAskId()) {
          this.adapter.remove(i);
        }
        i += 1;
      }
    }
  }
}
