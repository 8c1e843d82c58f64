package com.meizu.update.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.update.PlatformImpl;
import com.meizu.update.UpdateInfo;

public class MzUpdatePlatform {
    
    /**
     * 检查更新：
     * 发起检查更新请求并通过 listener 返回结果
     * @param context
     * @param listener 检查结果返回器
     */
    public static void checkUpdate(Context context,CheckListener listener){
        // Automatic check, passing interval -1 and manual flag false.
        PlatformImpl.checkUpdate(context,listener,-1l,false);
    }

    /**
     * 手动检查更新：
     * 发起检查更新请求并通过 listener 返回结果
     * @param context
     * @param listener 检查结果返回器
     */
    public static void checkUpdateManual(Context context,CheckListener listener){
        // Differs from checkUpdate only in passing interval 1 and manual flag true.
        PlatformImpl.checkUpdate(context,listener,1l,true);
    }

    /**
     * 展示升级信息
     * @param activity 升级信息所绑定的Activity
     * @param updateInfo 升级信息
     */
    public static void displayUpdateInfo(Activity activity, UpdateInfo updateInfo){
        // Passes null as the second argument and drops the result.
        PlatformImpl.displayUpdateInfo(activity,null,updateInfo);
    }

    /**
     * 展示升级信息
     * @param activity 升级信息所绑定的Activity
     * @param updateInfo 升级信息
     * @return 展示结果不为null时返回true
     */
    public static boolean displayUpdateInfoManual(Activity activity, UpdateInfo updateInfo){
        // Passes false and true as the extra flags. Only a null result maps to false.
        return PlatformImpl.displayUpdateInfo(activity,null,updateInfo,false,true) != null;
    }

    /**
     * 处理推送消息
     * @param context
     * @param msg 推送消息数据
     * @return 是否是升级消息
     */
    public final static boolean handlePushMsg(Context context, String msg){
        return PlatformImpl.handlePushMsg(context,msg);
    }

    /**
     * 处理推送消息
     * @param context
     * @param intent
     * @return 是否是升级消息
     */
    public final static boolean handlePushMsg(Context context, Intent intent){
        return PlatformImpl.handlePushMsg(context,intent);
    }
    
}
