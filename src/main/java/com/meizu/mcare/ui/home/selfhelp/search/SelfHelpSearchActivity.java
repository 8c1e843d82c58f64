/*
 * Runs the self-help search screen, which has a header (history, category buttons, hot words) and
 * a StateView for keyword results or error states. onInitReady builds the search bar, model and
 * binding, then init loads categories and hot words once and refreshHistoryView fills the history
 * list. Typing non-empty text switches to result mode and calls searchKeyword, which moves one
 * shared observer onto each new search LiveData; emptying the box switches back and refreshes
 * history. Submitting, tapping a result or tapping a hot word each save an entry to the
 * SEARCH_HISTORY cache, refresh history and open the link in the online service view.
 */
package com.meizu.mcare.ui.home.selfhelp.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.widget.StateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.common.util.SearchAnimHelper;
import com.meizu.common.widget.CircularProgressButton;
import com.meizu.common.widget.SearchEditText;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.SelfClassify;
import com.meizu.mcare.bean.SelfHelpMerge;
import com.meizu.mcare.bean.SelfHot;
import com.meizu.mcare.bean.SelfSearch;
import com.meizu.mcare.databinding.ActivitySelfHelpSearchBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.home.selfhelp.SelfHelpModel;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.widget.WrapLayout;

import flyme.support.v7.app.a_2;

import app.util.AnalyticsUtils;
import app.util.CacheUtils;
import app.util.GsonUtils;
import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import model.ApiResult;

public class SelfHelpSearchActivity extends BaseActivity {

    /**
     * Assigned in onInitReady and nulled in onDestroy; the view methods below read binding,
     * contentLayout and stateView, so they must not run before onInitReady sets them.
     */
    private ActivitySelfHelpSearchBinding binding;
    private LinearLayout contentLayout;
    private StateView stateView;
    /**
     * Created by the first refreshHistoryView together with its click listeners; later refreshes
     * hand the existing adapter the new list. searchAdapter is likewise created by the first
     * showSearchResults.
     */
    private SearchHistoryAdapter historyAdapter;
    private SelfHelpSearchAdapter searchAdapter;
    private SelfHelpModel model;
    /**
     * Built once by searchKeyword and re-attached to each search's LiveData, so its error flags
     * carry over between keywords; nulled in onDestroy.
     */
    public OnLiveObserver<List<SelfSearch>> searchObserver = null;
    /**
     * True once an error or empty state has been drawn; a non-empty result or an emptied search
     * box resets it. While true, further offline failures and repeated empty results are not
     * redrawn.
     */
    private boolean errorShown = false;
    /**
     * True while the offline prompt is the drawn state, which lets an empty result replace that
     * prompt even though errorShown is already set.
     */
    private boolean offlineShown = false;
    /**
     * Latest keyword given to searchKeyword; the retry lambda reads this field when clicked, not
     * when registered.
     */
    private String currentKeyword;
    /**
     * LiveData of the most recent search, kept so the shared observer can be detached from it when
     * a new search returns a different instance.
     */
    private LiveData searchLiveData;

    /**
     * With the key removed, getSearchHistory returns null, so the refresh hides emptyText, the
     * clear-all control.
     */
    public void clearSearchHistory() {
        CacheUtils.removeCached(getApplicationContext(), "SEARCH_HISTORY");
        refreshHistoryView();
    }

    /**
     * Returns the history parsed from the cached JSON, most recent first, or null when nothing is
     * cached; every caller here checks for null.
     */
    public ArrayList<SelfSearch> getSearchHistory() {
        String json = CacheUtils.getCached("SEARCH_HISTORY", "");
        if (!TextUtils.isEmpty(json)) {
            return (ArrayList<SelfSearch>) GsonUtils.getInstance().fromJsonList(json, SelfSearch.class);
        }
        return null;
    }

    /**
     * Puts a custom search view into the action bar and wires its edit box, clear icon and cancel
     * text. The edit box takes focus and the soft keyboard is requested at once, so typing can
     * start without a tap.
     */
    public void setupSearchBar() {
        a_2 actionBar = getActionBarManager().getActionBar();
        actionBar.t(false);
        actionBar.u(true);
        actionBar.x(false);

        final View customSearchView = LayoutInflater.from(this).inflate(com.meizu.common.R.layout.mc_search_layout_button, null);
        customSearchView.setPadding(customSearchView.getPaddingLeft(), customSearchView.getPaddingTop(), 0, customSearchView.getPaddingBottom());
        final TextView tvCancel = (TextView) customSearchView.findViewById(com.meizu.common.R.id.mc_cancel_textView);
        final ImageView imageClear = (ImageView) customSearchView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_icon_input_clear);
        SearchEditText etSearch = (SearchEditText) customSearchView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
        // A final alias so the anonymous listeners below can capture the edit box.
        final SearchEditText searchEdit = etSearch;

        searchEdit.setHint("搜索");

        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(searchEdit, 0);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {//输入框监听
                if (TextUtils.isEmpty(searchEdit.getText())) {//切换清除图标
                    imageClear.setVisibility(View.GONE);
                } else {
                    imageClear.setVisibility(View.VISIBLE);
                }

                // Trimming makes whitespace-only input count as empty: "   " returns to history
                // mode, while "  abc " searches for "abc". Every keystroke with non-empty text
                // starts a new search.
                if (s.toString().trim().length() > 0) {
                    setSearchMode(true);
                    searchKeyword(s.toString().trim());
                } else {
                    // Resetting the flag lets the next query draw its empty or offline state
                    // again.
                    errorShown = false;
                    setSearchMode(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,//监听软键盘事件
                                          KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling. An empty box still consumes the action but does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(searchEdit.getText().toString()))
                        return true;
                    //跳转到网页
                    String linkUrl = "https://selfhelp-api.example/self-service/go?keyword=" + Uri.encode(searchEdit.getText().toString());
                    // Unlike the live search, the submitted text is not trimmed: it is URL-encoded
                    // into the link and also becomes the history title. History deduplication
                    // therefore compares untrimmed titles.
                    SelfSearch search = new SelfSearch();
                    search.setTitle(searchEdit.getText().toString());
                    search.setLink(linkUrl);
                    // Saved before refreshing, so the history list already shows this entry at the
                    // top when the user returns.
                    saveSearchHistory(search);
                    refreshHistoryView();
                    ActivityNavigator.openOnlineService(getActivity(), linkUrl, true, "");
                    return true;
                }
                return false;
            }
        });
        imageClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting empty text fires onTextChanged, which hides this icon and switches back
                // to history mode.
                searchEdit.setText("");
            }
        });

        actionBar.r(customSearchView);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through onBackPressed, so it also plays the search back transition.
                onBackPressed();
            }
        });
    }

    /**
     * The first call creates the adapter and attaches it with a layout manager to resultList;
     * later calls pass the new list to the existing adapter. Either way the StateView switches to
     * content and the item click listener is set again.
     */
    public void showSearchResults(List<SelfSearch> searchList) {
        if (searchAdapter == null) {
            searchAdapter = new SelfHelpSearchAdapter(searchList);
            searchAdapter.U();
            binding.resultList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            binding.resultList.setAdapter(searchAdapter);
        } else {
            searchAdapter.a0(searchList);
        }
        stateView.showContent();
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchAdapter != null && searchAdapter.getData().size() != 0) {
                    SelfSearch search = searchAdapter.getData().get(position);
                    // The tapped result is saved to history before its link opens, moving it to
                    // the front of the list.
                    saveSearchHistory(search);
                    refreshHistoryView();
                    ActivityNavigator.openOnlineService(getActivity(), search.getLink(), true, "");
                }
            }
        });
    }

    /**
     * Re-reads history from the cache on every call, so it reflects saves and removals made since.
     * emptyText shows only when at least one entry exists.
     */
    public void refreshHistoryView() {
        ArrayList<SelfSearch> history = getSearchHistory();
        if (history == null || history.size() == 0) {
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
        }
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(history);
            // Vertical scrolling is turned off for the history list; it never holds more than five
            // entries.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            binding.historyList.setLayoutManager(layoutManager);
            binding.historyList.setAdapter(historyAdapter);

            historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opening a history entry uses its stored link and does not re-save it, so the
                    // order of the history stays unchanged.
                    SelfSearch information = historyAdapter.getData().get(position);
                    ActivityNavigator.openOnlineService(getActivity(), information.getLink(), true, "");
                    AnalyticsUtils.trackEvent(getApplicationContext(), "HOME_SELF_HELP_SEARCH_HISTORY");
                }
            });
            // Removes the tapped entry from the adapter's list and writes the remaining list back
            // to the cache. It then re-reads the cache through refreshHistoryView, so emptyText
            // hides once the last entry is gone.
            historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (historyAdapter.getData().size() > 0 && historyAdapter.getData().size() >= position) {
                        historyAdapter.getData().remove(position);
                        CacheUtils.putCached("SEARCH_HISTORY", GsonUtils.getInstance().toJson2(historyAdapter.getData()));
                        historyAdapter.notifyDataSetChanged();
                        refreshHistoryView();
                    }
                }
            });
        } else {
            historyAdapter.a0(history);
        }
    }

    /**
     * Adds one button per category to wrap_layout, styled and labelled for the IDLE state only. A
     * null list draws nothing, and buttons are appended to whatever the layout already holds; init
     * calls this once per screen.
     */
    public void showClassifies(final List<SelfClassify> list) {
        if (list == null) {
            return;
        }
        WrapLayout wrapLayout = (WrapLayout) getDataBinding().getRoot().findViewById(R.id.wrap_layout);
        for (final SelfClassify classify : list) {
            final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.mc_selfhelp_layout_baidu_button, null);
            CircularProgressButton circularButton = (CircularProgressButton) itemView.findViewById(com.meizu.common.R.id.progress_button);
            circularButton.setStateColorSelector(CircularProgressButton.State.IDLE, ContextCompat.getColorStateList(getActivity(), R.color.selfhelp_btn_text_color), ContextCompat.getColorStateList(getActivity(), R.color.selfhelp_btn_bg_color));
            circularButton.setStateText(CircularProgressButton.State.IDLE, classify.getTitle());
            wrapLayout.addView(itemView);
            circularButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsUtils.trackEvent(getApplicationContext(), "HOME_SELF_HELP_CLASSIFY");
                    ActivityNavigator.openSelfHelpClassify(getActivity(), classify.getId(), classify.getTitle());
                }
            });
        }
    }

    /**
     * Adds one text view per hot word to wrap_hot_layout. A tap saves the hot word to history with
     * its own link rather than a keyword search link, then opens that link.
     */
    public void showHotWords(final List<SelfHot> list) {
        if (list == null) {
            return;
        }
        WrapLayout wrapLayout = (WrapLayout) getDataBinding().getRoot().findViewById(R.id.wrap_hot_layout);
        for (final SelfHot hot : list) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.mc_selfhelp_item_hot_word, null);
            textView.setText(hot.getName());
            wrapLayout.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelfSearch search = new SelfSearch();
                    search.setTitle(hot.getName());
                    search.setLink(hot.getLink());
                    saveSearchHistory(search);
                    refreshHistoryView();
                    ActivityNavigator.openOnlineService(getActivity(), hot.getLink(), true, "");
                    AnalyticsUtils.trackEvent(getApplicationContext(), "click_search_hot");
                }
            });
        }
    }

    /**
     * Keeps history most recent first, unique by title, and at most five entries long. A title
     * already present is removed and the new entry, with its new link, goes to the front without
     * trimming. Otherwise, when five entries exist the oldest at index 4 is dropped before
     * inserting at 0: [E,D,C,B,A] plus F gives [F,E,D,C,B].
     */
    public void saveSearchHistory(SelfSearch selfSearch) {
        ArrayList<SelfSearch> history = getSearchHistory();
        ArrayList<SelfSearch> selfSearches = history != null ? history : new ArrayList<SelfSearch>();
        for (int i = 0; i < selfSearches.size(); i++) {
            SelfSearch temp = selfSearches.get(i);
            if (temp.getTitle().equals(selfSearch.getTitle())) {
                selfSearches.remove(i);
                selfSearches.add(0, selfSearch);
                CacheUtils.putCached("SEARCH_HISTORY", GsonUtils.getInstance().toJson2(selfSearches));
                return;
            }
        }
        //最多保留5条记录
        if (selfSearches.size() == 5) {
            selfSearches.remove(4);
        }
        selfSearches.add(0, selfSearch);
        CacheUtils.putCached("SEARCH_HISTORY", GsonUtils.getInstance().toJson2(selfSearches));
    }

    /**
     * The observer is built once and then attached to the LiveData of each new search; retry uses
     * the latest keyword.
     */
    public void searchKeyword(final String keyword) {
        currentKeyword = keyword;
        // Only the first search builds the observer, so every later keyword reports through the
        // same instance and shares its flags.
        if (searchObserver == null) {
            searchObserver = new OnLiveObserver<List<SelfSearch>>() {
                @Override
                public void onSuccess(List<SelfSearch> searchList) {
                    // An empty result draws the "nothing found" state only once, until a non-empty
                    // result or a cleared query resets errorShown, or while the offline prompt shows.
                    if (searchList == null || searchList.size() == 0) {
                        if (!errorShown || offlineShown) {
                            stateView.setErrorDrawable("assets://ic_empty_pay.pag");
                            stateView.showErrorText("没有搜索到相关帮助");
                            errorShown = true;
                            offlineShown = false;
                        }
                    } else {
                        errorShown = false;
                        showSearchResults(searchList);
                    }
                }

                @Override
                public void onError(int code, String message) {
                    // Offline, the refresh prompt and its retry listener are drawn only once until
                    // errorShown is reset. With a network connection, the server message is shown
                    // on every failure and errorShown is left untouched.
                    if (!NetworkUtils.isNetworkAvailable(SelfHelpSearchActivity.this)) {
                        if (!errorShown) {
                            stateView.setErrorDrawable("assets://empty_view_refresh.pag");
                            errorShown = true;
                            offlineShown = true;
                            stateView.showErrorText(BaseApplication.getInstance().getString(R.string.mc_network_disconnected_refresh_prompt));
                            // The lambda passes currentKeyword at click time, so a retry always
                            // searches the latest typed keyword.
                            stateView.setOnRetryClickListener(v -> retrySearch(currentKeyword, v));
                        }
                    } else {
                        stateView.setErrorDrawable("assets://ic_empty_pay.pag");
                        stateView.showErrorText(message);
                    }
                }
            };
        }
        LiveData liveData = model.searchSelfHelp(keyword);
        // The observer is detached only from a different previous LiveData, so a slower, older
        // search cannot reach the shared observer. If the model returns the same instance,
        // observing again with the same observer and owner keeps a single subscription.
        if (searchLiveData != null && searchLiveData != liveData) {
            searchLiveData.removeObserver(searchObserver);
        }
        searchLiveData = liveData;
        searchLiveData.observe(this, searchObserver);

    }

    /**
     * Offline, the retry button opens Wi-Fi settings instead of searching; online, it re-runs the
     * search for the given keyword. Nothing happens when no activity is available.
     */
    private void retrySearch(final String keyword, View v) {
        final Activity context = getActivity();
        if (context == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(context.getApplicationContext())) {
            Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
            startActivity(wifiSettingsIntent);
        } else {
            searchKeyword(keyword);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_help_search;
    }

    /**
     * Loads categories and hot words in one request. The observer removes itself after the first
     * success or error, so later emissions on this LiveData are ignored and a failure is not
     * retried.
     */
    public void init() {
        final MutableLiveData<ApiResult<SelfHelpMerge>> liveData = model.loadMerge();
        liveData.observe(this, new OnLiveObserver<SelfHelpMerge>() {
            @Override
            public void onError(int code, String msg) {
                liveData.removeObserver(this);
            }

            @Override
            public void onSuccess(SelfHelpMerge data) {
                // A null payload leaves both sections empty, but the observer is still removed.
                if (data != null) {
                    showClassifies(data.getSelfClassifies());
                    showHotWords(data.getSelfHots());
                }
                liveData.removeObserver(this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back transition is applied right after the default back handling, covering both the
        // back key and the cancel text.
        SearchAnimHelper.setupSearchBackTransition(this);
    }

    /**
     * true shows the StateView for results and hides the header; false refreshes history first so
     * the header shows current entries, then swaps visibility back.
     */
    public void setSearchMode(boolean searchModel) {
        if (searchModel) {
            stateView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            refreshHistoryView();
            stateView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(this.getClass().getSimpleName() + "==", "onCreate(1)");
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // setupSearchBar runs before model and binding are assigned. binding, contentLayout and
        // stateView must be set before init and refreshHistoryView, which draw into them.
        setupSearchBar();
        if (model == null) {
            model = newModel(SelfHelpModel.class);
        }
        binding = (ActivitySelfHelpSearchBinding) getDataBinding();
        contentLayout = binding.headerLayout;
        stateView = binding.stateView;

        // emptyText acts as the clear-all control for history.
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearchHistory();
            }
        });

        init();
        refreshHistoryView();
    }

    @Override
    protected void onDestroy() {
        Log.e(this.getClass().getSimpleName() + "==", "onDestroy(1)");
        // Unbinds the layout, clears the adapters' child-click listeners, and drops view, adapter,
        // model and observer references before the superclass teardown.
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
        if (historyAdapter != null) {
            historyAdapter.setOnItemChildClickListener(null);
        }
        if (searchAdapter != null) {
            searchAdapter.setOnItemChildClickListener(null);
        }
        historyAdapter = null;
        searchAdapter = null;
        model = null;
        contentLayout = null;
        stateView = null;
        searchObserver = null;
        super.onDestroy();
    }
}
