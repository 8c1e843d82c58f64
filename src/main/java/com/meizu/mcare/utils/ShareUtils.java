/*
 * Shows a bottom-sheet share dialog for a link, offering a WeChat chat, WeChat Moments or a
 * copy-link action. Each WeChat action first checks that WeChat is installed, then builds a
 * webpage message and sends it through the WeChat open SDK. When the SDK accepts the request, the
 * share is recorded on the server through Api, using the video or the message endpoint depending
 * on isVideo. Copying puts the link on the clipboard, and each completed action dismisses the
 * dialog.
 */
package com.meizu.mcare.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.talmeno.library.common.bean.HttpResult;
import cn.talmeno.library.common.http.rx.TransformUtils;
import cn.talmeno.library.common.http.rx.api.HttpSubscriber;
import cn.talmeno.library.common.utils.ToastUtils;

import com.meizu.mcare.R;
import com.meizu.mcare.api.Api;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import rx.Observable;

public class ShareUtils {
    public static void showShareDialog(final Activity activity, final String link, final String title,
                                       final String content, final String id, final boolean isVideo) {
        final Dialog bottomDialog = new Dialog(activity, R.style.BottomDialog);
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_share, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The inflated view's width is forced to the full screen width, so the bottom-anchored
        // dialog spans the whole display.
        layoutParams.width = activity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        contentView.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If WeChat is missing, the dialog stays open and only a toast appears.
                if (ShareUtils.isWeixinAvilible(activity)) {
                    // false selects a chat session; the Moments button below passes true.
                    share(activity, false, link, title, content, id, isVideo);
                    bottomDialog.dismiss();
                } else {
                    ToastUtils.show(activity, "没有安装微信");
                }
            }
        });
        contentView.findViewById(R.id.ll_wechat_scircle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShareUtils.isWeixinAvilible(activity)) {
                    share(activity, true, link, title, content, id, isVideo);
                    bottomDialog.dismiss();
                } else {
                    ToastUtils.show(activity, "没有安装微信");
                }
            }
        });
        contentView.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before the clipboard is written.
                ToastUtils.show(activity.getApplicationContext(), "复制成功");
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                assert clipboardManager != null;
                // The clip gets a null label; only the link text is placed on the clipboard.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, link));
                if (clipboardManager.hasPrimaryClip()) {
                    clipboardManager.getPrimaryClip().getItemAt(0).getText();
                }
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Scans every installed package for the WeChat package name and returns false on a null list
     * or when nothing matches, so the cost grows with the number of installed apps.
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if(pinfo != null){
            for(int i = 0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                if(pn.equals("com.tencent.mm")){
                    return true;
                }
            }
        }
        return false;
    }

    private static void share(Activity activity, boolean toTimeLine, String link, String title,
                              String content, String id, boolean isVideo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two requests made in
        // the same millisecond share one id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // true posts to Moments (the timeline); false sends to a single chat session.
        req.scene = toTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        boolean result =api.sendReq(req);
        // The server record is made only when sendReq returns true, which means the request was
        // handed to WeChat, not that the user finished sharing.
        if (result) {
            if (isVideo) {
                HttpSubscriber<String> shareMessageSubscriber = new HttpSubscriber<String>("video/share") {
                    @Override
                    protected void onError(HttpResult httpResult) {
                    }

                    @Override
                    public void onNext(String integerHttpResult) {
                    }
                };
                // The share is recorded against this id; non-video shares pass the same id to
                // requestMsgShareRecord instead.
                Observable<HttpResult<String>> videoShareObservable = Api.getInstance().getRepairServiceApi().requestVideoShareRecord(id);
                TransformUtils.toTransform(videoShareObservable).subscribe(shareMessageSubscriber);
            } else {
                HttpSubscriber<String> shareMessageSubscriber = new HttpSubscriber<String>("msg/share") {
                    @Override
                    protected void onError(HttpResult httpResult) {
                    }

                    @Override
                    public void onNext(String integerHttpResult) {
                    }
                };
                Observable<HttpResult<String>> videoShareObservable = Api.getInstance().getRepairServiceApi().requestMsgShareRecord(id);
                TransformUtils.toTransform(videoShareObservable).subscribe(shareMessageSubscriber);
            }
        }
    }

}
