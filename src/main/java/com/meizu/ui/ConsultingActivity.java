/*
 * Shows a searchable, paged list of consultation items. The list starts with cached type-3
 * components from the local database and is then loaded from the server 20 items per page through
 * the pull-to-refresh list's refresh and load-more callbacks. A non-empty keyword in the header
 * search box switches to the search endpoint. Page 1 replaces the rows and, when not searching,
 * rewrites the cache, while later pages append. pageNumber is shared between the listeners and the
 * asynchronous callbacks, and each request captures the page it asked for so late replies can be
 * judged. Two header entries open the hotline screen or a web chat.
 */
package com.meizu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applibrary.http.HttpRequestBuilder;
import com.applibrary.utils.KeyboardUtils;
import com.applibrary.ui.pulltorefresh.listener.OnRefreshListener;
import com.applibrary.ui.pulltorefresh.PullToRefreshListView;
import com.meizu.http.ResponseCallback;
import com.meizu.entity.Component;
import com.meizu.entity.Module;
import com.meizu.greendb.DBHelper;
import com.meizu.mcare.R;
import com.meizu.ui.common.BaseActivity;
import com.meizu.ui.common.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ConsultingActivity extends BaseActivity {

    @Bind(R.id.lv_consu)
    PullToRefreshListView listview;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;

    ConsultingAdapter adapter; // 适配器
    EditText searchEdit;
    private List<Component> components;  // 数据列表

    /**
     * One-based page of the last request, advanced before a load-more is sent and moved back if
     * that request fails.
     */
    private int pageNumber = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulting);
        ButterKnife.bind(this);
        // 自定义titlebar
        initTitleBar("我要咨询");
        setupViews();
    }

    private void setupViews() {
        MobclickAgent.a(this, "home_click2");
        // A color int of 0 is fully transparent.
        titleLayout.setBackgroundColor(0);
        // 头部搜索框
        View viewheader = View.inflate(this, R.layout.module_header_search_editor, null);
        listview.addHeaderView(viewheader);
        searchEdit = viewheader.findViewById(R.id.iv_sousuo);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(ConsultingActivity.this);
                    listview.startRefresh();
                    MobclickAgent.a(ConsultingActivity.this, "query_click3");
                    return true;
                }
                return false;
            }
        });
        // The adapter holds this same list instance, so callbacks mutate it in place and then
        // notify the adapter.
        components = DBHelper.getComponentListByType(3);
        adapter = new ConsultingAdapter(this, components);
        listview.setAdapter(adapter);
        listview.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadComponents();
            }

            @Override
            public void onLoadMore() {
                pageNumber = pageNumber + 1;
                loadComponents();
            }
        });
        // Pull-down by the user is disabled; refreshing comes only from the startRefresh calls.
        listview.setPullRefreshEnable(false);
        listview.startRefresh();
    }

    private void loadComponents() {
        String url = "http://api.example/api/mCare/container/list";

        // 组装请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(pageNumber));
        params.put("limit", String.valueOf(pageSize));
        // Keyword and page are captured at send time because the text box and pageNumber may
        // change before the reply arrives.
        final String keyword = searchEdit.getText().toString();
        final int page = pageNumber;
        // Example: keyword battery on page 2 posts to the list URL plus /search with page=2,
        // limit=20 and keyword=battery; an empty keyword uses the plain list URL without a
        // keyword.
        if (!TextUtils.isEmpty(keyword)) {
            url = url + "/search";
            params.put("keyword", keyword);
        }

        // 请求服务器
        HttpRequestBuilder.create().url(url).params(params).build().execute(new ResponseCallback<Module>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
                // On failure the current rows stay, the indicator stops and load-more is turned off.
                if (page == 1) {
                    listview.stopRefresh();
                } else {
                    listview.stopLoadMore();
                    // Rollback happens only if no newer request moved pageNumber: a failed page 3
                    // with pageNumber still 3 sets it to 2, so the next load-more asks for page 3
                    // again.
                    if (page == pageNumber) {
                        pageNumber = page - 1;
                    }
                }
                listview.setPullLoadEnable(false);
            }

            @Override
            public void onResponse(Module module) {
                try {
                    // A reply for a page beyond the current one is dropped, for example a page 3
                    // reply arriving after a refresh reset pageNumber to 1.
                    if (page > pageNumber) {
                        listview.stopLoadMore();
                        return;
                    }
                    // Page 1 clears the rows before the result is checked, so a failed or empty
                    // first page leaves the list empty.
                    if (page == 1) {
                        listview.stopRefresh();
                        listview.setPullLoadEnable(true);
                        components.clear();
                    } else {
                        listview.stopLoadMore();
                    }
                    if (isSuccess()) {
                        // The toast shows even when the keyword is empty; a null component list
                        // from the module throws and is caught below.
                        if (module != null && module.getComponents().size() > 0) {
                            ArrayList<Component> cList = module.getComponents();
                            cacheComponents(keyword, cList);
                            components.addAll(cList);
                        } else {
                            ToastUtils.showToast(ConsultingActivity.this, "非常抱歉！暂时没有收录您输入【" + keyword + "】的相关问题");
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Load-more stays enabled only when the reply says more pages exist; a null
                    // module disables it.
                    if (module != null && module.isHasMorePage()) {
                    } else {
                        listview.setPullLoadEnable(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only an unfiltered first page replaces the cache: the type-3 rows are deleted, each new row
     * is tagged type 3 and all are inserted in one transaction. pageNumber is read as it stands
     * when the reply arrives.
     */
    private void cacheComponents(String keyword, ArrayList<Component> cList) {
        if (TextUtils.isEmpty(keyword) && pageNumber == 1 && cList != null) {
            DBHelper.delComponentByType(3); // 删除缓存
            for (Component component : cList) {
                component.setType(3);
            }
            DBHelper.getComponentDao().insertInTx(cList);
        }
    }

    @OnClick({R.id.rexian_layout, R.id.wenda_layout})
    public void onClick(View view) {
        // The hotline entry opens HotLineActivity and the chat entry opens a web view on a fixed
        // chat URL; other ids do nothing.
        switch (view.getId()) {
            // 客服热线页面
            case R.id.rexian_layout:
                startActivity(new Intent(this, HotLineActivity.class));
                MobclickAgent.a(this, "query_click1");
                break;
            // 在线客服
            case R.id.wenda_layout:
                WebViewActivity.startWebView(this, "http://chat.example/live800/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=4&enterurl=&pagereferrer=&info=&k=1", true);
                MobclickAgent.a(this, "query_click2");
                break;
            default:
                break;
        }
    }
}
