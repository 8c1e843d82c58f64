/*
 * Lists the user's callback appointments and lets pending ones be cancelled. onInitReady creates
 * the list model once, then requestAmDatas shows a progress state and observes the model's list
 * LiveData with the shared mOnLiveObserver. An error shows the empty state with the server
 * message. Data goes to initDatas, which shows an empty state when there are no records and
 * otherwise fills the RecyclerView. Cancelling opens a confirmation dialog, sends the record's
 * number through the same model and, on success, calls requestAmDatas again so the list shows the
 * refreshed records.
 */
package com.meizu.mcare.ui.service.appointment.list;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;
import com.meizu.mcare.base.OnHttpResultObserver;
import com.meizu.mcare.base.OnLiveObserver;
import com.meizu.mcare.bean.AppointmentManagerListBean;
import com.meizu.mcare.databinding.RecyclerviewBinding;
import com.meizu.mcare.ui.base.StateActivity;

import flyme.support.v7.app.AlertDialog;

import java.util.List;

import model.ApiResult;

public class AppointmentManagerListActivity extends StateActivity {

    private AppointmentManagerListModel mModel;
    private AppointmentManagerListAdapter mAdapter;
    /**
     * One observer instance serves every request; the model hands back the same LiveData each
     * time, so observing it again with this observer and owner does not add a second callback.
     */
    public OnLiveObserver<List<AppointmentManagerListBean>> mOnLiveObserver = new OnLiveObserver<List<AppointmentManagerListBean>>() {

        @Override
        public void onError(int code, String msg) {
            showEmpty(msg);
        }

        @Override
        public void onSuccess(List<AppointmentManagerListBean> datas) {
            initDatas(datas);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    protected void onInitReady(@Nullable Bundle savedInstanceState) {
        if (mModel == null) {
            mModel = newModel(AppointmentManagerListModel.class);
        }
        requestAmDatas();
    }

    public void requestAmDatas() {
        // The progress state stays until the observer switches to empty or content.
        showProgress();
        mModel.getAmList().observe(this, mOnLiveObserver);
    }

    private void initDatas(List<AppointmentManagerListBean> data) {
        // A null list and a zero-size list both count as "no records" and get the empty state with
        // its own picture.
        if (data == null || data.size() == 0) {
            showEmpty("无预约记录", R.drawable.ic_not_order);
            return;
        }
        showContent();
        RecyclerviewBinding binding = (RecyclerviewBinding) getDataBinding();

        // The first non-empty result wires the layout manager, adapter and child-click listener;
        // later results only swap the data, so the listener is attached once.
        if (mAdapter == null) {
            mAdapter = new AppointmentManagerListAdapter(data);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
            binding.recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Child clicks come only from bt_cancel, which the adapter registers; the
                    // position indexes the adapter's current data, so after setNewData it maps to
                    // the refreshed list.
                    cancelAm(mAdapter.getData().get(position));
                }
            });
        } else {
            mAdapter.setNewData(data);
        }
    }

    public void cancelAm(AppointmentManagerListBean data) {
        // This dialog uses the flyme AlertDialog builder, while the success screen uses the
        // platform one.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setIconAttribute(android.R.attr.alertDialogIcon).setTitle("是否撤销预约？");
        builder.setNegativeButton(R.string.cancel, null)
                .setPositiveButton("撤销", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mModel.cancelAppointment(data.getNo()).observe(getActivity(), new OnHttpResultObserver() {

                            @Override
                            public void onSuccess(ApiResult httpResult) {
                                ToastUtils.makeToast(getActivity(), getString(R.string.toast_cancel_success), Toast.LENGTH_SHORT).show();
                                // Reloading goes through the progress state again and replaces the
                                // rows with the server's current records.
                                requestAmDatas();
                            }

                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils.makeToast(getActivity(), msg != null && !msg.isEmpty() ? msg : "撤销失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }).show();
    }

    @Override
    public String getToolBarTitle() {
        return "预约回电记录";
    }

}
