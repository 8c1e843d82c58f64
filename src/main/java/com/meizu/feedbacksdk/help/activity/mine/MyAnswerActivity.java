/*
 * Lists the current user's answers in a pull-to-load recycler screen. The adapter's convert fills
 * each row's title, red dot and content, then hands off to bindAnswerItem and bindVerifyLabel for
 * status badges. MyAnswerPresenter, built from the intent extras, loads the list. Event-bus
 * handlers reload the list on a matching request event and drop rows whose ask id matches an
 * update event. Tapping a row clears its red dot through the presenter before opening the detail
 * screen.
 */
package com.meizu.feedbacksdk.help.activity.mine;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.ListPresenter;
import com.meizu.feedbacksdk.help.event.MyAnswerUpdateEvent;
import com.meizu.feedbacksdk.help.event.RequestEvent;
import com.meizu.feedbacksdk.help.presenter.MyAnswerPresenter;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BasePullLoadRecyclerActivity;
import com.meizu.feedbacksdk.help.entity.mine.MyAnswerInfo;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;
import com.meizu.feedbacksdk.utils.help.ActivityHelper;
import org.greenrobot.eventbus.Subscribe;

public class MyAnswerActivity
  extends BasePullLoadRecyclerActivity
{
  /**
   * Assigned in createAdapter; the click and update handlers dereference it without a null check.
   */
  private QuickAdapter2<MyAnswerInfo> adapter;
  private MyAnswerPresenter presenter;
  
  /**
   * Applies status-dependent visibility on top of what convert set: content is hidden when the
   * content string is empty, then the status picks which views show.
   */
  private void bindAnswerItem(ViewFinder paramViewFinder, MyAnswerInfo paramMyAnswerInfo)
  {
    if (paramMyAnswerInfo.getContent().isEmpty()) {
      paramViewFinder.setVisibility(R.id.tv_myanswer_content, View.GONE);
    } else {
      paramViewFinder.setVisibility(R.id.tv_myanswer_content, View.VISIBLE);
    }
    // Status 3 shows the state label and the official badge, and status 1 shows the label but
    // hides the badge. Status 2 sets the content, shows the badge and lets bindVerifyLabel decide
    // the label, and any other value does the same but hides the badge. For example, status 2 with
    // verify state 3 ends with the badge and the closed-question label both visible.
    switch (paramMyAnswerInfo.getStatus())
    {
    default: 
      paramViewFinder.setText(R.id.tv_myanswer_content, paramMyAnswerInfo.getContent());
      paramViewFinder.setVisibility(R.id.iv_official_rec, View.GONE);
      bindVerifyLabel(paramViewFinder, paramMyAnswerInfo.getVerifyState(), paramMyAnswerInfo.getShowState());
      break;
    case 3: 
      paramViewFinder.setVisibility(R.id.img_answer_state_label, View.VISIBLE);
      paramViewFinder.setVisibility(R.id.iv_official_rec, View.VISIBLE);
      break;
    case 2: 
      paramViewFinder.setText(R.id.tv_myanswer_content, paramMyAnswerInfo.getContent());
      paramViewFinder.setVisibility(R.id.iv_official_rec, View.VISIBLE);
      bindVerifyLabel(paramViewFinder, paramMyAnswerInfo.getVerifyState(), paramMyAnswerInfo.getShowState());
      break;
    case 1: 
      paramViewFinder.setVisibility(R.id.img_answer_state_label, View.VISIBLE);
      paramViewFinder.setVisibility(R.id.iv_official_rec, View.GONE);
    }
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("getConvertLabelId: ");
    localStringBuilder.append(paramMyAnswerInfo.getVerifyState());
    localStringBuilder.append(" ");
    localStringBuilder.append(paramMyAnswerInfo.getStatus());
    Utils.DebugLog("MyAnswerActivity", localStringBuilder.toString());
  }
  
  // Shows the closed-question label for verify state 3 or show states 6, 7 and 11
  private void bindVerifyLabel(ViewFinder paramViewFinder, int verifyState, int showState)
  {
    if ((verifyState == 3) || (showState == 6) || (showState == 7) || (showState == 11))
    {
      paramViewFinder.setVisibility(R.id.img_answer_state_label, View.VISIBLE);
      paramViewFinder.setImageResource(R.id.img_answer_state_label, R.drawable.ic_mark_closed_question);
      return;
    }
    // Otherwise the label is hidden, so a recycled row that showed it earlier does not keep it.
    paramViewFinder.setVisibility(R.id.img_answer_state_label, View.GONE);
  }
  
  public QuickAdapter2 createAdapter()
  {
    this.adapter = new QuickAdapter2<MyAnswerInfo>(this.mContext, R.layout.list_item_myanswer, null)
    {
      // Scratch fields overwritten on every convert call; they carry nothing from one row to the
      // next.
      String content = "";
      String title = "";
      
      protected void convert(ViewFinder paramAnonymousViewFinder, MyAnswerInfo paramAnonymousMyAnswerInfo)
      {
        this.title = paramAnonymousMyAnswerInfo.getTitle();
        this.content = paramAnonymousMyAnswerInfo.getContent();
        // The red dot is only updated when a title exists; with an empty title it keeps whatever
        // visibility the row already had.
        if (!TextUtils.isEmpty(this.title))
        {
          if (paramAnonymousMyAnswerInfo.getDot() == 1) {
            paramAnonymousViewFinder.setVisibility(R.id.my_answer_red_dot, View.VISIBLE);
          } else {
            paramAnonymousViewFinder.setVisibility(R.id.my_answer_red_dot, View.INVISIBLE);
          }
          paramAnonymousViewFinder.setVisible(R.id.tv_myanswer_title, true);
          paramAnonymousViewFinder.setText(R.id.tv_myanswer_title, this.title);
        }
        else
        {
          paramAnonymousViewFinder.setVisible(R.id.tv_myanswer_title, false);
        }
        if (TextUtils.isEmpty(this.content)) {
          paramAnonymousViewFinder.setVisible(R.id.tv_myanswer_content, false);
        } else {
          paramAnonymousViewFinder.setVisible(R.id.tv_myanswer_content, true);
        }
        // Runs last so its status rules override the visibility set above.
        MyAnswerActivity.this.bindAnswerItem(paramAnonymousViewFinder, paramAnonymousMyAnswerInfo);
      }
    };
    return this.adapter;
  }
  
  public ListPresenter createPresenter()
  {
    // The presenter receives the intent extras, which may be null when none were passed.
    this.presenter = new MyAnswerPresenter(this, this, getIntent().getExtras());
    setBasePresenter(this.presenter);
    return this.presenter;
  }
  
  public void initVariables()
  {
    super.initVariables();
    setPageName("page_my_answer_activity");
  }
  
  public void initView() {}
  
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    return true;
  }
  
  @Subscribe
  public void onEvent(RequestEvent paramRequestEvent)
  {
    String requestType = paramRequestEvent.getRequestType();
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append("onEvent, requestType = ");
    localStringBuilder.append(requestType);
    Utils.log("MyAnswerActivity", localStringBuilder.toString());
    // Only the answer-list request path triggers a reload; other request types are just logged.
    if ((requestType != null) && (requestType.equals("/v1/help/myanswerlist")) && (this.presenter != null)) {
      this.presenter.requestData();
    }
  }
  
  public void onItemClickCallBack(RecyclerView parent, View view, int position, long id)
  {
    super.onItemClickCallBack(parent, view, position, id);
    // Adapter positions include header views, so the header count is subtracted to index the data
    // list.
    MyAnswerInfo localMyAnswerInfo = this.adapter.getItem(position - this.adapter.getHeaderLayoutCount());
    if (localMyAnswerInfo == null)
    {
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append("Error getItemAtPosition return null, position =");
      localStringBuilder.append(position);
      Utils.log("MyAnswerActivity", localStringBuilder.toString());
      return;
    }
    // A dot value of 1 marks an unread row: the presenter is asked to clear it with type argument
    // 2, the local copy is reset to 0 and the row is redrawn so the dot hides at once.
    if (localMyAnswerInfo.getDot() == 1)
    {
      this.presenter.clearRedDot(localMyAnswerInfo.getAskId(), 2);
      localMyAnswerInfo.setDot(0);
      this.adapter.notifyItemChanged(position);
    }
    ActivityHelper.startDetailActivity(this, localMyAnswerInfo);
  }
  
  protected void onResume()
  {
    super.onResume();
    Utils.DebugLog("MyAnswerActivity", "onResume");
    setPageTitle(getString(R.string.user_answer));
  }
  
  @Subscribe
  public void onUpdateMyAnswerEvent(MyAnswerUpdateEvent paramMyAnswerUpdateEvent)
  {
    Object localObject = new StringBuilder();
    ((StringBuilder)localObject).append("onUpdateMyAnswerEvent event.getArgs() = ");
    ((StringBuilder)localObject).append(paramMyAnswerUpdateEvent.getArgs());
    Utils.log("MyAnswerActivity", ((StringBuilder)localObject).toString());
    // Nothing is removed while the presenter's list is null or empty; otherwise the adapter is
    // scanned and items whose ask id equals the event argument are removed by index.
    if ((this.presenter != null) && (!ListUtils.isEmpty(this.presenter.getBaseInfoList())))
    {
      int i = 0;
      while (i < this.adapter.getCount())
      {
        localObject = (MyAnswerInfo)this.adapter.getItem(i);
        if (paramMyAnswerUpdateEvent.getArgs() == ((MyAnswerInfo)localObject).getAskId()) {
          this.adapter.remove(i);
        }
        i += 1;
      }
    }
  }
}
