/*
 * Opens a fixed activity of another app by its explicit component name. When that app is missing
 * or the launch fails, it shows a toast and opens the app's market details page instead. execute
 * is the entry point, and myHandler runs the same launch after dismissing any progress dialog
 * whenever it receives a message.
 */
package com.meizu.mcare.utils;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.talmeno.library.common.utils.ToastUtils;

public class OpenRaltetix {
    private Context mContext;
    String redirectUrl="http://res.example/source/674/remote-support.apk";
	String packageName = "com.raltetix.rs.activity.meizu";
	String activtyName = "com.raltetix.rs.activity.edit.IntroActivity";
    ProgressDialog mProgressDialog = null;

	private OpenRaltetix() {
	}

	public OpenRaltetix(Context context) {
		mContext = context;
	}
	
	public void execute() {
		try {
			PackageManager pm = mContext.getPackageManager();
            //获取应用信息
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            // getPackageInfo already throws NameNotFoundException for an absent package; this null
            // check sends a null result down the same install path.
            if(info == null){
            	throw new PackageManager.NameNotFoundException();
            }
            startActivityByName();
        }catch(PackageManager.NameNotFoundException e) {
            try{
                toInstallOrToUrlInstall();
            }catch (Exception ee){
            	ee.printStackTrace();
            }
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
    private void toInstallOrToUrlInstall(){
		ToastUtils.makeText(mContext,"请点击进入应用商店安装",Toast.LENGTH_SHORT).show();
		goToMarket(mContext,packageName);
   }
    
    private void dismissProgressDialog(){
		if(mProgressDialog != null){
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
    }
	
	/**
	 * Created without a Looper, so it binds to the thread that constructs this object, which must
	 * have one; every message triggers the launch, whatever its content.
	 */
	public Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissProgressDialog();
			startActivityByName();
		}
    };

	private void startActivityByName(){
		try{
        	Intent intent = new Intent();
        	intent.setComponent(new ComponentName(packageName,
        	activtyName));
        	mContext.startActivity(intent);
		}catch(Exception e){
			e.printStackTrace();
			// A failed explicit launch, such as an absent activity, also falls back to the market
			// page.
			toInstallOrToUrlInstall();
		}
	}

	public void goToMarket(Context context, String pkg) {
		Uri uri = Uri.parse("market://details?id=" + pkg);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets startActivity work when the context is not an Activity; if no app handles
		// market URIs, the exception is only logged.
		goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
