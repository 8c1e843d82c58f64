/*
 * Shows a grid of feedback categories and hands each tap to FckCategoryPresenter, which decides
 * what to open next. onCreate runs in a fixed order: initVariables reads the entrance flags and
 * builds the presenter, intView binds the grid to the presenter's list, initPermission starts the
 * data request or waits for the user's choice, and then storage permission is requested. The
 * presenter reports loaded categories through updateUI, which replaces the adapter contents. The
 * search menu item opens FckCategorySearchActivity with the same entrance flags, and a FinishEvent
 * closes this screen only when it was opened from the help entrance.
 */
package com.meizu.feedbacksdk.feedback.activity.fck;

import com.meizu.feedbacksdk.framework.base.adapter.QuickAdapter;
import com.meizu.feedbacksdk.framework.base.adapter.ThumbBinder;
import com.meizu.feedbacksdk.framework.event.FinishEvent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.meizu.feedbacksdk.R;
import com.meizu.feedbacksdk.feedback.entity.fck.FckCategoryInfo;
import com.meizu.feedbacksdk.feedback.view.fck.FckCategoryView;
import com.meizu.feedbacksdk.feedback.presenter.fck.FckCategoryPresenter;
import com.meizu.feedbacksdk.framework.base.activity.BaseActivity;
import com.meizu.feedbacksdk.utils.SharedPreferenceUtils;
import com.meizu.feedbacksdk.utils.UsageStatsUtils;
import com.meizu.feedbacksdk.utils.Utils;
import com.meizu.feedbacksdk.utils.http.NetWorkUtils;
import org.greenrobot.eventbus.Subscribe;

import flyme.support.v7.app.b;
import flyme.support.v7.app.k;

import java.util.List;

public class FckCategoryActivity extends BaseActivity implements FckCategoryView {
    private static final String SUB_TAG = "FckCategoryActivity";
    private GridView mFckGridView;
    private FckCategoryPresenter mFckCategoryPresenter;
    private QuickAdapter<FckCategoryInfo> mAskQuickAdapter;
    /**
     * Holds the last checkSelfPermission result for storage and is read only inside
     * requestStoragePermission.
     */
    private int mStoragePermission;
    /**
     * Request code that lets onRequestPermissionsResult tell the storage request apart from other
     * permission results.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    /**
     * Both entrance flags come from the launching intent in initVariables; mHelpEnter is also
     * passed to the presenter on every grid click.
     */
    private boolean mHelpEnter;
    private boolean mSuggestEnter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initActionBar();
        Utils.log(SUB_TAG, "onCreate");
        setContentView(R.layout.feedback_main_layout_container);
        // Must run before intView, because intView calls mFckCategoryPresenter.getCategoryList()
        // and would throw a NullPointerException if the presenter were still null.
        initVariables();
        intView();
        initPermission();
        requestStoragePermission();
        initMzAccount(true);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FckCategoryActivity.class);
        context.startActivity(intent);
    }
    /**
     * The flag is stored under "help_entrance", which initVariables,
     * launchFckCategorySearchActivity and onFinishEvent all read back.
     */
    public static void actionStart(Context context,boolean helpEntrance){
        Intent intent = new Intent(context, FckCategoryActivity.class);
        intent.putExtra("help_entrance",helpEntrance);
        context.startActivity(intent);
    }

    /**
     * The caller gets a result only when a child screen returns RESULT_OK for request 110;
     * onActivityResult then forwards that data with result code 110.
     */
    public static void actionStartForResult(Activity activity, int activityId,boolean suggestEntrance){
        Intent intent = new Intent(activity, FckCategoryActivity.class);
        intent.putExtra("suggest_entrance",suggestEntrance);
        activity.startActivityForResult(intent, activityId);
    }

    private void initVariables(){
        mHelpEnter = getIntent().getBooleanExtra("help_entrance",false);
        mSuggestEnter = getIntent().getBooleanExtra("suggest_entrance",false);

        // The whole extras bundle goes to the presenter as well, so extras beyond the two flags
        // also reach it.
        mFckCategoryPresenter = new FckCategoryPresenter(this,this,mHelpEnter,mSuggestEnter,getIntent().getExtras());
        setBasePresenter(mFckCategoryPresenter);
        setPageName("page_feedback_main_activity");
    }

    private void intView(){
        mFckGridView = (GridView) findViewById(R.id.feedback_icon_view);
        mFckGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter starts from the presenter's current category list; each cell shows the name
        // with a 1.18 text scale and loads the icon from its URL.
        mAskQuickAdapter = new QuickAdapter<FckCategoryInfo>(Utils.getKeepDpiContext(this,true), getIconItemId(),mFckCategoryPresenter.getCategoryList()) {
            @Override
            protected void convert(ThumbBinder holder, FckCategoryInfo item) {
                holder.setText(R.id.icon_text, item.getName());
                holder.setTextScale(R.id.icon_text,1.18f);
                holder.setImageUrl(R.id.icon_image, item.getIconUrl());
            }
        };

        mFckGridView.setAdapter(mAskQuickAdapter);
        mFckGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>parent, View view, int position, long id) {
                Utils.log(SUB_TAG, "mAllClassifyList onChildClick view =" + view + " position =" + position);
                // The position indexes the adapter's list as last set by updateUI, and the
                // presenter chooses the target screen.
                mFckCategoryPresenter.onCategoryClick(position,mHelpEnter);
            }
        });

        // An empty starting list cancels the loading view here; initPermission runs afterwards and
        // its requestData calls initLoadingView, so the indicator comes back once a request is
        // actually sent.
        if(mAskQuickAdapter.isEmpty()){
            cancelLoadingView();
        }
    }


    private void initPermission(){
        // If network permission is already granted, the shared flag is set, usage stats start and
        // data loads at once. Otherwise the user is asked: allowing loads the data and saves
        // "permission_internet_enabled", while declining closes the screen.
        if (NetWorkUtils.isPermissionOK(mContext)) {
            NetWorkUtils.mPermissionOK = true;
            UsageStatsUtils.initStats(getApplication());
            requestData();
        } else {
            k alertDialogPro = new k(this);
            // The two arrays are paired by index, so each permission is shown with the string at
            // the same position in permissionNames.
            String[] permissions = {Manifest.permission.INTERNET,
                                    Manifest.permission_group.LOCATION,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
            String[] permissionNames = {getString(R.string.permision_net),
                                        getString(R.string.permission_location),
                                        getString(R.string.permission_read_external_storage)};
            alertDialogPro.j(getString(R.string.app_sdk_name));
            alertDialogPro.p(permissions, permissionNames);
            alertDialogPro.o(new k.h() {
                @Override
                public void onPermissionClick(DialogInterface dialog, boolean showed, boolean allowed) {
                    if (allowed) {
                        requestData();
                        NetWorkUtils.mPermissionOK = true;
                        SharedPreferenceUtils.setSPBoolean(mContext, "permission_internet_enabled", true);
                    } else {
                        NetWorkUtils.mPermissionOK = false;
                        // Declining ends the activity, so no categories are ever requested.
                        finish();
                    }
                }
            });
            alertDialogPro.f().show();
        }
    }

    private int getIconItemId(){
        Log.i(SUB_TAG, "getIconItemId");
        // displays 678dp high use the full-screen item layout
        if (Utils.getDefaultDisplayHeight(mContext) / Utils.getDefaultDisplayDensity(mContext) == 678.0f) {
            return R.layout.feedback_icon_item_full;
        }
        return R.layout.feedback_icon_item;
    }

    private void requestData() {
        // The presenter request is sent first and then the loading state is shown; updateUI
        // cancels it when categories arrive.
        mFckCategoryPresenter.requestData();
        initLoadingView();
    }

    private void requestStoragePermission() {
        mStoragePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Utils.log(SUB_TAG, "requestPermission -> permission : " + Manifest.permission.READ_EXTERNAL_STORAGE
                + ", result :" + mStoragePermission);
        // Only an explicit denial triggers the system request, and its answer comes back in
        // onRequestPermissionsResult with REQUEST_STORAGE_PERMISSION.
        if (mStoragePermission == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void updateUI(List<FckCategoryInfo> categoryInfoList) {
        cancelLoadingView();
        // replaceAll swaps out the whole list, so the grid shows only the latest response and
        // never accumulates items.
        mAskQuickAdapter.replaceAll(categoryInfoList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the value onOptionsItemSelected matches to open search.
        menu.add(0, 1, 0, R.string.search).setIcon(R.drawable.mz_titlebar_ic_search_dark)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case 1:
                launchFckCategorySearchActivity();
                break;
            default:
                break;
        }
        // Returns true for every item, including ids that matched no case.
        return true;
    }

    public void launchFckCategorySearchActivity() {
        Utils.log(SUB_TAG, "launchFckCategorySearchActivity");
        Intent intent = new Intent(this, FckCategorySearchActivity.class);
        // With CLEAR_TOP, an existing search activity in the task is brought forward and the
        // activities above it are removed, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Both flags are forwarded because the search screen's onItemClickById and onFinishEvent
        // read them to route clicks and decide whether to finish.
        intent.putExtra("help_entrance",getIntent().getBooleanExtra("help_entrance",false));
        intent.putExtra("suggest_entrance",getIntent().getBooleanExtra("suggest_entrance",false));
        startActivity(intent);
        overridePendingTransition(R.anim.mz_search_activity_open_enter_alpha, R.anim.mz_search_activity_open_exit_alpha);
        UsageStatsUtils.onEvent("click_search_fck_cat_count",SUB_TAG);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mFckCategoryPresenter != null){
            // The presenter is released after the base class has torn down.
            mFckCategoryPresenter.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 110 that carry data are passed up to this
        // activity's own caller. The result code passed up is 110, not RESULT_OK.
        if(data !=null && resultCode == Activity.RESULT_OK && requestCode == 110){
            Utils.log(SUB_TAG,"REQUEST_LABEL_CODE" + " data =" + data);
            setResult(110,data);
        }

    }

    @Subscribe
    public void onFinishEvent(FinishEvent finishEvent) {
        Utils.log(SUB_TAG, "onFinishEvent");
        // Screens opened from other entrances ignore the event and stay open.
        if (getIntent().getBooleanExtra("help_entrance", false)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_STORAGE_PERMISSION){
            // An empty grantResults array, which happens when the request is interrupted, shows
            // nothing; only an explicit denial brings up the explanation prompt.
            if(grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
                new b.a_2(FckCategoryActivity.this)
                        .x(R.string.permission_read_external_storage_title)
                        .n(R.string.permission_read_external_storage)
                        .u(R.string.mc_pm_open, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system permission screen for this package, pointing at
                                // the storage permission so the user can grant it by hand.
                                Intent localIntent = new Intent("com.meizu.flyme.permissioncontroller.SHOW_APPSEC")
                                        .putExtra("style_full_lite",false)
                                        .putExtra("packageName",getPackageName())
                                        .putExtra("permission",Manifest.permission.READ_EXTERNAL_STORAGE);
                                startActivity(localIntent);
                            }
                        }).p(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling leaves the screen through onBackPressed.
                        onBackPressed();
                    }
                }).c().show();
            }
        }
    }
}
