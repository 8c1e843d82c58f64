/*
 * Binds each appointment record to an item_appointment_list row: a contact line, the question text
 * and type, a status label, and the appointment time. Status 1 is the only state that shows the
 * cancel button, with its label in the tomato colour; statuses 2 to 7 use the grey colour and hide
 * the button. The cancel button is registered as a child-click view, and the list activity reacts
 * to those clicks. The time is re-rendered from the "yyyy-MM-dd HH:mm:ss" form into the
 * "yyyy年MM月dd日 HH:mm" form, falling back to the raw string when it cannot be parsed.
 */
package com.meizu.mcare.ui.service.appointment.list;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import cn.talmeno.library.common.base.BaseApplication;
import com.meizu.mcare.R;
import com.meizu.mcare.bean.AppointmentManagerListBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AppointmentManagerListAdapter extends BaseQuickAdapter<AppointmentManagerListBean, BaseViewHolder> {

    public AppointmentManagerListAdapter(List<AppointmentManagerListBean> mList) {
        super(R.layout.item_appointment_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentManagerListBean item) {
        // The contact line is the mobile number, one space, then the name; addOnClickListener is
        // what routes bt_cancel taps to the activity's child-click listener.
        helper.setText(R.id.tv_name_tell, item.getMobile() + " " + item.getName()).addOnClickListener(R.id.bt_cancel).setText(R.id.tv_remarks, item.getQuestion()).setText(R.id.tv_type, item.getQuestion_type());
        // A status outside 1 to 7 matches no branch, so a recycled row keeps the label, colour and
        // button visibility from whatever record it last showed.
        if (item.getStatus() == 1) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_tomato));
            helper.setText(R.id.tv_wait_tell, "未回电");
            // Only a pending record can be cancelled, so this is the one branch that makes the
            // button visible.
            helper.getView(R.id.bt_cancel).setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 2) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_black_trans_66));
            helper.setText(R.id.tv_wait_tell, "已回电");
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
        } else if (item.getStatus() == 3) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_black_trans_66));
            helper.setText(R.id.tv_wait_tell, "已评价");
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
        } else if (item.getStatus() == 4) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_black_trans_66));
            helper.setText(R.id.tv_wait_tell, "已撤销");
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
        } else if (item.getStatus() == 5) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_black_trans_66));
            helper.setText(R.id.tv_wait_tell, "用户停机");
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
        }else if (item.getStatus() == 6) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_black_trans_66));
            helper.setText(R.id.tv_wait_tell, "用户挂机");
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
        }else if (item.getStatus() == 7) {
            TextView tv = helper.getView(R.id.tv_wait_tell);
            tv.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_black_trans_66));
            helper.setText(R.id.tv_wait_tell, "无人接听");
            helper.getView(R.id.bt_cancel).setVisibility(View.GONE);
        }
        // The input pattern must match the server string exactly; for example, a time part of
        // 14:30:05 parses and is shown as 14:30, because the output pattern has no seconds.
        try {
            //创建一个SimpleDateFormat对象，并指定转换格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //将字符串转换为date类型
            Date date = formatter.parse(item.getAppoint_time());
            //创建一个SimpleDateFormat对象，并指定转换格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            String cllTime = sdf.format(date);
            helper.setText(R.id.tv_time, cllTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw server string is shown unchanged instead of leaving the
            // field empty.
            helper.setText(R.id.tv_time, item.getAppoint_time());
        }
        // These two calls set views already set on the first line; the "" + concatenation turns a
        // null question type into the text "null".
        helper.setText(R.id.tv_remarks, item.getQuestion());
        helper.setText(R.id.tv_type, "" + item.getQuestion_type());
    }
}
