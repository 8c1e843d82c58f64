/*
 * Makes a ViewPager banner that seems endless by reporting a huge page count and mapping each page
 * position onto a small pool of pre-inflated views and onto the component list, both by modulo.
 * instantiateItem takes a pooled view off any parent it still has, because destroyItem leaves
 * pages attached, and adds it back to the container. It then loads the matching component's cover
 * with Glide and sets a tap handler that opens the component's URL in the web view and logs an
 * analytics event.
 */
package com.meizu.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meizu.entity.Component;
import com.meizu.mcare.R;
import com.meizu.ui.common.WebViewActivity;
import com.meizu.views.ViewPager;
import com.meizu.views.ViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class BannerPagerAdapter extends ViewPagerAdapter {

    private List<View> views;
    private Context context;
    private List<Component> components;

    public BannerPagerAdapter(Context context,List<Component> components, List<View> views) {
        this.context = context;
        this.components = components;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The huge count lets the pager scroll either way for practical purposes; real indices
        // always come from position modulo the list sizes.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Views must be non-empty for this modulo; with three pooled views, position 901 uses view
        // 1.
        int newPosition = position % views.size();
        View pageView = views.get(newPosition);
        // destroyItem 不移除视图，复用前先从原父容器中移除
        if (pageView.getParent() != null) {
            // Assumes any previous parent of a pooled view is a ViewPager.
            ViewPager v = (ViewPager) pageView.getParent();
            v.removeView(pageView);
        }
        ImageView imageView = pageView.findViewById(R.id.imageview);
        if(components != null && components.size() >0){
            // The component index is separate from the view index: with three views and five
            // components, position 7 uses view 1 but component 2.
            final int index = position % components.size();
            String cover = components.get(index).getCover();
            Glide.with(context).load(cover).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is read when the tap happens, so it reflects whatever the list holds
                    // at that moment.
                    String url = components.get(index).getUrl();
                    if(!TextUtils.isEmpty(url)){
                        WebViewActivity.startWebView(context,url);
                        MobclickAgent.onEvent(context,"home_click1");
                    }
                }
            });
        }
        container.addView(pageView, 0);
        return pageView;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

    }

}
