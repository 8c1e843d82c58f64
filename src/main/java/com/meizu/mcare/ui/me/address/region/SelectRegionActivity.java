/*
 * Runs a step-by-step region picker. It starts a level-0 SelectRegionFragment, and each fragment
 * posts a RegionSelectEvent through EventBus when a row is tapped. onSelectRegionEvent stores that
 * level's name and id, retitles the toolbar and either stacks a fragment for the next level (type
 * + 1, with the chosen id as parent) or returns the collected names and ids as the activity
 * result. Registration in onInitReady must be matched by the unregister in onDestroy.
 */
package com.meizu.mcare.ui.me.address.region;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meizu.mcare.R;
import com.meizu.mcare.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SelectRegionActivity extends BaseActivity {

    /**
     * Read from the IS_SELECT_AREA extra. When false, the flow ends after the city level instead
     * of running all four levels.
     */
    private boolean isSelectArea;

    private String provinceName;
    private String cityName;
    private String areaName;
    private String townName;

    /**
     * Ids stay 0 until their level is picked; only the levels reached so far are put in the
     * result.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private int townId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getToolBarTitle() {
        return "选择省份";
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        // A missing extra defaults to true, so callers get the full province-to-town chain unless
        // they opt out.
        isSelectArea = getIntent().getBooleanExtra("IS_SELECT_AREA", true);
        EventBus.getDefault().register(this);
        // Level 0 lists provinces and never reads the id, so -1 is only a placeholder parent.
        SelectRegionFragment fragment = SelectRegionFragment.newInstance(0, -1);
        getSupportFragmentManager().beginTransaction().add(com.meizu.common.res.R.id.container, fragment).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRegionEvent(RegionSelectEvent event) {
        int type = event.getType();
        String title;
        // The type is the level the event came from (0 province, 1 city, 2 area, 3 town), and the
        // title names the level to pick next.
        switch (type) {
            case 0:
                provinceName = event.getName();
                provinceId = event.getId();
                title = "选择城市";
                break;
            case 1:
                cityName = event.getName();
                cityId = event.getId();
                title = "选择地区";
                break;
            case 2:
                areaName = event.getName();
                areaId = event.getId();
                title = "选择街道";
                break;
            case 3:
                townName = event.getName();
                townId = event.getId();
                title = "选择省份";
                break;
            default:
                title = "选择省份";
        }
        //update title
        getActionBarManager().setTitle(title);
        //不选择区域时，选完城市即返回；选完街道时返回全部
        if (!isSelectArea && type == 1) {
            Intent intent = new Intent();
            intent.putExtra("PROVINCE", provinceName);
            intent.putExtra("CITY", cityName);
            intent.putExtra("PROVINCE_ID", provinceId);
            intent.putExtra("CITY_ID", cityId);
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
            return;
        }
        // Town is the last level: all four names and ids are returned and no further fragment is
        // pushed.
        if (type == 3) {
            Intent intent = new Intent();
            intent.putExtra("PROVINCE", provinceName);
            intent.putExtra("CITY", cityName);
            intent.putExtra("AREA", areaName);
            intent.putExtra("TOWN", townName);
            intent.putExtra("PROVINCE_ID", provinceId);
            intent.putExtra("CITY_ID", cityId);
            intent.putExtra("AREA_ID", areaId);
            intent.putExtra("TOWN_ID", townId);
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
            return;
        }
        // The next level is added on top with a back-stack entry, so Back pops to the previous
        // list. Fields set by a popped level keep their value until that level is picked again.
        SelectRegionFragment fragment = SelectRegionFragment.newInstance(type + 1, event.getId());
        getSupportFragmentManager().beginTransaction()
                .add(com.meizu.common.res.R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Carries one pick from a fragment: the region id, the level it was picked at, and its display
     * name.
     */
    public static class RegionSelectEvent {
        private int id;
        private int type;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public RegionSelectEvent(int id, int type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }
    }
}
