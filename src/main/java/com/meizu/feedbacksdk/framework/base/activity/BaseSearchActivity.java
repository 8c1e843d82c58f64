/*
 * Base search screen: a search field in the action bar drives queries through the list presenter.
 * While the query is too short, a header of hot labels and a list of past keywords show instead of
 * results. initActionBar inflates the search container and initVariables creates the
 * SearchPresenter. initView then wires the field, inflates the header, builds the history list and
 * requests labels, so initVariables must run before it. Each text change runs startSearch, which
 * either loads results through updateSearchContent or returns to the hot/history state. Subclasses
 * supply the adapter, SearchPresenter, data source and click handling.
 */
package com.meizu.feedbacksdk.framework.base.activity;

import com.meizu.feedbacksdk.framework.base.adapter.ViewFinder;
import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.LabelLayout;
import com.meizu.common.widget.SearchEditText;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.FeedbackLib;
import com.meizu.feedbacksdk.feedback.entity.SearchLabelInfo;
import com.meizu.feedbacksdk.feedback.presenter.SearchPresenter;
import com.meizu.feedbacksdk.feedback.view.SearchView;
import com.meizu.feedbacksdk.framework.widget.LoadingStatusView;
import com.meizu.feedbacksdk.utils.ActionBarUtil;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.collection.ListUtils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import com.meizu.flyme.policy.sdk.z30;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.Toolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSearchActivity extends BaseRecyclerActivity implements SearchView {

   private static final String SUB_TAG = "BaseSearchActivity";
   //Hot
   public static final int HOT_1 = 1;
   public static final int HOT_2 = 2;
   public static final int HOT_3 = 3;

   /* add for search */
   private MzRecyclerView mHistoryLv;
   private RelativeLayout mHotSearchLabelContainer;
   private SearchPresenter mSearchPresenter;
   /**
    * Holds raw keyword strings. Each row is resolved to a SearchLabelInfo through mSearchPresenter
    * before it is bound.
    */
   private QuickAdapter2<String> mHistoryAdpater;
   private TextView mLabelTitleTv;
   private LabelLayout mFlowLayout;
   private TextView mClearTv;
   private RelativeLayout mHistoryTitleContainer;
   protected ImageView mClearView;
   protected SearchEditText mSearchEdit;
   /**
    * Once true, onTextChanged stops calling onSearchTextChanged, so text changes made while the
    * screen is going away start no search.
    */
   private boolean isBackPressed = false;
   private View mHeadView;
   protected View mNoResult;
   private LoadingStatusView mLoadingView;

   private View mSearchLayoutContainer;
   private Toolbar mToolbar;
   /**
    * Read only once, in initSearchHistoryListView. When false, the history list gets no adapter,
    * which also leaves out the hot-label header. It must be set through setShowHistory before
    * initView runs.
    */
   private boolean mIsShowHistory = true;

   private void addSearchEditTextListener() {
      mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            Utils.log(SUB_TAG, "***onEditorAction actionId=" + actionId);
            // The subclass hook runs before the keyboard is hidden and before the usage event
            // reads the text.
            onEditorSearchAction(v, actionId, event);
            mSearchEdit.showIme(false);
            // The usage event is posted for the search action and for IME_NULL, the action id
            // reported for the Enter key. Returning false leaves the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
               postUsageEventForSearchContent();
            }
            return false;
         }
      });

      mSearchEdit.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Suppressed after a back press; see isBackPressed.
            if (isBackPressed()) {
               return;
            }
            onSearchTextChanged();
         }

         @Override
         public void afterTextChanged(Editable s) {
         }
      });
   }

   /**
    * position is an item index with the header already subtracted. The keyword is read before the
    * adapter removes it; the other order would hand the presenter the next row's keyword.
    */
   private void deleteHistoryKeyword(int position) {
      Utils.log(SUB_TAG, "deleteHistoryKeyword position =" + position);
      mSearchPresenter.removeHistoryKeyword(mHistoryAdpater.getItem(position));
      mHistoryAdpater.remove(position);
      // Runs after the current click handling returns, hiding the history title once the last
      // keyword is gone.
      new Handler().post(new Runnable() {

         @Override
         public void run() {
            setHistoryKeywordViewVisibility(!mHistoryAdpater.isEmpty());
         }
      });
   }

   /**
    * Never returns null. An empty string stands in when the field or its text is not there yet.
    */
   private String getSearchContent() {
      if (mSearchEdit != null && mSearchEdit.getText() != null) {
         return mSearchEdit.getText().toString();
      }
      return "";
   }

   private void initHotSearchLabelView() {
      mHotSearchLabelContainer = (RelativeLayout) mHeadView.findViewById(R.id.rl_hot_history);
      mHotSearchLabelContainer.setOnClickListener(null);
      mFlowLayout = (LabelLayout) mHeadView.findViewById(R.id.label_search_layout);
      mLabelTitleTv = (TextView) mHeadView.findViewById(R.id.label_title);
      mClearTv = (TextView) mHeadView.findViewById(R.id.tv_clear);
      mClearTv.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            // Nothing here touches mHistoryAdpater; the rows change only when new keywords arrive
            // through updateHistoryKeywords.
            mSearchPresenter.clearHistory();
         }
      });
   }

   private void initSearchView() {
      // Must come first, because initSearchHistoryListView adds mHotSearchLabelContainer as the
      // adapter header.
      initHotSearchLabelView();
      initSearchHistoryListView();
   }

   private void setHistoryKeywordViewVisibility(boolean visibility) {
      Utils.DebugLog(SUB_TAG, "setHistoryKeywordViewVisibility visibility =" + visibility);
      if (visibility) {
         mHistoryTitleContainer.setVisibility(View.VISIBLE);
      } else {
         mHistoryTitleContainer.setVisibility(View.GONE);
      }
   }

   private void setHotSearchLabelViewVisibility(boolean visibility) {
      Utils.DebugLog(SUB_TAG, "setHotSearchLabelViewVisibility visibility =" + visibility);
      if (visibility) {
         mLabelTitleTv.setVisibility(View.VISIBLE);
         mFlowLayout.setVisibility(View.VISIBLE);
      } else {
         mLabelTitleTv.setVisibility(View.GONE);
         mFlowLayout.setVisibility(View.GONE);
      }
   }

   /**
    * Starts the root view 150 px below its place and slides it up over 384 ms on a cubic curve. It
    * is called from the pre-draw hook added in onResume, so it replays on every resume.
    */
   private void setupEnterAnimation() {
      View labelRootView = findViewById(R.id.root_view);
      if (labelRootView == null) {
         Utils.log(SUB_TAG, "Error labelRootView is null");
         return;
      }
      labelRootView.setTranslationY(150);
      ViewPropertyAnimatorCompat animator = ViewCompat.animate(labelRootView)
          .translationY(0);
      animator.setDuration(384);
      animator.setInterpolator(PathInterpolatorCompat.create(0.12f, 0, 0.1f, 1));
      animator.start();
   }

   /**
    * Decides the screen state from the byte length of the trimmed query in the default charset,
    * which is UTF-8 on Android. For example "ab" is 2 bytes and searches, "a" is 1 byte and shows
    * hot labels and history, one CJK character is 3 bytes and searches, and 11 CJK characters are
    * 33 bytes and hit the over-long branch.
    */
   private void startSearch() {
      String content = mSearchEdit.getText().toString().trim();
      Utils.log(SUB_TAG, "***searchText =" + content + "length =" + content.length());
      boolean isEmpty = TextUtils.isEmpty(content);
      // A query of only spaces trims to empty, so the clear icon hides as it does for empty text.
      mClearView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
      byte[] bytes = content.getBytes();
      int length = bytes.length;
      if (length >= 2 && length <= 30) {
         updateSearchContent(content);
         mHotSearchLabelContainer.setVisibility(View.GONE);
         mHistoryLv.setVisibility(View.GONE);
         setListViewVisibility(true);
      } else if (length > 30) {
         clearSearchContent();
         if (NetWorkUtils.isNetworkAvailable(getApplication())) {
            mNoResult.setVisibility(View.VISIBLE);
         }
         mHotSearchLabelContainer.setVisibility(View.GONE);
         mHistoryLv.setVisibility(View.GONE);
         setListViewVisibility(false);
      } else {
         // Fewer than 2 bytes, empty included: clears results and restores the hot-label and
         // history views.
         clearSearchContent();
         mHotSearchLabelContainer.setVisibility(View.VISIBLE);
         mHistoryLv.setVisibility(View.VISIBLE);
         mNoResult.setVisibility(View.GONE);
         setListViewVisibility(false);
         hideNoNetWorkView();
      }
   }

   private void updateEmptyView() {
      // Judges emptiness from the base presenter's list after an update, not from the adapter.
      Boolean isEmpty = getBaseListPresenter().getBaseInfoList().isEmpty();
      Utils.log(SUB_TAG, "updateEmptyView isEmpty =" + isEmpty);
      if (isEmpty) {
         mNoResult.setVisibility(View.VISIBLE);
      } else {
         mNoResult.setVisibility(View.GONE);
      }
   }

   /**
    * Rebuilds every label from scratch on each call. The list must be non-null, because the loop
    * walks it before the emptiness check. Each label's click passes its own SearchLabelInfo to
    * onHotLabelClick.
    */
   private void updateHotSearchLabelView(List<SearchLabelInfo> searchLabelInfoArrayList) {
      if (mFlowLayout == null) {
         return;
      }
      if (mFlowLayout.getChildCount() > 0) {
         mFlowLayout.removeAllViews();
      }
      for (final SearchLabelInfo label : searchLabelInfoArrayList) {
         String labelName = label.getLabelName();
         TextView textView = mFlowLayout.addLabel(labelName);
         // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX to avoid
         // scaling it twice.
         textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
             getResources().getDimensionPixelSize(R.dimen.search_label_font_size));
         textView.setTextColor(getResources().getColor(R.color.black_text_color_60));
         textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               onHotLabelClick(label);
            }
         });
      }
      Utils.DebugLog(SUB_TAG, "updateHotSearchLabelView, mIsShowHistory = " + mIsShowHistory);
      setHotSearchLabelViewVisibility(!ListUtils.isEmpty(searchLabelInfoArrayList));
   }

   public void clearSearchContent() {
      Utils.log(SUB_TAG, "***clearSearchContent");
      clearList();
   }

   @Override
   public void finish() {
      super.finish();
   }

   @Override
   public int getListLayoutContainerID() {
      return R.layout.search_activity_layout_container;
   }

   /**
    * Asks the presenter for hot labels, then sets up the loading view, which ends in status 2.
    */
   public void getSearchLabel() {
      mSearchPresenter.loadSearchLabel();
      initLoadingView();
   }

   public void hideNoNetWorkView() {
      Utils.log(SUB_TAG, "hideNoNetWorkView");
      if (mLoadingView != null) {
         // Status 0 is the value used to hide the loading view's no-network state;
         // showNoNetWorkView sets 1.
         mLoadingView.setStatus(0);
      }
   }

   @Override
   public void initActionBar() {
      ActionBarUtil.setStatusBarDarkIcon(this, true);
      // The container's views are looked up later by initSearchTopView, so that method needs this
      // one to have run first.
      mSearchLayoutContainer = getLayoutInflater().inflate(R.layout.mc_search_layout_container,
          null, false);
      ActionBar actionBar = getSupportActionBar();
      actionBar.x(true);
      actionBar.y(true);
      actionBar.B(false);
      actionBar.v(mSearchLayoutContainer);

      z30.d(this);
      Utils.log(SUB_TAG, "initActionBar mSearchLayoutContainer =" + mSearchLayoutContainer);
   }

   @Override
   protected void initLoadingView() {
      mLoadingView = (LoadingStatusView) findViewById(R.id.loading_status_view);
      if (mLoadingView == null) {
         return;
      }
      mLoadingView.setOnReloadListener(new LoadingStatusView.OnReloadListener() {
         @Override
         public void onReloadData() {
            if (mLoadingView != null) {
               mLoadingView.setStatus(2);
               Runnable loadDataTask = new Runnable() {
                  @Override
                  public void run() {
                     if (!NetWorkUtils.isNetworkAvailable(FeedbackLib.getContext())) {
                        mLoadingView.setStatus(1);
                     }
                     mSearchPresenter.loadSearchLabel();
                  }
               };
               Utils.getMainThreadHandler().postDelayed(loadDataTask, 500);
            }
         }
      });
      mLoadingView.setStatus(2);
   }

   @Override
   public BaseListPresenter initPresenter() {
      Utils.log(SUB_TAG, "initPresenter");
      // requestData does nothing here. Searches go through loadData in updateSearchContent, and
      // initData hands the subclass's DataNet to setupData.
      return new BaseListPresenter(this, this, getIntent().getExtras()) {
         @Override
         public void requestData() {

         }

         @Override
         public void initData() {
            DataNet dataNet = BaseSearchActivity.this.getDataNet();
            setupData(dataNet);
         }
      };
   }

   /**
    * Needs mHeadView, mHotSearchLabelContainer and mSearchPresenter to be set, so it runs from
    * initView after initHotSearchLabelView.
    */
   public void initSearchHistoryListView() {
      mHistoryTitleContainer = (RelativeLayout) mHeadView.findViewById(R.id.history_title_container);
      //Init Adapter
      mHistoryAdpater = new QuickAdapter2<String>(mContext, R.layout.item_search_history) {
         @Override
         protected void convert(final ViewFinder finder, String o) {
            SearchLabelInfo searchLabelInfo = mSearchPresenter.getSearchLabelInfo(o);
            // A keyword the presenter can't resolve leaves the row's text and delete listener
            // unset.
            if (searchLabelInfo == null) {
               return;
            }
            finder.setText(R.id.search_history_item, searchLabelInfo.getLabelName());
            finder.setOnClickListener(R.id.search_history_item_delete, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // Turns the adapter position into an item index. With one header, adapter
                  // position 3 is item 2.
                  deleteHistoryKeyword(finder.getAdapterPosition() - mHistoryAdpater.getHeaderLayoutCount());
               }
            });
         }
      };
      //History RecyclerView
      mHistoryLv = (MzRecyclerView) findViewById(R.id.lv_search_history);
      if (mIsShowHistory){
         mHistoryLv.setAdapter(mHistoryAdpater);
      }
      mHistoryLv.setLayoutManager(new LinearLayoutManager(mContext));
      mHistoryLv.setSelector(new ColorDrawable(Color.TRANSPARENT));
      mHistoryAdpater.addHeaderView(mHotSearchLabelContainer);
      mHistoryLv.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {

         @Override
         public void onItemClick(RecyclerView parent, View view, int position, long id) {
            // The clicked position counts the header, so position 0 (the hot-label header) gives
            // -1 and is ignored.
            int itemPosition = position - mHistoryAdpater.getHeaderViewsCount();
            if (itemPosition < 0) {
               Utils.log(SUB_TAG, "Error itemPosition is " + itemPosition);
               return;
            }
            String keyword;
            // getItem is guarded because the index can be stale, for example after a row was
            // deleted.
            try {
               keyword = mHistoryAdpater.getItem(itemPosition);
            } catch (Exception e) {
               Utils.log(SUB_TAG, "Error onItemClick Exception e " + e);
               return;
            }
            if (keyword != null) {
               keyword = keyword.trim();
               SearchLabelInfo searchLabelInfo = mSearchPresenter.getSearchLabelInfo(keyword);
               onHistoryItemClick(searchLabelInfo);
            } else {
               Utils.log(SUB_TAG, "keyword is null! position is " + position);
            }
         }
      });
      // Starts with everything hidden. The history list then shows only while hot labels are not
      // yet loaded and the results list is hidden.
      setHotSearchLabelViewVisibility(false);
      setHistoryKeywordViewVisibility(false);
      setListViewVisibility(false);
      mHistoryLv.setVisibility(View.GONE);
      if (!mSearchPresenter.isHotLabelsLoaded() && getRecyclerView() != null && getRecyclerView().getVisibility() == View.GONE) {
         mHistoryLv.setVisibility(View.VISIBLE);
      }
      mHistoryLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
         // Tracks whether the divider drawable was last passed to the action bar, so it is passed
         // once on leaving the top rather than on every scroll event.
         boolean dividerShown;
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            boolean top = !mHistoryLv.canScrollVertically(-1);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) {
               return;
            }
            // Back at the top, null is passed in place of the divider drawable.
            if (top) {
               actionBar.u(null);
               dividerShown = false;
            } else if (!dividerShown) {
               dividerShown = true;
               actionBar.u(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
            }
         }
      });
   }

   protected void initSearchTopView() {
      Utils.log(SUB_TAG, "initSearchTopView mSearchLayoutContainer =" + mSearchLayoutContainer);
      // Reads from mSearchLayoutContainer, which exists only after initActionBar.
      mClearView = (ImageView) mSearchLayoutContainer.findViewById(R.id.mc_search_icon_input_clear);
      mClearView.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {
            // Clearing the text fires onTextChanged, which brings back the hot-label and history
            // state through startSearch.
            mSearchEdit.setText("");
         }
      });
      mSearchEdit = (SearchEditText) mSearchLayoutContainer.findViewById(R.id.mc_search_edit);
      // Makes the keyboard's action key report IME_ACTION_SEARCH, the case the editor listener
      // handles.
      mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
      this.addSearchEditTextListener();
      mSearchEdit.showIme(true);
   }

   @Override
   public void initVariables() {
      // Must run before initView, which uses mSearchPresenter to build history rows and load
      // labels.
      mSearchPresenter = createSearchPresenter();
   }

   @Override
   public void initView() {
      Utils.log(SUB_TAG, "initView");
      initSearchTopView();
      // Any scroll-state change in the results list hides the keyboard.
      getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener(){

         @Override
         public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            hideSoftInputWindow();
         }
      });

      // Inflated without a parent; it becomes the history adapter's header through
      // mHotSearchLabelContainer.
      mHeadView = getLayoutInflater().inflate(R.layout.include_search_hot_history_header, null);
      mNoResult = findViewById(R.id.ll_no_result);
      initSearchView();
      getSearchLabel();
   }

   public boolean isBackPressed() {
      return isBackPressed;
   }

   @Override
   public void onBackPressed() {
      // Set before super so that text changes made while the screen finishes start no search.
      setBackPressed(true);
      super.onBackPressed();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (mSearchPresenter != null) {
         // Released after super.onDestroy, and only if initVariables created it.
         mSearchPresenter.onDestroy();
      }
   }

   @Override
   public void onFinishUpdateListUI() {
      super.onFinishUpdateListUI();
      Utils.log(SUB_TAG, "onFinishUpdateListUI");
      // After each list update, shows the no-result view when the presenter's list is empty.
      updateEmptyView();
   }

   @Override
   public void onItemClickById(Object item) {
      super.onItemClickById(item);
      // The subclass handles the click first, then the current query is logged as a search usage
      // event.
      onSearchResultItemClick(item);
      postUsageEventForSearchContent();
   }

   @Override
   protected void onPause() {
      if (mSearchPresenter != null) {
         // The presenter is paused before the base pause runs and resumed before the base resume
         // runs.
         mSearchPresenter.setPaused(true);
      }
      super.onPause();
   }

   @Override
   protected void onResume() {
      if (mSearchPresenter != null) {
         mSearchPresenter.setPaused(false);
      }

      super.onResume();
      Window window = getWindow();
      window.getDecorView()
          .getViewTreeObserver()
          .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
             @Override
             public boolean onPreDraw() {
                // The listener removes itself so the animation runs once per resume. Returning
                // false cancels that frame's draw, so the first frame drawn already has the view
                // at its offset.
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                setupEnterAnimation();
                return false;
             }
          });
   }

   protected void onSearchTextChanged() {
      startSearch();
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // Only touches the activity itself receives reach here; a tap down hides the keyboard.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         hideSoftInputWindow();
      }
      return super.onTouchEvent(event);
   }

   /**
    * Logs the untrimmed query text with the account user id under the "search_content" event.
    */
   public void postUsageEventForSearchContent() {
      Utils.log(SUB_TAG, "postUsageEventForSearchContent");
      Map<String, String> values = new HashMap<>();
      Context context = getApplicationContext();
      String userId = MzAccountAuthHelper.getUserId(context);
      values.put("user_id", userId);
      values.put("content", getSearchContent());
      UsageStatsUtils.onEvent("search_content", SUB_TAG, values);
   }

   public void setBackPressed(boolean backPressed) {
      isBackPressed = backPressed;
   }

   @Override
   public void setHotSearchLabelView(List<SearchLabelInfo> searchLabelInfoArrayList) {
      Utils.log(SUB_TAG, "setHotSearchLabelView cancelLoading, info = " + searchLabelInfoArrayList.toString());
      mLoadingView.resetStatus();
      updateHotSearchLabelView(searchLabelInfoArrayList);
      if (getRecyclerView() != null && getRecyclerView().getVisibility() == View.GONE) {
         mHistoryLv.setVisibility(View.VISIBLE);
      } else {
         mHistoryLv.setVisibility(View.GONE);
      }
   }

   protected void setListViewVisibility(boolean visibility) {
      if (getRecyclerView() == null) {
         return;
      }
      if (visibility) {
         getRecyclerView().setVisibility(View.VISIBLE);
      } else {
         getRecyclerView().setVisibility(View.GONE);
      }
   }

   /**
    * Only takes effect if called before initView; see mIsShowHistory.
    */
   public void setShowHistory(boolean showHistory) {
      this.mIsShowHistory = showHistory;
   }

   public void showNoNetWorkView() {
      Utils.log(SUB_TAG, "showNoNetWorkView");
      if (mLoadingView != null) {
         mLoadingView.setStatus(1);
      }
   }

   @Override
   public void updateHistoryKeywords(List<String> historyKeywords) {
      Utils.DebugLog(SUB_TAG, "updateHistoryKeywords historyKeywords =" + historyKeywords);
      // Replaces every row, and hides the history title when the new list is empty.
      mHistoryAdpater.replaceAll(historyKeywords);
      setHistoryKeywordViewVisibility(!ListUtils.isEmpty(historyKeywords));
   }

   /**
    * Receives the trimmed query, 2 to 30 bytes long, from startSearch.
    */
   public void updateSearchContent(String searchText) {
      Utils.log(SUB_TAG, "***getSearchContent =" + searchText);
      mBaseListPresenter.loadData(searchText);
   }

   @Override
   public abstract QuickAdapter2 createAdapter();

   /**
    * Called from initVariables; the result backs all hot-label and history work.
    */
   public abstract SearchPresenter createSearchPresenter();

   /**
    * Read from the presenter's initData and passed to setupData.
    */
   public abstract DataNet getDataNet();

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      return false;
   }

   /**
    * Default does nothing; it is called before the keyboard is hidden for every editor action.
    */
   protected void onEditorSearchAction(TextView v, int actionId, KeyEvent event) {
   }

   /**
    * Called from onItemClickById before the usage event is posted.
    */
   protected abstract void onSearchResultItemClick(Object item);

   /**
    * label can be null when the presenter doesn't know the clicked keyword.
    */
   public void onHistoryItemClick(SearchLabelInfo label) {
   }

   /**
    * Called with the SearchLabelInfo captured for the tapped label view.
    */
   public void onHotLabelClick(SearchLabelInfo label) {
   }
}
