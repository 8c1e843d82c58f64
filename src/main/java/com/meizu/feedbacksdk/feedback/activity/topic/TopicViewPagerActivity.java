/*
 * Shows a choice's topics as swipeable pages, each a picture above the topic's name. onCreate
 * installs an empty TopicPages adapter, then requests the choice's topics; the success callback
 * refills the shared topics list and notifies the adapter, which builds each page from that list.
 * Tapping a page passes its topic to open, which starts the banner or page activity.
 */
package com.meizu.feedbacksdk.feedback.activity.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.topic.TopicInfo;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.base.entity.BaseEntity;
import com.meizu.feedbacksdk.framework.data.DataManager;
import com.meizu.feedbacksdk.framework.data.DataNet;
import com.meizu.feedbacksdk.framework.net.ResponseCallback;
import com.meizu.feedbacksdk.utils.ViewUtils;

import flyme.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice's topics, one page each (choice_id, title); a page opens its topic as the topic list
 * does (type 0 its page, 1 its web page).
 */
public class TopicViewPagerActivity extends BaseActivity {
    /**
     * Shared by the request callback and the adapter; it is empty until the response arrives, so
     * the pager starts with no pages.
     */
    private final List<TopicInfo> topics = new ArrayList<>();
    private ViewPager pager;

    /**
     * These two extras are what onCreate reads back for the request and the title.
     */
    public static void actionStart(Context context, int choiceId, String title) {
        Intent intent = new Intent(context, TopicViewPagerActivity.class);
        intent.putExtra("choice_id", choiceId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar();
        setContentView(R.layout.base_tab_activity);
        setPageName("page_topic_view_pager_activity");
        setTitle(getIntent().getStringExtra("title"));
        pager = findViewById(R.id.base_viewpager);
        pager.setAdapter(new TopicPages());
        // A missing choice_id reads as 0, and that 0 is still sent as the choice.
        new DataNet().request(DataManager.getApi().getChoiceTopics(getIntent().getIntExtra("choice_id", 0)),
                new ResponseCallback<BaseEntity<TopicInfo>>() {
                    @Override
                    public void onSubscribeSuccess(BaseEntity<TopicInfo> entity) {
                        // Cleared first so that a response replaces the pages rather than
                        // appending to them; null data leaves no pages.
                        topics.clear();
                        if (entity.getData() != null) {
                            topics.addAll(entity.getData());
                        }
                        pager.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    private void open(TopicInfo topic) {
        // Only type 1 goes to the banner activity; every other type, 0 or not, goes to the topic
        // page.
        if (topic.getType() == 1) {
            TopicBannerActivity.actionStart(this, topic.getTopicId(), topic.getName());
        } else {
            TopicPageActivity.actionStart(this, topic.getTopicId(), topic.getName());
        }
    }

    private class TopicPages extends PagerAdapter {
        @Override
        public int getCount() {
            return topics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final TopicInfo topic = topics.get(position);
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            SimpleDraweeView image = new SimpleDraweeView(container.getContext(), null);
            // Height 0 with weight 1 lets the picture take whatever height the name below it
            // leaves.
            page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            ViewUtils.setSimpleDraweeImage(image, topic.getImgUrl());
            TextView name = new TextView(container.getContext());
            name.setText(topic.getName());
            page.addView(name);
            // The whole page is the click target, and the captured topic is the one at this
            // position when the page was built.
            page.setOnClickListener(v -> open(topic));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so pages built before a reload do not keep their old topics.
            return POSITION_NONE;
        }
    }
}
