/*
 * Builds the featured tab. On lazy load it places a banner fragment and a message list fragment as
 * child fragments. When the view is initialised, it fetches the information categories and adds
 * one icon-and-title item per category plus a final More item to the content layout. The category
 * result is kept in the classifies field and drawn by addClassifyItems. Taps record an analytics
 * event and open either the chosen category or the full message screen.
 */
package com.meizu.mcare.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import cn.talmeno.library.common.base.BaseApplication;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.Classify;
import com.meizu.mcare.databinding.FragmentMainSelectedBinding;
import com.meizu.mcare.ui.base.BaseFragment;
import com.meizu.mcare.ui.home.banner.BannerFragment;
import com.meizu.mcare.ui.home.message.MessageMainFragment;
import com.meizu.mcare.ui.home.message.MessageModel;
import com.meizu.mcare.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.List;

import app.util.AnalyticsUtils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.Glide;
import model.ApiResult;

public class SelectedFragment extends BaseFragment {
    private FragmentMainSelectedBinding binding;
    private MessageModel messageModel;
    private List<Classify> classifies;
    /**
     * Shared by every category icon: the default image shows while loading or on failure, with
     * center crop and disk caching of both source and transformed images.
     */
    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_image)
            .error(R.drawable.default_image).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    DrawableCrossFadeFactory transitionOptions = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_main_selected;
    }

    @Override
    protected void onLazyLoad() {
        addBannerFragment();
        addMessageFragment();
    }

    private void addBannerFragment() {
        Fragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        // The banner fragment reads its category from the cat argument, fixed here to 2.
        bundle.putInt("cat", 2);
        bannerFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_banner, bannerFragment);
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws after
        // state has been saved, but the transaction is then not part of the saved state. replace
        // keeps at most one fragment in the container.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void addMessageFragment() {
        Fragment messageFragment = new MessageMainFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_message_list, messageFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding = (FragmentMainSelectedBinding) getDataBinding();
        loadClassifies();
    }

    private void loadClassifies() {
        // The model comes from the host activity's newModel, so getBaseActivity must return the
        // host when initView runs.
        messageModel = getBaseActivity().newModel(MessageModel.class);
        final MutableLiveData<ApiResult<List<Classify>>> liveDatas = messageModel.loadClassifies();
        liveDatas.observe(this, new OnLiveObserver<List<Classify>>() {
            @Override
            public void onSuccess(List<Classify> data) {
                classifies = data;
                addClassifyItems(classifies);
                // The observer removes itself after the first success so later emissions of the
                // same LiveData do not add a second set of items. An error leaves it attached and
                // adds nothing.
                liveDatas.removeObserver(this);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private void addClassifyItems(final List<Classify> classifies) {
        // With a null or empty list the method returns early, so even the More item is not added.
        if (classifies == null || classifies.size() == 0) {
            return;
        }
        for (int i = 0; i < classifies.size(); i++) {
            final Classify classify = classifies.get(i);
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_classify_item, null);
            TextView titleView = itemView.findViewById(R.id.tv_title);
            ImageView iconView = itemView.findViewById(R.id.iv_icon);
            titleView.setText(classify.getName());
            Glide.with(BaseApplication.a())
                    .load(classify.getIcon())
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade(transitionOptions))
                    .into(iconView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("source_block_name", "【精选频道】资讯分类");
                    // The category id goes into the analytics params as text and is also passed,
                    // with the name, to the message screen.
                    params.put("column_name", String.valueOf(classify.getId()));
                    AnalyticsUtils.trackPageWithParams("click_information_sort", params);
                    ActivityNavigator.openMessage(getActivity(), classify.getId(), classify.getName(), "【精选频道】资讯分类");
                }

            });
            // Weight 1 on every item, including More, splits the layout's space evenly; with 3
            // categories, each of the 4 items gets a quarter.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            itemView.setLayoutParams(layoutParams);
            binding.contentLayout.addView(itemView);
        }

        // The trailing More item uses the same layout with a fixed title and local icon, and opens
        // the full message screen instead of a single category.
        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_classify_item, null);
        TextView titleView = itemView.findViewById(R.id.tv_title);
        ImageView iconView = itemView.findViewById(R.id.iv_icon);
        titleView.setText("更多");
        iconView.setImageResource(R.drawable.main_icon_info_more);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        itemView.setLayoutParams(layoutParams);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.trackPage("page_information_more");
                ActivityNavigator.openMessageMain(getActivity());
            }
        });
        binding.contentLayout.addView(itemView);
    }
}
