/*
 * Runs an FAQ search page over a recycler list. Each text change is trimmed and, when it is 2 to
 * 30 bytes long, passed to the list presenter's loadData. Otherwise the list is cleared and
 * hidden, and a no-result label is shown. After every list refresh the label follows whether the
 * presenter's list is empty. Tapping a result opens FaqDetailActivity, and both that tap and an
 * IME search or Enter action log the current query as a usage event. Once back is pressed, a flag
 * stops further text changes from starting searches.
 */
package com.meizu.feedbacksdk.feedback.activity.faq;

import com.meizu.feedbacksdk.account.MzAccountAuthHelper;
import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter2;
import com.meizu.feedbacksdk.framework.base.presenter.BaseListPresenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.widget.SearchEditText;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.adapter.FaqSearchAdapter;
import com.meizu.feedbacksdk.feedback.data.faq.FaqSearchRequest;
import com.meizu.feedbacksdk.feedback.entity.faq.FaqTitleInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseRecyclerActivity;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses can extend the page through the protected views and the empty hooks
 * onEditorSearchAction and onSearchResultItemClick, which run before the matching logging.
 */
public class SearchActivity extends BaseRecyclerActivity {
    private static final String SUB_TAG = "SearchActivity";
    protected ImageView mClearView;
    protected TextView mNoResult;
    protected SearchEditText mSearchEdit;
    /**
     * Set only by onBackPressed (or setBackPressed) and read by the text watcher, so text changes
     * after a back press are ignored.
     */
    private boolean isBackPressed = false;

    /**
     * Must run after mSearchEdit is found, which is why initSearchTopView calls it only after the
     * findViewById lookup.
     */
    private void addSearchEditTextListener() {
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Utils.log(SUB_TAG, "***onEditorAction actionId=" + actionId);
                // The subclass hook runs before the IME is hidden, for every action id, not only
                // search actions.
                onEditorSearchAction(v, actionId, event);
                mSearchEdit.showIme(false);
                // IME_NULL is the Enter key and IME_ACTION_SEARCH is the search button set in
                // initSearchTopView; both record the query here.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    postUsageEventForSearchContent();
                }
                // Returning false leaves the action unconsumed, so the widget's default
                // editor-action handling still runs.
                return false;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
     * Returns the raw, untrimmed text for logging, or an empty string before the search box
     * exists.
     */
    private String getSearchContent() {
        if (mSearchEdit != null && mSearchEdit.getText() != null) {
            return mSearchEdit.getText().toString();
        }
        return "";
    }

    private void updateEmptyView() {
        // Reads the presenter's current list, so it reflects the data after the list UI has
        // finished updating.
        Boolean isEmpty = getBaseListPresenter().getBaseInfoList().isEmpty();
        Utils.log(SUB_TAG, "updateEmptyView isEmpty =" + isEmpty);
        if (isEmpty) {
            mNoResult.setVisibility(View.VISIBLE);
        } else {
            mNoResult.setVisibility(View.GONE);
        }
    }

    public void clearSearchContent() {
        Utils.log(SUB_TAG, "***clearSearchContent");
        clearList();
    }

    @Override
    public int getListLayoutContainerID() {
        return R.layout.search_activity_layout_container;
    }

    @Override
    public void initAfterBaseActivityOnCreate() {
        // Window features have to be requested before content is added to the window, so this call
        // comes ahead of the superclass setup.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.initAfterBaseActivityOnCreate();
    }

    @Override
    public BaseListPresenter initPresenter() {
        Utils.log(SUB_TAG, "initPresenter");
        // Passes the launching intent's extras to the presenter; queries reach it through loadData
        // in updateSearchContent.
        return new BaseListPresenter(this, this, getIntent().getExtras()) {
            @Override
            public void initData() {
                setupData(new FaqSearchRequest());
            }

            @Override
            public void requestData() {
            }
        };
    }

    protected void initSearchTopView() {
        Utils.log(SUB_TAG, "initSearchTopView");
        findViewById(R.id.search_top_bar).setVisibility(View.VISIBLE);
        mClearView = (ImageView) findViewById(R.id.mc_search_icon_input_clear);
        mClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the text watcher, which hides this icon again and clears
                // the list.
                mSearchEdit.setText("");
            }
        });

        mSearchEdit = (SearchEditText) findViewById(R.id.mc_search_edit);
        // Makes the keyboard show a search key, whose action id the editor listener checks for.
        mSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchEdit.setBackground(getResources().getDrawable(R.drawable.mz_search_view_textfield_hover_default,null));
        mSearchEdit.setTextColor(getResources().getColor(R.color.black_text_color_70));
        addSearchEditTextListener();
        mSearchEdit.showIme(true);
    }

    @Override
    public void initVariables() {
        setPageName("page_activity_search_activity");
    }

    @Override
    public void initView() {
        Utils.log(SUB_TAG, "initView");
        initSearchTopView();
        // Any scroll state change closes the soft keyboard so it does not cover the results.
        getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftInputWindow();
            }
        });
        mNoResult = (TextView)findViewById(R.id.tv_no_result);
    }

    @Override
    public QuickAdapter2 createAdapter() {
        // Starts with no data; results arrive through the presenter.
        return new FaqSearchAdapter(mContext,null);
    }

    public boolean isBackPressed() {
        return isBackPressed;
    }

    @Override
    public void onBackPressed() {
        // The flag is raised before finishing so text changes during teardown do not start a
        // search.
        setBackPressed(true);
        if (mSearchEdit != null) {
            mSearchEdit.showIme(false);
        }
        finish();
    }

    @Override
    public void onFinishUpdateListUI() {
        super.onFinishUpdateListUI();
        Utils.log(SUB_TAG, "onFinishUpdateListUI");
        updateEmptyView();
    }

    @Override
    public void onItemClickById(Object id) {
        super.onItemClickById(id);
        // The clicked id is expected to be a FaqTitleInfo; any other type makes this cast throw
        // ClassCastException.
        FaqTitleInfo info = (FaqTitleInfo) id;
        Intent intent = new Intent(this, FaqDetailActivity.class);
        intent.putExtra("faq_id", info.getFaqId());
        intent.putExtra("category_name",info.getCategoryName());
        startActivity(intent);
        onSearchResultItemClick(info);
        UsageStatsUtils.onEvent("click_search_faq_list", SUB_TAG, "faq_id", String.valueOf(info.getFaqId()));
        // A result tap counts as a completed search, so the query is logged here as well as on the
        // IME action.
        postUsageEventForSearchContent();
    }

    protected void onEditorSearchAction(TextView v, int actionId, KeyEvent event) {
    }

    protected void onSearchResultItemClick(FaqTitleInfo info) {

    }

    protected void onSearchTextChanged() {
        // Trimmed, so input of only spaces counts as empty: the clear icon hides and the query
        // length is 0.
        String searchText = mSearchEdit.getText().toString().trim();
        Utils.log(SUB_TAG, "***searchText =" + searchText + "length =" + searchText.length());
        if (TextUtils.isEmpty(searchText)) {
            mClearView.setVisibility(View.GONE);
        } else {
            mClearView.setVisibility(View.VISIBLE);
        }
        // Only queries of 2 to 30 bytes are searched
        int length = searchText.getBytes().length;
        if (length >= 2 && length <= 30) {
            updateSearchContent(searchText);
            setListViewVisibility(true);
        } else {
            clearSearchContent();
            setListViewVisibility(false);
            // Short or over-long input shows the no-result label directly, without waiting for a
            // list update.
            mNoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event of a touch outside child views closes the keyboard; the event still
        // goes to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInputWindow();
        }
        return super.onTouchEvent(event);
    }

    public void postUsageEventForSearchContent() {
        Utils.log(SUB_TAG, "postUsageEventForSearchContent");
        Map<String, String> values = new HashMap<String, String>();
        // The event pairs the account user id with the untrimmed query text.
        values.put("user_id", MzAccountAuthHelper.getUserId(getApplicationContext()));
        values.put("content", getSearchContent());
        UsageStatsUtils.onEvent("search_content", SUB_TAG, values);
    }

    public void setBackPressed(boolean backPressed) {
        isBackPressed = backPressed;
    }

    protected void setListViewVisibility(boolean show) {
        // Returns early if the base activity has no recycler view.
        if(getRecyclerView() == null) {
            return;
        }

        if (show) {
            getRecyclerView().setVisibility(View.VISIBLE);
        } else {
            getRecyclerView().setVisibility(View.GONE);
        }
    }

    public void updateSearchContent(String content) {
        Utils.log(SUB_TAG, "***getSearchContent =" + content);
        // Hands the trimmed query to the presenter, which then drives onFinishUpdateListUI and the
        // empty label.
        mBaseListPresenter.loadData(content);
    }
}
