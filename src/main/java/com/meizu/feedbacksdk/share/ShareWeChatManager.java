/*
 * Wraps the WeChat open SDK. A single IWXAPI, created once from the application context, sends
 * either a link card with title, description and thumbnail or a local image. Each is sent as a
 * SendMessageToWX request to the scene the caller picks.
 */
package com.meizu.feedbacksdk.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the feedback module's pages and pictures to WeChat (a chat, the moments or the
 * favourites).
 */
public class ShareWeChatManager {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static ShareWeChatManager instance;
    private final IWXAPI api;

    private ShareWeChatManager(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID);
    }

    /**
     * Synchronized so two first calls cannot create two APIs; the context given on later calls is
     * ignored.
     */
    public static synchronized ShareWeChatManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareWeChatManager(context.getApplicationContext());
        }
        return instance;
    }

    public IWXAPI getWXApi() {
        return api;
    }

    /**
     * scene is passed through unchanged as WeChat's target (a chat, the moments or the
     * favourites); true means the request was handed to WeChat, not that the share finished.
     */
    public boolean shareWebPage(int scene, String url, String title, String description, Bitmap thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        message.setThumbImage(thumb);
        return send(scene, message);
    }

    public boolean shareImage(int scene, String title, String imagePath) {
        WXImageObject image = new WXImageObject();
        image.imagePath = imagePath;
        WXMediaMessage message = new WXMediaMessage(image);
        message.title = title;
        return send(scene, message);
    }

    private boolean send(int scene, WXMediaMessage message) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in milliseconds names the transaction, so a reply can be matched to its
        // request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }
}
