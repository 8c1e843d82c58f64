/*
 * Draws a vertical timeline of an order's status entries into a LinearLayout. onInitReady reads
 * the "ORDER" extra and fails fast if it is null. It then looks up the container, and only after
 * that calls buildStatusTimeline, which needs both fields set. Each entry whose status is not 0
 * gets an inflated row. The first such row is marked as current, and the connector line is hidden
 * on the row of the last non-zero entry.
 */
package com.meizu.mcare.ui.home.repair.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meizu.mcare.R;
import com.meizu.mcare.bean.Order;
import com.meizu.mcare.ui.base.BaseActivity;

import java.util.List;

public class OrderStatusActivity extends BaseActivity {

    /**
     * Set once in onInitReady before the timeline is built; buildStatusTimeline reads it without a
     * null check.
     */
    private Order order;
    // 订单状态容器：
    LinearLayout statusContainer;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_status;
    }

    @Override
    public String getToolBarTitle() {
        return "服务单状态";
    }

    /**
     * Swaps the icon for the current-status drawable; only the icon argument is changed here.
     */
    public void setStatusIcon(ImageView line, TextView name, ImageView icon) {
        icon.setImageResource(R.drawable.ic_order_status_current);
    }
    //订单状态
    public void buildStatusTimeline() {
        List<Order.StatusList> statusLists = order.getStatusList();
        if (statusLists == null || statusLists.size() == 0) {
            return;
        }
        int statusCount  = order.getStatusList().size();
        // Drops trailing status-0 entries from the count. For statuses [1,1,0,0] it goes from 4 to
        // 2, so row index 1 loses its line. If every entry is 0 it reaches 0, and no row is built
        // anyway.
        while (statusCount > 0 && statusLists.get(statusCount - 1).getStatus() == 0) {
            statusCount--;
        }
        boolean isFirst = true;
        for (int i = 0; i < statusLists.size(); ++i) {

            Order.StatusList status = statusLists.get(i);
            // 状态为 0 的条目不显示
            if (status.getStatus() == 0) {
                continue;
            }
            // The row is inflated with a null parent, so its layout params come from the
            // MATCH_PARENT/WRAP_CONTENT params passed to addView below.
            final View file = LayoutInflater.from(getActivity()).inflate(R.layout.item_order_status,null);
            final ImageView mIcon = file.findViewById(R.id.icon);
            final ImageView mLine = file.findViewById(R.id.split_line);
            final TextView mName = file.findViewById(R.id.name);
            final TextView mTip = file.findViewById(R.id.tips);
            final TextView mTime = file.findViewById(R.id.time);
            // statusCount ends at the last shown entry, so the line is hidden on the last visible row.
            if (i==statusCount-1){//如果是最后一个先不画线。
              mLine.setVisibility(View.GONE);
            }
            mName.setText(status.getName());
            // Time visibility is forced on again below for every shown row, so this check only
            // decides whether the text is set.
            if (status.getTime() != null && !TextUtils.isEmpty(status.getTime())) {
                mTime.setVisibility(View.VISIBLE);
                mTime.setText(status.getTime());
            }
            // Always true here because status-0 entries were skipped above. isFirst gives only the
            // first shown entry, in list order, the current icon and the on-surface colour. Later
            // rows get the variant colour.
            if (status.getStatus() != 0) {
                if (isFirst) {
                    setStatusIcon(mLine, mName, mIcon);
                    mName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fd_sys_color_on_surface_default));
                    isFirst = false;
                } else {
                    mName.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.fd_sys_color_on_surface_variant_default));
                }
                // 显示时分秒信息
                mTime.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(status.getTips())) {
                    mTip.setVisibility(View.VISIBLE);
                    mTip.setText(status.getTips());
                }
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            statusContainer.addView(file, params);
            file.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes it run once per row, so later layout
                    // passes do not reset the line height.
                    file.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //需要使用设置 tips 后的 item 高度，这个高度只有在 addView 加入父布局之后才能获取。
                    int height = file.getHeight();
                    mLine.setMinimumHeight(height);
                }
            });
        }
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        order = (Order) getIntent().getExtras().getSerializable("ORDER");
        if (order == null) {
            throw new IllegalArgumentException("order cannot be null");
        }
        statusContainer = getDataBinding().getRoot().findViewById(com.meizu.common.res.R.id.container);
        buildStatusTimeline();
    }
}
