/*
 * Builds a deprecated self-help home screen from one combined request: a row of category buttons
 * and a list of hot entries. onCreate places a search bar in the action bar, and its text field
 * opens the search screen instead of accepting input. onInitReady loads the merged data and wires
 * the container click, which requires login and then opens a web page built from the user's uid
 * and access token. Category buttons open the category screen with their id and title, and hot
 * entries open their link in the online service view. Each of these taps, and the search tap,
 * records an analytics event.
 */
package com.meizu.mcare.ui.home.selfhelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.common.widget.CircularProgressButton;
import com.meizu.common.widget.SearchEditText;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.SelfClassify;
import com.meizu.mcare.bean.SelfHelpMerge;
import com.meizu.mcare.bean.SelfHot;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.databinding.ActivitySelfHelpMainBinding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.ui.base.StateActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.UrlBuilder;
import com.meizu.mcare.widget.WrapLayout;

import flyme.support.v7.app.ActionBar;

import app.main.UserManager;

import java.util.List;

import app.util.AnalyticsUtils;
import app.util.ToastUtils;

/**
 * <p>
 * Description 自助首页
 * 已废弃
 */
@Deprecated
public class SelfHelpMainActivity extends StateActivity {
    /**
     * Created lazily in loadSelfHelp and reused on later loads.
     */
    private SelfHelpModel model;
    /**
     * Assigned in onInitReady before loadSelfHelp runs. showHotList reads binding.list, so it
     * depends on this order.
     */
    private ActivitySelfHelpMainBinding binding;

    public void setupSearchBar() {
        ActionBar actionBar = getActionBarManager().getActionBar();
        actionBar.t(true);
        actionBar.u(true);
        actionBar.x(false);
        View searchView = LayoutInflater.from(this).inflate(com.meizu.common.R.layout.mc_search_layout_container, null);
        // Keeps the inflated view's left, top and bottom padding but sets the right padding to
        // zero.
        searchView.setPadding(searchView.getPaddingLeft(), searchView.getPaddingTop(),
                0, searchView.getPaddingBottom());
        // The voice icon is hidden, so the only interaction left on the field is the tap handled
        // below.
        searchView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_voice_icon).setVisibility(View.GONE);
        ImageView clear = searchView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_icon_input_clear);
        SearchEditText edit = searchView.findViewById(com.meizu.ptrpullrefreshlayout.R.id.mc_search_edit);
        edit.setHint("搜索");
        // A field that cannot take focus accepts no typing, so a tap only reaches the click
        // listener, which opens the separate search screen.
        edit.setFocusable(false);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.trackEvent(getApplicationContext(), "HOME_SELF_HELP_SEARCH");
                ActivityNavigator.openSelfHelpSearch(getActivity());
            }
        });
        actionBar.r(searchView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_self_help_main;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSearchBar();
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        binding = (ActivitySelfHelpMainBinding) getDataBinding();
        loadSelfHelp();
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.trackEvent(getActivity(), "HOME_SELF_HELP_SELF_SERVICE");
                // Login is checked first. On failure the message is shown as a toast, and on
                // success the web page opens only if user info is available.
                checkLogin(new BaseActivity.LoginCallback() {
                    @Override
                    public void onLoginSuccess() {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        if (userInfo != null) {
                            ActivityNavigator.openWebView(getActivity(),
                                    UrlBuilder.buildAppRedirectUrl(userInfo.getUid(), userInfo.getAccessToken()));
                        }
                    }

                    @Override
                    public void onLoginFail(int code, String msg) {
                        ToastUtils.showToast(getActivity(), msg);
                    }
                });
            }
        });
    }

    /**
     * A null list leaves the group unchanged. Each call appends new buttons and removes none that
     * are already there.
     */
    public void showClassifies(List<SelfClassify> classifies) {
        if (null == classifies) {
            return;
        }
        WrapLayout classifyGroup = getDataBinding().getRoot().findViewById(R.id.classifyGroup);
        // The loop variable is final, so each click listener captures its own category's id and
        // title.
        for (final SelfClassify classify : classifies) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_help_classify, null);
            CircularProgressButton button = view.findViewById(R.id.text);
            // Only the IDLE state receives colors and text, using the self_classify color
            // selectors.
            button.setStateColorSelector(CircularProgressButton.State.IDLE,
                    ContextCompat.getColorStateList(getActivity(), R.color.self_classify_color),
                    ContextCompat.getColorStateList(getActivity(), R.color.self_classify_bg_color));
            button.setStateText(CircularProgressButton.State.IDLE, classify.getTitle());
            classifyGroup.addView(view);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsUtils.trackEvent(getApplicationContext(), "HOME_SELF_HELP_CLASSIFY");
                    ActivityNavigator.openSelfHelpClassify(getActivity(),
                            classify.getId(), classify.getTitle());
                }
            });
        }
    }

    public void showHotList(List<SelfHot> hotLinks) {
        // Each call builds a new adapter from the given list and replaces the adapter currently on
        // binding.list.
        final SelfHelpHotAdapter hotAdapter = new SelfHelpHotAdapter(this, hotLinks);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelfHot selfHot = hotAdapter.getData().get(position);
                ActivityNavigator.openOnlineService(getActivity(), selfHot.getLink(), true, "");
                AnalyticsUtils.trackEvent(getApplicationContext(), "HOME_SELF_HELP_HOT");
            }
        });
        hotAdapter.U();
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.list.setAdapter(hotAdapter);
    }

    public void loadSelfHelp() {
        if (model == null) {
            model = newModel(SelfHelpModel.class);
        }
        model.loadMerge().observe(this, new OnLiveObserver<SelfHelpMerge>() {

            @Override
            public void onSuccess(SelfHelpMerge result) {
                // A null result shows neither content nor the empty state, so the screen keeps its
                // current state.
                if (result != null) {
                    showContent();
                    // The merge sets each part only when its own request succeeded, so either part
                    // may be unset here. showClassifies ignores a null list, and showHotList hands
                    // its list straight to the adapter.
                    showClassifies(result.getSelfClassifies());
                    showHotList(result.getSelfHots());
                }
            }

            @Override
            public void onError(int code, String msg) {
                showEmpty(msg);
            }


        });
    }
}
