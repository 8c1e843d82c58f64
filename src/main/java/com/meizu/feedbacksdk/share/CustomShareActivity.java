/*
 * Runs as a short-lived step with no UI of its own between the app and WeChat. onCreate reads
 * extras from the launching intent and either starts a share or passes a WeChat callback intent to
 * the SDK, then always finishes. A share_wechat_type of 1, 2 or 3 picks the timeline, session or
 * favorite scene. shareToWeChat then reads share_type to send a web page or an image through
 * ShareWeChatManager, and reportShareEvent records a usage event. Any other type, including -1
 * when the extra is absent, goes to IWXAPI.handleIntent, which reports back through onReq and
 * onResp.
 */
package com.meizu.feedbacksdk.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IWXAPIEventHandler so this activity can be passed to handleIntent as the receiver of
 * WeChat's request and response callbacks.
 */
public class CustomShareActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "CustomShareActivity";
    /**
     * Kept so shareToWeChat can read the share extras; it is assigned in onCreate and must be set
     * before shareToWeChat runs.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero transition animations, so the activity opening and closing at once is not shown as
        // a screen change.
        overridePendingTransition(0, 0);
        mIntent = getIntent();
        if (mIntent != null) {
            // -1 marks an absent extra; like any value other than 1 to 3, it falls through to the
            // callback branch.
            int shareWeChatType = mIntent.getIntExtra("share_wechat_type", -1);
            int articleId = mIntent.getIntExtra("article_id", -1);
            String articleType = mIntent.getStringExtra("article_type");

            // share_wechat_type: 1 朋友圈, 2 会话, 3 收藏, 其他为微信回调
            if (1 == shareWeChatType) {
                Log.d(TAG, "wechat CustomShareActivity onCreate SendMessageToWX.Req.WXSceneTimeline ");
                shareToWeChat(SendMessageToWX.Req.WXSceneTimeline);
                reportShareEvent(articleId, articleType, "click_share_wechat_timeline");
            } else if (2 == shareWeChatType) {
                Log.d(TAG, "wechat CustomShareActivity onCreate SendMessageToWX.Req.WXSceneSession ");
                shareToWeChat(SendMessageToWX.Req.WXSceneSession);
                reportShareEvent(articleId, articleType, "click_share_wechat_session");
            } else if (3 == shareWeChatType) {
                Log.d(TAG, "wechat CustomShareActivity onCreate SendMessageToWX.Req.WXSceneFavorite ");
                shareToWeChat(SendMessageToWX.Req.WXSceneFavorite);
                reportShareEvent(articleId, articleType, "click_share_wechat_favorite");
            } else {
                Log.d(TAG, "wechat CustomShareActivity onCreate handleIntent ");
                // An intent with no share type is treated as a return from WeChat; when the
                // manager has no API object, the intent is dropped without any callback.
                ShareWeChatManager manager = ShareWeChatManager.getInstance(getApplicationContext());
                IWXAPI api = manager.getWXApi();
                if (api != null) {
                    api.handleIntent(mIntent, this);
                }
            }
        }
        // Reached in every branch, so the activity never stays on screen; by this point the share
        // request has already been handed to the manager.
        finish();
    }

    /**
     * 上报微信分享数据
     *
     * @param articleId   帖子 id
     * @param articleType 帖子分享的类型
     * @param shareType   上报的事件名
     */
    private void reportShareEvent(int articleId, String articleType, String shareType) {
        // Example: id 42, type post and event click_share_wechat_session report {article_id=42,
        // article_type=post}. A missing id is sent as "-1", and a missing type as a null value,
        // which HashMap accepts.
        Map<String, String> params = new HashMap<>(2);
        params.put("article_id", String.valueOf(articleId));
        params.put("article_type", articleType);
        UsageStatsUtils.onEvent(shareType, "CustomShareActivity", params);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged; nothing is sent back.
        Log.d(TAG, "onReq: 处理微信分享请求");
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResp(BaseResp baseResp) {
        // type becomes 1 only for ERR_OK and stays 0 for denial, cancel and any other code; the
        // result is only written to the log, with no state or UI change.
        int type = 0;
        // 发送到微信请求的响应结果
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                type = 1;
                Log.d(TAG, "wechat ShareWeChatUtils BaseResp.ErrCode.ERR_OK ");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d(TAG, "wechat ShareWeChatUtils BaseResp.ErrCode.ERR_AUTH_DENIED ");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d(TAG, "wechat ShareWeChatUtils BaseResp.ErrCode.ERR_USER_CANCEL ");
                break;
            default:
                Log.d(TAG, "wechat ShareWeChatUtils R.string.share_unknown ");
                break;
        }
        Log.d(TAG, "wechat ShareWeChatUtils onResp type :" + type);
    }

    /**
     * 发送数据到微信
     *
     * @param scene 分享到的场景
     */
    public void shareToWeChat(int scene) {
        // share_type 0 sends a web page and 1 sends an image; -1 (absent) or any other value sends
        // nothing. Both branches use the scene chosen in onCreate.
        int requestType = mIntent.getIntExtra("share_type", -1);
        switch (requestType) {
            // 分享网页
            case 0:
                String articleUrl = mIntent.getStringExtra("article_url");
                String articleTitle = mIntent.getStringExtra("article_title");
                String articleDesc = mIntent.getStringExtra("article_desc");
                Log.d(TAG, "wechat CustomShareActivity shareWeChat articleUrl :" + articleUrl);
                Log.d(TAG, "wechat CustomShareActivity shareWeChat title :" + articleTitle);
                Log.d(TAG, "wechat CustomShareActivity shareWeChat desc :" + articleDesc);
                // The thumbnail is always the bundled feedback-share drawable; it is not taken
                // from the intent.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_feedback_share);
                ShareWeChatManager manager = ShareWeChatManager.getInstance(getApplicationContext());
                manager.shareWebPage(scene, articleUrl, articleTitle, articleDesc, thumb);
                break;
            // 分享图片
            case 1:
                String title = mIntent.getStringExtra("article_title");
                // The image reaches the manager as a file path from the intent; this method does
                // not check that the file exists.
                String picturePath = mIntent.getStringExtra("share_image_path");
                Log.d(TAG, "wechat CustomShareActivity shareWeChat title :" + title);
                Log.d(TAG, "wechat CustomShareActivity shareWeChat picturePath :" + picturePath);
                manager = ShareWeChatManager.getInstance(getApplicationContext());
                manager.shareImage(scene, title, picturePath);
                break;
            default:
                break;
        }
    }
}
