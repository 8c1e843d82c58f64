/*
 * Shows images from the URL array extra in a swipeable pager, one ImageFragment per URL, with a
 * text indicator of the current page and the total count. The starting page comes from the index
 * extra, but a position saved in onSaveInstanceState overrides it when the activity is recreated.
 * onStart and onStop report the page under one usage-stats name.
 */
package com.meizu.feedbacksdk.feedback.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.fragment.ImageFragment;
import com.meizu.feedbacksdk.framework.widget.HackyViewPager;
import com.meizu.feedbacksdk.utils.NavigationBarUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;

import flyme.support.v4.view.ViewPager;

public class ImagePagerActivity extends FragmentActivity {

    /**
     * The Bundle key under which onSaveInstanceState stores the current page, for onCreate to read
     * back.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String SUB_TAG = "ImagePagerActivity";

    private HackyViewPager mPager;
    private TextView mIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.setLightNavigationBar(this, true);
        NavigationBarUtils.setBoundingRects(this);

        setContentView(R.layout.image_detail_pager);
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // This may be null. The adapter then reports zero pages, and the indicator shows a count
        // of 0.
        String[] fileList = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

        mPager = findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fileList);
        mPager.setAdapter(mAdapter);

        mIndicator = findViewById(R.id.indicator);
        // The indicator text is built with page 1 and the adapter count. After that, only the
        // onPageSelected override below changes it.
        final String text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());

        // A negative index hides the indicator for the whole life of the screen, because nothing
        // makes it visible again.
        if (pagerPosition < 0) {
            mIndicator.setVisibility(View.GONE);
        }
        mIndicator.setText(text);

        mPager.setOnPageChangeListener(new ViewPager.j() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the text shows position + 1. For example, selecting
                // index 2 of 5 URLs shows page 3 of 5.
                String text = getString(R.string.viewpager_indicator, position + 1, mPager.getAdapter().getCount());
                mIndicator.setText(text);
            }
        });
        // This runs after the listener is set, so a restored position wins over the index extra
        // before the pager is moved.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The page is stored before super, so it is in the same Bundle that onCreate will receive.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UsageStatsUtils.onStart("page_image_activity");
    }

    @Override
    protected void onStop() {
        super.onStop();
        UsageStatsUtils.onStop("page_image_activity");
    }

    /**
     * FragmentStatePagerAdapter removes fragments for pages far from the current one and keeps
     * only their saved state, so memory stays bounded for long image lists.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public String[] fileList;

        public ImagePagerAdapter(FragmentManager fm, String[] fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Fragment getItem(int position) {
            // There is no bounds check. The pager only asks for positions below getCount, and
            // getCount is the array length.
            String url = fileList[position];
            Utils.log(SUB_TAG, "getItem url =" + url);
            return ImageFragment.newInstance(url);
        }

    }
}
