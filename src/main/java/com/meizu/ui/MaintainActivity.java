/*
 * Repair screen offering delivery, booked and home repair, each opening its own web page. On
 * creation it asks for a location fix. The first result stops locating, and a successful fix sends
 * its province and city to a service-area check whose answer sets areaStatus. When home repair is
 * picked, a notice that the city is not supported appears only when areaStatus is 1; any other
 * state, including not yet checked and failed location, opens the page straight away. Confirming
 * the notice still opens the page.
 */
package com.meizu.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.applibrary.http.HttpRequestBuilder;
import com.applibrary.http.callback.StringCallback;
import com.meizu.mcare.R;
import com.meizu.ui.common.BaseActivity;
import com.meizu.ui.common.WebViewActivity;
import com.meizu.util.LocationHelper;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

import org.json.JSONObject;

public class MaintainActivity extends BaseActivity {

    private int areaStatus =-1;// -1 未查询，0为支持上门快修，1为不支持上门快修，2为定位失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_maintain);
        ButterKnife.bind(this);
        initTitleBar("我要维修");
        MobclickAgent.onEvent(this,"home_click3");
        initLocation();
    }

    @OnClick(value = { R.id.jisong_layout, R.id.yuyue_layout,R.id.shangmen_layout })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jisong_layout:
                MobclickAgent.onEvent(this,"maintain_click1");
                WebViewActivity.startWebView(this,"http://mcare.vendor.example/delivery-repair/index.html?type=delivery","寄送快修");
                break;
            case R.id.yuyue_layout:
                MobclickAgent.onEvent(this,"maintain_click2");
                WebViewActivity.startWebView(this,"http://mcare.vendor.example/order-repair/index.html?type=order","预约快修");
                break;
            case R.id.shangmen_layout:
                MobclickAgent.onEvent(this,"maintain_click3");
                showHomeRepairDialog();
                break;
        }
    }

    private void initLocation(){
        LocationHelper.startLocation(new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Locating stops on the first message, so only one fix is ever checked.
                LocationHelper.stopLocation();
                if(message.what == 0){
                    AMapLocation aMapLocation = (AMapLocation) message.obj;
                    checkServiceArea(aMapLocation.getProvince(),aMapLocation.getCity());
                }else{
                    areaStatus = 2;
                }
                // Returning false also passes the message to the handler's own handleMessage.
                return false;
            }
        }));
    }

    private void checkServiceArea(String province,String city){
        HttpRequestBuilder.post().url("https://cs-api.vendor.example/repair_service/check_area")
                .addParams("province",province)//省
                .addParams("city",city)//市
                .addParams("apply_code","3")
                .addParams("repair_code","1")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int status = json.getInt("status");
                    // Any status other than 200 in the JSON body means no home repair. If the body
                    // cannot be parsed, areaStatus stays as it was, so the page opens without a
                    // notice.
                    if(status != 200){
                        // 不支持上门快修
                        areaStatus = 1;
                    }else{
                        // 支持上门快修
                        areaStatus = 0;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // A failed request counts the area as unsupported, so the notice will be shown.
                areaStatus = 1;
            }
        });
    }

    private void showHomeRepairDialog(){
        if(areaStatus == 1){
            // 该城市不可用
            View dialogView = View.inflate(this, R.layout.dialog_confirm, null);
            ((TextView)dialogView.findViewById(R.id.tv_message)).setText("您所在的城市不支持上门快修");

            final AlertDialog.Builder dia = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog);
            dia.setView(dialogView);
            final AlertDialog dialog = dia.create();
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openHomeRepairPage();
                    // The page is opened before the dialog closes, so confirming never blocks
                    // access to home repair.
                    dialog.dismiss();
                }
            });

            dialog.show();

        }else{
            openHomeRepairPage();
        }
    }

    private void openHomeRepairPage(){
        WebViewActivity.startWebView(this,"http://mcare.vendor.example/home-repair/index.html?type=home","上门快修");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops locating again in case no result arrived before the screen closed.
        LocationHelper.stopLocation();
    }
}
