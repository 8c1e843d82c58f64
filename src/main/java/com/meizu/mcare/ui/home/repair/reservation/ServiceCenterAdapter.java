/*
 * Renders service centers and highlights those flagged as selected. Selection state lives on the
 * item objects, not in the adapter, so callers set the flags and refresh the list, and
 * getSelectedCenter scans the data for the first flagged center.
 */
package com.meizu.mcare.ui.home.repair.reservation;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.bean.RMServiceCenter;
import com.meizu.ptrpullrefreshlayout.R;

import java.util.List;

public class ServiceCenterAdapter extends BaseQuickAdapter<RMServiceCenter.ServiceCenter, BaseViewHolder> {

    /**
     * Both colors are resolved once per adapter from the application context: the blue from the
     * pull-refresh library's resources, the normal color from the app's resources.
     */
    private int selectedTextColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.mz_theme_color_blue);
    private int normalTextColor = ContextCompat.getColor(BaseApplication.getContext(), com.meizu.mcare.R.color.main_text_color_light);

    public ServiceCenterAdapter(List<RMServiceCenter.ServiceCenter> data) {
        super(com.meizu.mcare.R.layout.service_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RMServiceCenter.ServiceCenter item) {
        TextView tvName = (TextView) helper.getView(com.meizu.mcare.R.id.tv_service_name);
        helper.setText(com.meizu.mcare.R.id.tv_service_name, item.getName());
        helper.setText(com.meizu.mcare.R.id.tv_service_address, item.getAddress());
        helper.setText(com.meizu.mcare.R.id.tv_service_workingtime, item.getWtime());
        ImageView selected = (ImageView) helper.getView(com.meizu.mcare.R.id.img_iscurrent);
        // Both branches reset the marker, background and name color, because rows are recycled and
        // would otherwise keep the look of the item they showed before.
        if (item.isSelected()) {
            selected.setVisibility(View.VISIBLE);
            helper.getView(com.meizu.mcare.R.id.bg).setBackgroundResource(com.meizu.mcare.R.drawable.border_background);
            tvName.setTextColor(selectedTextColor);
        } else {
            helper.getView(com.meizu.mcare.R.id.bg).setBackgroundColor(Color.parseColor("#00000000"));
            selected.setVisibility(View.INVISIBLE);
            tvName.setTextColor(normalTextColor);
        }
    }


    /**
     * Returns the first flagged center in list order, or null when the list is empty or nothing is
     * flagged.
     */
    public RMServiceCenter.ServiceCenter getSelectedCenter() {


        for (RMServiceCenter.ServiceCenter center : getData()) {
            if (center.isSelected()) {
                return center;
            }
        }
        return null;
    }
}
