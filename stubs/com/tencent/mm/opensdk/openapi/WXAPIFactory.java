// Stand-in for the WeChat open SDK (its share needs the WeChat app and servers): the link hands a share on to the WeChat app by a platform share Intent (its text, or its picture's file), and reads WeChat's answer from the Intent it calls back with.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;

public class WXAPIFactory {
    private static final String WECHAT = "com.tencent.mm";
    /** The answer's code in the Intent WeChat calls back with. */
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendMessageToWX.Req)) {
                    return false;
                }
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                Intent share = new Intent(Intent.ACTION_SEND).setPackage(WECHAT)
                        .putExtra(Intent.EXTRA_SUBJECT, send.message.title)
                        .putExtra("scene", send.scene)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Object media = send.message.mediaObject;
                if (media instanceof WXImageObject) {
                    share.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(((WXImageObject) media).imagePath)));
                } else {
                    String url = media instanceof WXWebpageObject ? ((WXWebpageObject) media).webpageUrl : "";
                    share.setType("text/plain").putExtra(Intent.EXTRA_TEXT, send.message.description + "\n" + url);
                }
                try {
                    context.startActivity(share);
                    return true;
                } catch (ActivityNotFoundException noWeChat) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) {
                    return false;
                }
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
