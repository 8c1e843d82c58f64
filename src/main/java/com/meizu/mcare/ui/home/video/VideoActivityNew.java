/*
 * Plays one video passed in the launching intent, lets the user like it, and offers the first
 * attached product for purchase. onCreate reads the video and fixes the orientation before the
 * base class runs. onInitReady sizes the player, wires the receivers and event handlers and
 * restores the cached like state, and onResume then starts playback once. Player assist events
 * toggle orientation, stop playback or set pendingResume, which onResume reads. A shared handler
 * drives the delayed product card and its auto-hide timer, and onDestroy clears that handler and
 * reports viewing time to analytics.
 */
package com.meizu.mcare.ui.home.video;

import android.app.ActivityManager;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import cn.talmeno.library.common.base.BaseApplication;

import com.kk.taurus.playerbase.render.AspectRatio;
import com.kk.taurus.playerbase.widget.BaseVideoView;
import com.meizu.flyme.activeview.utils.ActiveViewHelper;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.bean.UserInfo;
import com.meizu.mcare.bean.Video;
import com.meizu.mcare.databinding.ActivityVideo1Binding;
import com.meizu.mcare.ui.base.BaseActivity;
import com.meizu.mcare.utils.ActivityNavigator;
import com.meizu.mcare.utils.AppUtils;
import app.util.ScreenUtils;

import app.main.UserManager;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import cover.CoverManagerFactory;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.Glide;
import model.ApiResult;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.bumptech.glide.request.RequestOptions;
import app.util.AnalyticsUtils;
import app.util.CacheUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class VideoActivityNew extends BaseActivity implements OnPlayerEventListener {

    /**
     * Flipped by the player's orientation events; it decides whether code -100 leaves landscape or
     * closes the screen.
     */
    private boolean fullScreen;
    private TextView likeView;
    /**
     * Set by player event -66001 and cleared by -66003; while it is true, onResume leaves a paused
     * video paused.
     */
    private boolean pendingResume;

    /**
     * Appends the token, uid and app version with '&', so url must already hold a query string. An
     * empty or null url does nothing, and with no signed-in user both access_token and flyme_uid
     * are sent empty.
     */
    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            int appVersionCode = AppUtils.getAppVersionCode(getActivity());
            String uid = "";
            if (userInfo == null) {
                uid = "";
            } else {
                uid = userInfo.getUid() + "";
            }
            String fullUrl = url + "&access_token=" + (userInfo != null ? userInfo.getAccessToken() : "") + "&flyme_uid=" + uid + "&version=" + appVersionCode;
            ActivityNavigator.openWebView(this, fullUrl);
        }
    }

    /**
     * Full screen uses -1 (MATCH_PARENT) for both sides. Otherwise the view spans the screen minus
     * a 2dp margin on each side, at a 4:3 ratio. For example, on a 1080px wide screen where 2dp is
     * 6px, the width is 1080 - 12 = 1068 and the height is 1068 * 3 / 4 = 801.
     */
    private void updateVideoLayout(boolean fullScreen) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        if (fullScreen) {
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            int designDpToPx = ScreenUtils.dpToPx(this, 2f);
            int screenWidth = ScreenUtils.getScreenWidth(this) - (designDpToPx * 2);
            layoutParams.width = screenWidth;
            layoutParams.height = (screenWidth * 3) / 4;
            layoutParams.setMargins(designDpToPx, designDpToPx, designDpToPx, designDpToPx);
        }
        videoView.setLayoutParams(layoutParams);
    }

    /**
     * Posted on EventBus after a like change succeeds, so list screens can copy the new count. It
     * carries the same Video object this screen updated.
     */
    public static class VideoLikeEvent {
        public Video video;

        public VideoLikeEvent(Video video) {
            this.video = video;
        }

        public Video getVideo() {
            return video;
        }
    }

    /**
     * Cancels the running set first, so an add animation and a remove animation never play on
     * controlView at the same time.
     */
    private void playAnimation(int resId) {
        if (likeAnimation != null) {
            likeAnimation.cancel();
        }
        likeAnimation = (AnimationSet) AnimationUtils.loadAnimation(getApplicationContext(), resId);
        binding.controlView.setAnimation(likeAnimation);
        likeAnimation.start();
    }

    private VideoModel viewModel;
    private ActivityVideo1Binding binding;
    // VideoView


    private BaseVideoView videoView;
    // BaseVideoView受控者
    private ReceiverGroup receiverGroup;
    /**
     * Stays -1 until onInitReady runs, and onDestroy sends the view report only when it is
     * positive.
     */
    private long launchTime = -1;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video1;
    }

    /**
     * Runs at most once per activity, because playStarted blocks later calls from onResume.
     * Nothing plays while the UI is driven by a monkey test.
     */
    private void startPlayback() {
        if (playStarted)
            return;
        if (isMonkeyTest())
            return;
        DataSource dataSource = new DataSource(video.getUrl());
        dataSource.setTitle(video.getName());
        videoView.setDataSource(dataSource);
        videoView.start();
        playStarted = true;
    }

    private boolean playStarted;
    /**
     * Any exception from the check counts as a normal user.
     */
    private boolean isMonkeyTest() {
        try {
            return ActivityManager.isUserAMonkey();
        } catch (Exception e) {
        }
        return false;
    }

    private Video video = null;

    /**
     * Each call observes a fresh LiveData, and the observer removes itself after its first change,
     * so repeated taps do not pile up observers. The cache flag, icon and count change only in
     * onSuccess.
     */
    public void updateLike(int vid, boolean cancel) {
        if (viewModel == null)
            viewModel = newModel(VideoModel.class);
        MutableLiveData<ApiResult> liveData = viewModel.likeVideo(vid, cancel);
        liveData.observe(this, new OnHttpResultObserver() {
            @Override
            public void onSuccess(ApiResult objectApiResult) {
                double count = Double.parseDouble(video.getLike() == null ? "0" : video.getLike());
                // This cached flag is what the click handler reads to choose between like and
                // cancel on the next tap.
                CacheUtils.putCached("LIKE_" + video.getId(), !cancel);
                if (cancel) {
                    count = count - 1;
                    likeView.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_7A7D81));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_video_like, 0, 0);
                } else {
                    count = count + 1;
                    likeView.setTextColor(Color.parseColor("#FF198DED"));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_video_liked, 0, 0);
                }
                // Stored as the text of a double, so 3 likes plus one becomes "4.0". Other screens
                // receive this text through the event.
                video.setLike(count + "");
                likeView.setText(formatLikeCount(count));
                // VideoHomeFragment receives this on the main thread and updates its matching row.
                EventBus.getDefault().post(new VideoLikeEvent(video));
            }

            @Override
            public void onChanged(@Nullable ApiResult objectApiResult) {
                super.onChanged(objectApiResult);
                liveData.removeObserver(this);
            }
        });
    }

    private OnVideoViewEventHandler playerEventHandler = new OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView baseVideoView, int eventCode, Bundle bundle) {
            super.onAssistHandle(baseVideoView, eventCode, bundle);
            switch (eventCode) {
                case -100:
                    // With code -100, a full-screen player drops back to portrait and clears the
                    // flag; otherwise the activity closes.
                    if (fullScreen) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        fullScreen = false;
                    } else {
                        finish();
                    }
                    break;
                case -104:
                    // Code -104 switches orientation and the flag together, so they keep matching.
                    setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullScreen = !fullScreen;
                    break;
                case -111:
                    videoView.stop();
                    break;
                case -66001:
                    pendingResume = true;
                    break;
                case -66003:
                    pendingResume = false;
                    break;
            }
        }
    };
    /**
     * Used for like counts of 10000 and above, which are shown in units of ten thousand with one
     * decimal.
     */
    DecimalFormat likeCountFormat = new DecimalFormat("######0.0");

    /**
     * Below 10000 the fraction is dropped, so 9999.0 gives "9999". From 10000 up, the count is
     * divided by 10000, rounded to one decimal and given a "w" suffix: 12345 gives "1.2w" and
     * 10000 gives "1.0w".
     */
    public String formatLikeCount(double count) {
        if (count < 10000) {
            return (int) count + "";
        } else {
            return likeCountFormat.format(count / 10000) + "w";
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99018) {
            // 视频带商品时，在指定播放时间后展示第一个商品
            if (video != null && video.getpList() != null && video.getpList().size() != 0) {
                // The delay is the video's playTime plus 500 ms. If the screen closes first,
                // onDestroy's handler clear drops the task.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCommodity();
                    }
                }, video.getPlayTime() + 500);
            }
        }
    }

    @Override
    public boolean isFitsSystem() {
        return false;
    }

    @Override
    public boolean isShowActionBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features and orientation are set before super.onCreate, because window features
        // cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The intent's extras must be present. Only a non-null, non-portrait video switches to
        // landscape, and a null video falls back to portrait.
        video = (Video) getIntent().getExtras().getSerializable("VIDEO");
        if (video != null && !video.isPortrait())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending task on the shared handler, including the delayed product card and
        // its hide timer.
        getHandler().removeCallbacksAndMessages(null);
        if (likeAnimation != null) {
            likeAnimation.cancel();
            likeAnimation = null;
        }
        // Reports the show id, the source passed in as "From", and the launch and end times in
        // milliseconds.
        if (launchTime > 0 && video != null) {
            long terminate = System.currentTimeMillis();
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("show_id", String.valueOf(video.getId()));
            paramsMap.put("source_block_name", mFrom);
            paramsMap.put("launch", String.valueOf(launchTime));
            paramsMap.put("terminate", String.valueOf(terminate));
            AnalyticsUtils.trackPageWithParams("page_video", paramsMap);
        }
        videoView.stopPlayback();
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // The source label is read here for the view report that onDestroy sends.
        if (getIntent() != null)
            mFrom = getIntent().getStringExtra("From");
        launchTime = System.currentTimeMillis();
        binding = (ActivityVideo1Binding) getDataBinding();
        // 初始化VideoView
        videoView = getDataBinding().getRoot().findViewById(R.id.videoview);
        videoView.setOnPlayerEventListener(this);
        // 非竖屏视频全屏显示
        updateVideoLayout(!video.isPortrait());

        // 创建组件ReceiverGroup，设置给BaseVideoView
        receiverGroup = CoverManagerFactory.getInstance().createDefaultCoverManager(this);
        receiverGroup.a().h("controller_top_enable", true);
        videoView.setReceiverGroup(receiverGroup);

        // 设置播放相关事件
        videoView.setEventHandler(playerEventHandler);
        videoView.setOnPlayerEventListener(this);

        // 默认填充模式
        videoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);

        likeView = getDataBinding().getRoot().findViewById(R.id.likeCountView);
        // A null like count shows as 0; any other text must parse as a number, or
        // Double.parseDouble throws.
        likeView.setText(formatLikeCount(Double.parseDouble(video.getLike() == null ? "0" : video.getLike())));
        // The spoken label is built from the text already formatted, for example "1.2w".
        likeView.setContentDescription(getString(R.string.public_like_the_number) + likeView.getText().toString());
        // Restores the liked icon and highlight colour from the cache that updateLike writes.
        if (CacheUtils.getCached("LIKE_" + video.getId(), false)) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_video_liked, 0, 0);
            likeView.setTextColor(Color.parseColor("#FF198DED"));
        }

        likeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cached flag picks the direction: a video not yet liked sends a like, and a
                // liked one sends a cancel.
                if (!CacheUtils.getCached("LIKE_" + video.getId(), false)) {
                    updateLike(video.getId(), false);
                } else {
                    updateLike(video.getId(), true);
                }


            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.getState() == 6) {
            return;
        }
        // A video in playback state is paused so onResume can continue it. Otherwise it is
        // stopped, and onResume replays it from position 0.
        if (videoView.isInPlaybackState())
            videoView.pause();
        else
            videoView.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Immersive flags are applied again each time the activity returns from being stopped.
        hideSystemUi();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView.getState() == 6) {
            return;
        }
        // When pendingResume is set, the paused video stays paused. A player outside playback
        // state restarts from position 0.
        if (videoView.isInPlaybackState()) {
            if (!pendingResume)
                videoView.resume();
        } else {
            videoView.rePlay(0);
        }
        // Acts only on the first call, after the state checks above.
        startPlayback();
    }

    protected void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Sticky immersive mode hides the status and navigation bars, lets them reappear briefly
        // on a swipe, and lays content out as if they were hidden.
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().addFlags(0x08000000);
    }

    private AnimationSet likeAnimation;

    /**
     * Shows the first product in the video's list, so callers must ensure the list is not empty,
     * as onPlayerEvent does.
     */
    public void showCommodity() {
        binding.commodityLayout.setVisibility(View.VISIBLE);
        final Video.Commodity commodity = video.getpList().get(0);
        binding.nameView.setText(commodity.getpName());
        // The minimum price text is shown as given, after a yuan sign.
        binding.priceView.setText(String.format("¥ %s", commodity.getMinPrice()));
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.mcare_ic_placeholder_7)
                .error(R.drawable.mcare_ic_placeholder_7);
        ActiveViewHelper.setBackgroundRoundCorner(binding.coverView, 10f);
        Glide
                .with(BaseApplication.getInstance())
                .load(commodity.getPreview())
                .apply(requestOptions)
                .into(binding.coverView);

        // The card starts visible with the add animation and hides itself after 10 seconds through
        // the timer posted at the end.
        binding.controlView.setVisibility(View.VISIBLE);
        playAnimation(R.anim.anim_video_commodit_add);
        binding.commodityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap brings a hidden card back and restarts the 10-second hide timer; a tap
                // while the card is visible does nothing.
                if (binding.controlView.getVisibility() != View.VISIBLE) {
                    binding.controlView.setVisibility(View.VISIBLE);
                    playAnimation(R.anim.anim_video_commodit_add);
                    // Clears all handler tasks, not just an earlier hide timer, before posting the
                    // new one.
                    getHandler().removeCallbacksAndMessages(null);
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playAnimation(R.anim.anim_video_commodit_remove);
                            binding.controlView.setVisibility(View.GONE);
                        }
                    }, 10 * 1000);
                }


            }
        });
        binding.buyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(commodity.getLink());
            }
        });
        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending hide so the remove animation does not run a second time.
                getHandler().removeCallbacksAndMessages(null);
                playAnimation(R.anim.anim_video_commodit_remove);
                binding.controlView.setVisibility(View.GONE);
            }
        });
        // First auto-hide, 10 seconds after the card appears.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playAnimation(R.anim.anim_video_commodit_remove);
                binding.controlView.setVisibility(View.GONE);
            }
        }, 10 * 1000);

    }
}
