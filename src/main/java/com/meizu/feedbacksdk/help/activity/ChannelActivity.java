/*
 * Edits the user's subscribed channels: tapping a removable subscribed channel moves it back to
 * the category grid, and tapping a category adds it to the subscribed grid. ChannelPresenter loads
 * both lists after the views exist and calls back showSubscribed and showCategories. Each move
 * first adds the item hidden at the end of the target adapter and marks it in the source. After 50
 * ms a snapshot flies from the tapped cell to the target's last visible cell. When the flight
 * ends, the target item is revealed and the marked source item removed. isAnimating blocks further
 * taps until then, and on back the subscribed list is saved, synced and returned as the result.
 */
package com.meizu.feedbacksdk.help.activity;

import com.meizu.feedbacksdk.help.adapter.CategoryAdapter;
import com.meizu.feedbacksdk.help.adapter.SubscribedChannelAdapter;
import com.meizu.feedbacksdk.help.presenter.ChannelPresenter;
import com.meizu.feedbacksdk.help.view.ChannelView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.framework.widget.DragGrid;
import com.meizu.feedbacksdk.framework.widget.DynamicHeightGridView;
import com.meizu.feedbacksdk.help.entity.ChannelInfo;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class ChannelActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChannelView {
    SubscribedChannelAdapter subscribedAdapter;
    CategoryAdapter categoryAdapter;
    ChannelPresenter channelPresenter;
    /**
     * Set when a move starts and cleared at the end of the animation, or when the delayed runnable
     * throws; onItemClick ignores all taps while it is true.
     */
    boolean isAnimating = false;
    private DragGrid subscribedGrid;
    /**
     * machineTypeGrid gets a click listener but no adapter here; it is only read as the flight
     * target for type 1 channels.
     */
    private DynamicHeightGridView categoryGrid, machineTypeGrid;

    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Adds a full-window LinearLayout on top of the decor view to host the flying snapshot;
     * onAnimationEnd removes it again.
     */
    private ViewGroup createDecorLayout() {
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        LinearLayout layout = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        decor.addView(layout);
        return layout;
    }

    private void sendResultAndFinish() {
        Intent intent = new Intent();
        // The cast requires the adapter's list to be Serializable at runtime.
        intent.putExtra("channel_list", (Serializable) subscribedAdapter.getChannels());
        setResult(0, intent);
    }

    private void initView() {
        subscribedGrid = (DragGrid) findViewById(R.id.gv_user_subscribed);
        subscribedAdapter = new SubscribedChannelAdapter(this, null);
        subscribedGrid.setAdapter(subscribedAdapter);
        categoryGrid = (DynamicHeightGridView) findViewById(R.id.gv_category);
        categoryAdapter = new CategoryAdapter(this, null);
        categoryGrid.setAdapter(categoryAdapter);
        machineTypeGrid = (DynamicHeightGridView) findViewById(R.id.gv_machine_type);
        categoryGrid.setOnItemClickListener(this);
        machineTypeGrid.setOnItemClickListener(this);
        subscribedGrid.setOnItemClickListener(this);
    }

    @Override
    public void showCategories(List<ChannelInfo> categories) {
        if (categories != null) {
            // Any list of 20 or more entries is cut to its first 19, so 25 categories show 19,
            // while a list of 19 shows all 19; a null list leaves the grid unchanged.
            if (categories.size() >= 20) {
                categoryAdapter.setChannels(categories.subList(0, 19));
            } else {
                categoryAdapter.setChannels(categories);
            }
        }
    }

    public void onBackPressed() {
        // The list is saved and synced before the result intent is built from the same adapter
        // contents.
        channelPresenter.saveChannels(subscribedAdapter.getChannels());
        channelPresenter.syncChannels(subscribedAdapter.getChannels());
        sendResultAndFinish();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscribe_activity);
        super.initActionBar();
        initActionBar();
        channelPresenter = new ChannelPresenter(this, this);
        setBasePresenter(channelPresenter);
        initView();
        // Called after initView so the adapters exist when the presenter's callbacks arrive.
        channelPresenter.loadChannels();
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAnimating) {
            // Only the subscribed and category grids react; taps on machineTypeGrid match neither
            // branch.
            int parentId = parent.getId();
            if (parentId == R.id.gv_user_subscribed) {
                animateItemRemoval(parent, view, position);
            } else if (parentId == R.id.gv_category) {
                animateItemAddition(parent, view, position, subscribedGrid, categoryGrid, subscribedAdapter, categoryAdapter);
            }
        }
    }

    protected void onStart() {
        super.onStart();
        UsageStatsUtils.onStart("page_channel_activity");
    }

    protected void onStop() {
        super.onStop();
        UsageStatsUtils.onStop("page_channel_activity");
    }

    /**
     * Fixed channels are never moved. A type 0 channel is added hidden to the category adapter; a
     * type 1 channel is not added anywhere, but its flight still targets machineTypeGrid.
     */
    private void animateItemRemoval(AdapterView<?> parent, View view, int position) {
        ChannelInfo channelInfo = subscribedAdapter.getItem(position);
        if (channelInfo != null && !channelInfo.isFixed()) {
            final ImageView moveImage = snapshotView(view);
            if (moveImage != null) {
                TextView textAddedTo = (TextView) view.findViewById(R.id.text_item);
                final int[] startLocation = new int[2];
                textAddedTo.getLocationInWindow(startLocation);
                final ChannelInfo channel = ((SubscribedChannelAdapter) parent.getAdapter()).getItem(position);
                if (channel != null) {
                    if (channel.getType() == 0) {
                        categoryAdapter.setLastItemVisible(false);
                        categoryAdapter.addItem(channel);
                    } else if (channel.getType() == 1) {
                    }
                    isAnimating = true;
                    // The 50 ms delay gives the target grid time to lay out the newly added hidden
                    // item before its window position is read.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                if (channel.getType() == 0) {
                                    // The last visible position is used as a child index; if that
                                    // child is missing, the resulting exception is caught and
                                    // isAnimating is reset.
                                    ChannelActivity.this.categoryGrid.getChildAt(ChannelActivity.this.categoryGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                } else if (channel.getType() == 1) {
                                    ChannelActivity.this.machineTypeGrid.getChildAt(ChannelActivity.this.machineTypeGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                                }
                                ChannelActivity.this.flyItemToGrid(moveImage, startLocation, endLocation, channel, ChannelActivity.this.subscribedGrid);
                                // Only marked here; the item stays visible in the grid until
                                // removeMarked runs in onAnimationEnd.
                                ChannelActivity.this.subscribedAdapter.markRemoved(position);
                            } catch (Exception e) {
                                ChannelActivity.this.isAnimating = false;
                                e.printStackTrace();
                                Utils.log("ChannelActivity", e.toString());
                            }
                        }
                    }, 50);
                }
            }
        }
    }

    @Override
    public void showSubscribed(List<ChannelInfo> subscribeds) {
        subscribedAdapter.setChannels(subscribeds);
        int fixedCount = 0;
        for (ChannelInfo info : subscribeds) {
            if (info.isFixed()) {
                fixedCount++;
            }
        }
        subscribedGrid.setFixed(fixedCount);
    }

    /**
     * Moves a category into the subscribed grid. The added item stays hidden until the flight
     * ends, and the category cell is marked for removal.
     */
    private void animateItemAddition(AdapterView<?> parent, View view, final int position, final DragGrid targetGrid, final DynamicHeightGridView sourceGrid, final SubscribedChannelAdapter adapter, final CategoryAdapter categoryAdapter) {
        final ImageView moveImage = snapshotView(view);
        if (moveImage != null) {
            TextView textAddedTo = (TextView) view.findViewById(R.id.text_item);
            final int[] startLocation = new int[2];
            textAddedTo.getLocationInWindow(startLocation);
            final ChannelInfo channel = ((CategoryAdapter) parent.getAdapter()).getItem(position);
            adapter.setLastItemVisible(false);
            adapter.addItem(channel);
            isAnimating = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        int[] endLocation = new int[2];
                        targetGrid.getChildAt(targetGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                        ChannelActivity.this.flyItemToGrid(moveImage, startLocation, endLocation, channel, sourceGrid);
                        categoryAdapter.markRemoved(position);
                    } catch (Exception e) {
                        ChannelActivity.this.isAnimating = false;
                        e.printStackTrace();
                        Utils.log("ChannelActivity", e.toString());
                    }
                }
            }, 50);
        }
    }

    /**
     * Flies the snapshot from startLocation to endLocation in window coordinates over 300 ms
     * without keeping the end state. Cleanup depends on the source grid's class. A DragGrid source
     * means a removal: the category item is revealed and the marked subscribed item removed. A
     * DynamicHeightGridView source means an addition: the subscribed item is revealed and the
     * marked category removed.
     */
    private void flyItemToGrid(View view, int[] startLocation, int[] endLocation, ChannelInfo channel, GridView sourceGrid) {
        final int[] position = new int[2];
        view.getLocationInWindow(position);
        final ViewGroup decor = createDecorLayout();
        final View moveView = placeViewAt(decor, view, position);
        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        translateAnimation.setDuration(300);
        final GridView gridView = sourceGrid;
        final ChannelInfo channelInfo = channel;
        AnimationSet animations = new AnimationSet(true);
        animations.setFillAfter(false);
        animations.addAnimation(translateAnimation);
        moveView.startAnimation(animations);
        animations.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                ChannelActivity.this.isAnimating = true;
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                decor.removeView(moveView);
                ((ViewGroup) getWindow().getDecorView()).removeView(decor);
                if (gridView instanceof DragGrid) {
                    if (channelInfo.getType() == 0) {
                        ChannelActivity.this.categoryAdapter.setLastItemVisible(true);
                        ChannelActivity.this.categoryAdapter.notifyDataSetChanged();
                    } else if (channelInfo.getType() == 1) {
                    }
                    ChannelActivity.this.subscribedAdapter.removeMarked();
                } else if (gridView instanceof DynamicHeightGridView) {
                    ChannelActivity.this.subscribedAdapter.setLastItemVisible(true);
                    ChannelActivity.this.subscribedAdapter.notifyDataSetChanged();
                    if (channelInfo.getType() == 0) {
                        ChannelActivity.this.categoryAdapter.removeMarked();
                    } else if (channelInfo.getType() == 1) {
                    }
                }
                ChannelActivity.this.isAnimating = false;
            }
        });
    }

    /**
     * Adds the view to the overlay at the given window position using wrap-content size with left
     * and top margins, since the overlay is a LinearLayout.
     */
    private View placeViewAt(ViewGroup parentView, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        parentView.addView(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    // Copies the item's drawing cache into an ImageView used for the move animation.
    private ImageView snapshotView(View v) {
        // Destroying the old cache first makes the snapshot reflect the cell's current look; the
        // bitmap is copied before disabling the cache because disabling it discards the cached
        // bitmap.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        Bitmap loadBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(loadBitmap);
        return iv;
    }
}
