/*
 * Opens a coordinate in one specific map app or, when that app's package is not installed, shows a
 * toast asking the user to install it and opens its app-market page. navigateWithBaiduMap checks
 * installation through isAppInstalled and then takes one of these two intent paths. Each launch
 * starts from the application context rather than an activity, so each intent carries
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.meizu.mcare.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.ToastUtils;

import cn.talmeno.library.common.base.BaseApplication;

import com.meizu.mcare.bean.LatLng;

public class MapNavigationUtils {

  /**
   * startActivity throws ActivityNotFoundException if nothing handles the market URI;
   * navigateWithBaiduMap swallows it.
   */
  private static void openMarketDetail(String marketPkg) {
    Uri uri = Uri.parse("market://details?id=" + marketPkg);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    BaseApplication.a().getApplicationContext().startActivity(intent);
  }

  /** 百度地图 */
  private static void openBaiduMapNavigation(LatLng laLng) {
    // Latitude comes before longitude, comma-separated; setPackage limits the intent to that one
    // app.
    StringBuffer sb = new StringBuffer("baidumap://map/geocoder?location=")
        .append(laLng.latitude)
        .append(",")
        .append(laLng.longitude)
        .append("&type=TIME");
    Intent intent =
        new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())).setPackage("com.baidu.BaiduMap");
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    BaseApplication.a().getApplicationContext().startActivity(intent);
  }

  /**
   * An empty name is false without a lookup; any lookup failure, such as NameNotFoundException for
   * an absent package, counts as not installed.
   */
  public static boolean isAppInstalled(Context context, String packageName) {
    if (TextUtils.isEmpty(packageName)) {
      return false;
    }
    try {
      context
          .getPackageManager()
          .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  private static boolean isBaiduMapInstalled(String packageName) {
    return isAppInstalled(BaseApplication.a(), packageName);
  }

  /**
   * Every exception from the check or either launch is caught here, so none reaches the caller.
   */
  public static void navigateWithBaiduMap(LatLng latlng, String destAddress, String startAddress) {
    try {
      if (isBaiduMapInstalled("com.baidu.BaiduMap")) {
        openBaiduMapNavigation(latlng);
      } else {
        ToastUtils.makeToast(
                BaseApplication.a().getApplicationContext(), "请下载安装百度地图", Toast.LENGTH_SHORT)
            .show();
        openMarketDetail("com.baidu.BaiduMap");
      }
    } catch (Exception e) {
    }
  }
}
