/*
 * Builds and shows a dialog with a custom title and a vertical list bound to a given adapter,
 * keeping the dialog and its StateView for later use. showDialog must run first: getStateView
 * returns null until then. Each later call replaces both stored references.
 */
package com.meizu.mcare.utils;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.talmeno.library.common.widget.StateView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meizu.mcare.R;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.MzItemDecoration;

public class LoadDataDialog {

    private AlertDialog mAlertDialog ;

    private StateView mStateView;

    public AlertDialog showDialog(Activity context, String title, BaseQuickAdapter adapter) {

        // The title is inflated from the application context, so it does not take the Activity's
        // theme. The body below uses the Activity.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.layout_custom_alert_title,null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(title);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null);
        mStateView = dialogView.findViewById(R.id.stateView);
        RecyclerView listView = dialogView.findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        listView.setLayoutManager(mLayoutManager);
        listView.addItemDecoration(new MzItemDecoration(context.getApplicationContext()));

        // A null adapter is skipped, leaving the list without one.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }

        mAlertDialog = new AlertDialog.Builder(context).setCustomTitle(view).setIconAttribute(android.R.attr.alertDialogIcon)
                .setView(dialogView).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                    }
                }).create();

        // The dialog is shown before it is returned, so the caller gets an already visible dialog.
        mAlertDialog.show();
        return mAlertDialog;
    }

    public StateView getStateView(){
        return mStateView;
    }

}
