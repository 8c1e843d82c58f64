/*
 * Fills each item_broken row from a Broken record. Seven text views are set in one chained call,
 * and the icon is loaded asynchronously by Glide from the record's image value. The constructor
 * passes only the layout and the list to BaseQuickAdapter.
 */
package com.meizu.mcare.ui.me.broken;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.talmeno.library.common.base.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.Broken;

import java.util.List;

import com.bumptech.glide.Glide;

public class BrokenAdapter extends BaseQuickAdapter<Broken, BaseViewHolder> {

	public BrokenAdapter(Activity activity, @Nullable List<Broken> list) {
		super(R.layout.item_broken, list);
	}

	@Override
	protected void convert(BaseViewHolder helper, Broken item) {
		// Each setText returns the holder, which allows the chain. The values are shown exactly as
		// the bean's getters return them.
		helper.setText(R.id.broken_insure_type, item.getInsure_type())
				.setText(R.id.broken_sn, item.getSn())
				.setText(R.id.broken_model, item.getModel())
				.setText(R.id.broken_order_no, item.getOrderNo())
				.setText(R.id.broken_g_status, item.getG_status())
				.setText(R.id.broken_fee, item.getFee())
				.setText(R.id.broken_service_time, item.getService_time());
		ImageView iconImageView = helper.getView(R.id.broken_image_icon);
		// The image request starts from BaseApplication.a() rather than the row's view, and Glide
		// writes into the icon view when the load completes.
		Glide.with(BaseApplication.a()).load(item.getImage()).into(iconImageView);
	}
}
