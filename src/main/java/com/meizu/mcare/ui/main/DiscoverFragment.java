/*
 * Builds the discover tab, which embeds a video child fragment and a message child fragment, shows
 * a shopping strip with an optional banner, and pages a two-column grid of mixed gathers items
 * (web links, articles, videos). initView wires the click handler, registers for RefreshEvent,
 * adds the child fragments, and starts the shopping request and the first gathers request through
 * a lazily created MainModel. Gathers paging rests on page, loading and hasMore: loadGathers sets
 * loading and gathersObserver clears it. After the first non-empty first page, a scroll-to-bottom
 * listener raises page and loads again, until an empty page sets hasMore false. A RefreshEvent
 * resets that state and reloads both sections.
 */
package com.meizu.mcare.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.talmeno.library.common.base.BaseApplication;
import cn.talmeno.library.common.utils.log.jlog.JLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Gathers;
import com.meizu.mcare.bean.HomeShopping;
import com.meizu.mcare.bean.Message;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.databinding.FragmentDiscoverBinding;
import com.meizu.mcare.ui.MainModel;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.home.message.MessageMainFragment;
import com.meizu.mcare.ui.home.video.VideoHomeFragment;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import com.meizu.mcare.widget.SpringScrollView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.util.AnalyticsUtils;

import event.RefreshEvent;

public class DiscoverFragment extends BaseFragment  {

    private FragmentDiscoverBinding binding;

    /**
     * Created on first use by either loadHomeShopping or loadGathers and then shared by both, so
     * newModel is called once per fragment instance.
     */
    private MainModel mainModel;

    private ShoppingAdapter shoppingAdapter;

    private GathersAdapter gathersAdapter;

    /**
     * Shop index link from the last successful shopping response. The "more" click opens it only
     * when it is non-empty, so before any response that click does nothing.
     */
    private String indexUrl;

    /**
     * One-based number of the gathers page most recently requested. The scroll listener raises it
     * before loading, onError lowers it again after a failed later page, and a RefreshEvent resets
     * it to 1.
     */
    private int page = 1;

    /**
     * True while a gathers request is outstanding. loadGathers refuses to start another one, and
     * both gathersObserver callbacks clear it.
     */
    private boolean loading = false;

    /**
     * Installed on binding.scrollView at most once, after the first non-empty first page; the null
     * check in onSuccess keeps a refresh from installing a second one.
     */
    private SpringScrollView.OnScrollToBottomListener scrollListener;
    /**
     * Turns false when a page comes back empty, which stops the scroll listener from requesting
     * more pages until a RefreshEvent sets it back.
     */
    private boolean hasMore = true;
    /**
     * One observer instance is reused for every page request, so page, loading and hasMore are the
     * only state it has about which request just finished.
     */
    OnLiveObserver<List<Gathers>> gathersObserver = new OnLiveObserver<List<Gathers>>() {

        @Override
        public void onError(int code, String errorMsg) {
            // A failed first page hides the grid entirely. A failed later page undoes the scroll
            // listener's increment: if page 3 fails, page drops back to 2, and the next bottom
            // scroll asks for 3 again.
            if (page == 1) {
                binding.rvGathers.setVisibility(View.GONE);
            } else {
                page--;
            }
            loading = false;
        }

        @Override
        public void onSuccess(List<Gathers> homeShopping) {
            // The listener is attached only once real items exist, so an empty first page never
            // turns on scroll paging.
            if (homeShopping != null && homeShopping.size() > 0 && page == 1 && scrollListener == null) {
                scrollListener = new SpringScrollView.OnScrollToBottomListener() {
                    @Override
                    public void onScrollToBottom() {
                        JLog.d("onScrolledToBottom!");
                        // Checking loading here, before page++, stops a repeated bottom scroll
                        // from raising page while a request is still running, which loadGathers
                        // alone would not prevent. hasMore stops paging past the last page.
                        if (hasMore && !loading) {
                            page++;
                            loadGathers();
                        }
                    }
                };
                binding.scrollView.setScanScrollChangedListener(scrollListener);
            }
            binding.rvGathers.setVisibility(View.VISIBLE);
            // A null result is passed on as an empty list, which showGathers treats as the last
            // page.
            showGathers(homeShopping == null ? new ArrayList<Gathers>() : homeShopping);
            loading = false;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = (FragmentDiscoverBinding) getDataBinding();
        binding.setClickHandler(new DiscoverClickHandler());
        // The isRegistered check keeps a repeated initView on the same instance from registering
        // twice, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        showVideoFragment();
        showMessageFragment();
        loadHomeShopping();
        loadGathers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events posted after the view is gone do not
        // reach this binding.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void showGathers(List<Gathers> gathersList) {
        // The adapter, empty view, grid and click listener are set up only on the first call;
        // later calls only hand the new page to the existing adapter.
        if (gathersAdapter == null) {
            gathersAdapter = new GathersAdapter();
            gathersAdapter.U();
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.component_empty, null);
            gathersAdapter.g(emptyView);
            // Vertical scrolling is turned off on this two-column grid, so paging does not come
            // from the RecyclerView but from binding.scrollView's scroll-to-bottom callback.
            GridLayoutManager layoutManager =  new GridLayoutManager(getActivity().getApplicationContext(), 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            gathersAdapter.setOnItemClickListener(new BaseQuickAdapter.g_2() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {

                    // The item is read from the adapter at click time, and the click is ignored
                    // when the adapter, its list or the item is missing.
                    if (gathersAdapter == null || gathersAdapter.t() == null) {
                        return;
                    }
                    Gathers gathers = gathersAdapter.t().get(position);
                    if (gathers == null) {
                        return;
                    }
                    // gatherType chooses the destination. Type 1 opens the link as a web page with
                    // access parameters appended, type 2 copies the article fields into a Message,
                    // and type 3 copies the video fields into a Video. Any other type does
                    // nothing.
                    if (gathers.getGatherType() == 1) {
                        String url = AppUtils.appendAccessParams(gathers.getLink());
                        ActivityNavigator.openWebView(getActivity(), url);
                    } else if (gathers.getGatherType() == 2) {
                        Message message = new Message();
                        message.setMid(gathers.getMid());
                        message.setLink(gathers.getLink());
                        message.setContent(gathers.getContent());
                        message.setTitle(gathers.getTitle());
                        message.setVisits(gathers.getVisits());
                        ActivityNavigator.openMessageView(getActivity(), message, "【更多资讯】页");
                    } else if (gathers.getGatherType() == 3) {
                        Video video = new Video();
                        video.setId(gathers.getId());
                        video.setUrl(gathers.getUrl());
                        video.setLike(gathers.getLike());
                        video.setName(gathers.getTitle());
                        video.setShareLink(gathers.getShareLink());
                        video.setDesc(gathers.getDesc());
                        ActivityNavigator.openVideoNew(getActivity(), video, "【服务频道视频页】");
                    }
                }
            });
            binding.rvGathers.setLayoutManager(layoutManager);
            binding.rvGathers.setAdapter(gathersAdapter);
        }
        // An empty page marks the end: hasMore turns false so the scroll listener stops loading,
        // and W is called instead of adding items.
        if (gathersList.size()==0){
            JLog.d("last page");
            hasMore = false;
            gathersAdapter.W();
        }else{
            gathersAdapter.f(gathersList);
        }
    }

    private void showShopping(List<HomeShopping.Commodity> commodityList) {
        // The adapter, horizontal layout and click listener are created once. The adapter is set
        // on the list again and given the new list through a0 on every response.
        if (shoppingAdapter == null) {
            shoppingAdapter = new ShoppingAdapter();
            shoppingAdapter.U();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            binding.rvShopping.setLayoutManager(layoutManager);
            shoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.g_2() {
                @Override
                public void a(BaseQuickAdapter adapter, View view, int position) {
                    HomeShopping.Commodity commodity = shoppingAdapter.t().get(position);
                    String url = AppUtils.appendAccessParams(commodity.getLink());
                    ActivityNavigator.openWebView(getActivity(), url);
                }
            });
        }
        binding.rvShopping.setAdapter(shoppingAdapter);
        shoppingAdapter.a0(commodityList);
    }

    private void showMessageFragment() {
        // Using replace rather than add means a repeated initView swaps out the previous child in
        // fragmentMessageMain instead of stacking another. commitAllowingStateLoss lets the commit
        // go through even after the host's state has been saved.
        MessageMainFragment fragment = new MessageMainFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentMessageMain,fragment);
        transaction.commitAllowingStateLoss();
    }

    private void showVideoFragment(){
        // Same pattern as showMessageFragment, for the fragmentVideoHome container.
        VideoHomeFragment fragment = new VideoHomeFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentVideoHome,fragment);
        transaction.commitAllowingStateLoss();
    }

    private void loadGathers(){
        // Returns at once while a request is outstanding, whatever value page holds; the flag is
        // cleared only in gathersObserver.
        if (loading){
            return;
        }
        loading = true;
        if (mainModel == null) {
            mainModel = getBaseActivity().newModel(MainModel.class);
        }
        // Requests the current page value. Passing this fragment as lifecycle owner ties delivery
        // to the fragment's lifecycle.
        mainModel.getGathers(page).observe(this, gathersObserver);
    }

    public void loadHomeShopping() {
        if (mainModel == null) {
            mainModel = getBaseActivity().newModel(MainModel.class);
        }
        // A new anonymous observer is attached on every call, including each one made by a
        // RefreshEvent.
        mainModel.getHomeShopping().observe(this, new OnLiveObserver<HomeShopping>() {
            @Override
            public void onError(int code, String errorMsg) {
                // Any error hides the whole shopping block.
                binding.llShopping.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(HomeShopping homeShopping) {
                // A null response, or one with neither ad nor list, returns without touching the
                // block, so the block keeps whatever visibility it already had.
                if (homeShopping == null) {
                    return;
                }
                if (homeShopping.getrAd() == null && homeShopping.getList() == null) {
                    return;
                }
                indexUrl = homeShopping.getIndexUrl();
                binding.llShopping.setVisibility(View.VISIBLE);

                // The banner is shown only inside this branch; the commodity list is filled after
                // it in every case.
                if (homeShopping.getrAd() != null&&!TextUtils.isEmpty(homeShopping.getrAdBanner())) {
                    binding.ivBanner.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions().placeholder(R.drawable.default_banner).error(R.drawable.default_banner);

                    DrawableTransitionOptions glideOptions = new DrawableTransitionOptions().crossFade();
                    final int cornerRadius = getResources().getDimensionPixelSize(R.dimen.widget_corner_radius_normal);
                    ActiveViewHelper.setBackgroundRoundCorner(binding.ivBanner, cornerRadius);
                    Glide.with(BaseApplication.getInstance())
                        .load(homeShopping.getrAdBanner())
                        .apply(options)
                        .transition(glideOptions)
                        .into(binding.ivBanner);
                    binding.ivBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The ad link is read when the banner is clicked, from the response
                            // captured by this callback.
                            String url = AppUtils.appendAccessParams(homeShopping.getrAd().getLink());
                            ActivityNavigator.openWebView(getActivity(), url);
                        }
                    });
                }
                showShopping(homeShopping.getList());
            }
        });
    }





    public class DiscoverClickHandler {
        @SuppressLint("NonConstantResourceId")
        public void handleClick(View v) {
            switch (v.getId()) {
                // The shopping "more" link works only once a response has stored a non-empty index
                // URL. The other two entries open fixed screens, and only the video "more" is
                // tracked.
                case R.id.tv_shopping_more:
                    if (!TextUtils.isEmpty(indexUrl)) {
                        String url = AppUtils.appendAccessParams(indexUrl);
                        ActivityNavigator.openWebView(getActivity(), url);
                    }
                    break;
                case R.id.tv_service_more:
                    ActivityNavigator.openMessageMain(getActivity());
                    break;
                case R.id.tv_more:
                    ActivityNavigator.openVideoMain(getActivity());
                    AnalyticsUtils.trackPage("page_video_more");
                    break;
            }
        }
    }


    /**
     * 收到事件后重新加载商品和资讯
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvent(RefreshEvent event) {
        // Paging state goes back to the first page and hasMore is turned on again. Then the
        // adapter is given an empty list through a0, and both sections are requested again.
        page = 1;
        hasMore = true;
        if (gathersAdapter != null) {
            gathersAdapter.a0(new ArrayList<Gathers>());
        }
        loadHomeShopping();
        loadGathers();
    }
}
