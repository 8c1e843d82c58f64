/*
 * Home screen with a banner pager above a three-column icon grid. Both are filled first from
 * components cached in the local database, then replaced in place by data from the server. A
 * successful fetch sorts both lists by weight and refreshes the adapters. It also starts a timer
 * that moves the banner on every 4.5 seconds and rewrites the cache on a background thread. The
 * timer thread only posts messages to the main-thread handler, which also shows update info from
 * the update checker; the resumed flag pauses scrolling while the screen is not in front.
 */
package com.meizu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applibrary.http.HttpRequestBuilder;
import com.bumptech.glide.Glide;
import com.meizu.entity.Component;
import com.meizu.entity.MainData;
import com.meizu.greendb.DBHelper;
import com.meizu.http.ResponseCallback;
import com.meizu.mcare.R;
import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.component.MzUpdatePlatform;
import com.meizu.views.ViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

public class MainActivity extends Activity {

    @Bind(R.id.view_pager)
     ViewPager viewPager;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Created by startAutoScroll and shut down by stopAutoScroll, which runs before each new one
     * is made and in onDestroy.
     */
    private ScheduledExecutorService scheduler;
    /**
     * While false, the handler ignores scroll ticks, so the banner stays still while the activity
     * is paused.
     */
    private boolean resumed = true;
    /**
     * The same list objects are handed to the adapters, so applyData changes them in place instead
     * of replacing them, and the adapters see the new data.
     */
    private List<Component> bannerComponents;
    private List<Component> iconComponents;
    private BannerPagerAdapter bannerAdapter;
    private IconAdapter iconAdapter;
    /**
     * The three pooled page views that BannerPagerAdapter cycles through.
     */
    private List<View> bannerViews;
    /**
     * Sorts by ascending weight: weights 3 and 1 give 3 - 1 = 2, a positive result, so the
     * weight-1 component comes first.
     */
    Comparator weightComparator = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByWeight((Component)lhs,(Component)rhs);
        }

        //按weight从小到大排序
        public int compareByWeight(Component o1, Component o2) {
            return o1.getWeight()-o2.getWeight();
        }
    };

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 1 carries UpdateInfo from checkUpdate; what 2 is an auto-scroll tick from
            // AutoScrollTask.
            if (msg.what == 1) {
                UpdateInfo info = (UpdateInfo) msg.obj;
                MzUpdatePlatform.displayUpdateInfo(MainActivity.this, info);
            }else if(msg.what==2){
                if (viewPager != null && resumed) {
                    int currentIndex = viewPager.getCurrentItem();
                    currentIndex += 1;
                    // If moving on would reach the reported page count, the position wraps back to
                    // 2000 rather than pass the end.
                    if (currentIndex >= Integer.MAX_VALUE) currentIndex = 2000;
                    viewPager.smoothScrollToItem(currentIndex, 500);
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        ButterKnife.bind(this);
        setupViews();
        loadBannerData();
        checkUpdate();
    }

    private void setupViews() {

        // Type 1 means banner and type 2 means icon, the same numbers saveComponents writes.
        bannerComponents = DBHelper.getComponentListByType(1);
        iconComponents = DBHelper.getComponentListByType(2);
        // Replaces a missing cache with empty lists, so both adapters always get a non-null list.
        if(bannerComponents == null){
            bannerComponents = new ArrayList<Component>();
        }
        if(iconComponents == null){
            iconComponents = new ArrayList<Component>();
        }
        bannerViews = new ArrayList<View>();
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        iconAdapter = new IconAdapter(this, iconComponents);

        mRecyclerView.setAdapter(iconAdapter);
        // Exactly three page views are pooled, whatever the number of banners.
        for(int i=0; i< 3; i++){
            View view = View.inflate(getBaseContext(), R.layout.item_image,null);
            bannerViews.add(view);
        }
        bannerAdapter = new BannerPagerAdapter(this,bannerComponents, bannerViews);
        viewPager.setAdapter(bannerAdapter);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin));
        // Starting far from zero lets the user swipe backwards at once. With five cached banners
        // the pager starts at 1500, which is 0 modulo 5 and 0 modulo 3, so the first banner and
        // the first view come up; an empty cache starts at 0.
        viewPager.setCurrentItem(bannerComponents.size() * 300, false);
    }

    private void loadBannerData(){
        HttpRequestBuilder.get().url("https://api-master.vendor.example/api/mCare/ship/index").build().execute(new ResponseCallback<MainData>() {
            @Override
            public void onError(Call call, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(MainData data) {
                // Catches any exception from applying or saving the data, for example a response
                // with no banner or icon section.
                try {
                    if(isSuccess() && data != null){
                        applyData(data);
                        // Scrolling starts only after the first successful fetch, not from cached
                        // data.
                        startAutoScroll();
                        saveComponents();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
    private void applyData(MainData data){
        // Clearing and refilling keeps the list objects the adapters hold.
        bannerComponents.clear();
        iconComponents.clear();
        bannerComponents.addAll(data.getBanner().getComponents());
        iconComponents.addAll(data.getIcon().getComponents());
        // Uses the new banner count to re-centre the pager, as in setupViews; the sort that
        // follows reorders the list but does not change its size.
        viewPager.setCurrentItem(bannerComponents.size() * 300, false);
        Collections.sort(bannerComponents, weightComparator);
        Collections.sort(iconComponents, weightComparator);
        // With at least three banners, the first three sorted covers are loaded into the pooled
        // views, view i getting banner i.
        if(bannerComponents != null && bannerComponents.size() >= 3){
            for(int i = 0; i< bannerViews.size(); i++){
                ImageView bannerIV = bannerViews.get(i).findViewById(R.id.imageview);
                String cover = bannerComponents.get(i).getCover();
                Glide.with(getBaseContext()).load(cover).into(bannerIV);
            }
        }
        bannerAdapter.notifyDataSetChanged();
        iconAdapter.notifyDataSetChanged();

    }

    /**
     * On a background thread, deletes both cached types and reinserts the current lists, each
     * component tagged with its type, so the next launch's setupViews reads this data.
     */
    private void saveComponents(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                DBHelper.delComponentByType(1);
                DBHelper.delComponentByType(2);

                for(int i = 0; i< bannerComponents.size(); i++){
                    bannerComponents.get(i).setType(1);
                }
                for(int i = 0; i< iconComponents.size(); i++){
                    iconComponents.get(i).setType(2);
                }
                DBHelper.getComponentDao().insertInTx(bannerComponents);
                DBHelper.getComponentDao().insertInTx(iconComponents);
            }
        }).start();
    }

    private void startAutoScroll(){
        stopAutoScroll();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first tick comes 4.5 seconds after start, and each later one 4.5 seconds after the
        // previous run ends.
        scheduler.scheduleWithFixedDelay(new AutoScrollTask(), 4500, 4500, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @OnClick(value = { R.id.zixun_tv, R.id.weixiu_tv })
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.zixun_tv:
                intent = new Intent(this,ConsultingActivity.class);
                startActivity(intent);
                break;
            case R.id.weixiu_tv:
                intent = new Intent(this,MaintainActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void stopAutoScroll() {
        // Shutting down the executor stops its periodic task from running again; a scheduler is
        // made only by startAutoScroll, so before the first successful fetch there is nothing to
        // stop.
        if (scheduler != null) scheduler.shutdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAutoScroll();
        if (handler != null) {
            // Drops pending scroll ticks and update messages so none is handled after the activity
            // is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }
    private void checkUpdate() {
        MzUpdatePlatform.checkUpdate(this, new CheckListener() {

            @Override
            public void onCheckEnd(int returnValue, UpdateInfo updateInfo) {
                // Only a return value of 0 with an update available is acted on; the info is sent
                // through the handler so it is displayed on the main thread.
                switch ( returnValue ) {
                    case 0:
                        if ( updateInfo.mExistsUpdate ) {
                            Message msg = handler.obtainMessage();
                            msg.obj = updateInfo;
                            msg.what = 1;
                            msg.sendToTarget();
                        }

                        break;
                }
            }
        });
    }

    /**
     * Runs on the scheduler's thread and touches no views, leaving the scroll itself to the
     * handler.
     */
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            Message message = handler.obtainMessage();
            message.what = 2;
            message.sendToTarget();
        }
    }

}
