package com.meizu.mcare.ui.home.repair.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.mcare.Screens;
import com.meizu.mcare.StandIns;
import com.meizu.mcare.bean.Order;

import java.util.List;

import api.ApiClient;
import api.ApiService;

/**
 * Repair orders for the order screens' tests: booked as the send-in form books them (the user
 * signed in), moved on as the service centre would, and found in the lists.
 */
public final class Orders {

    private Orders() {
    }

    /** Books a send-in repair of the user's 魅族 16th, posted by the user; returns its number. */
    public static String book() {
        ApiService api = ApiClient.getInstance().getApiService();
        api.sendSmsCode("13800000000").toBlocking().first();
        return api.createPickupRepairOrder("13800000000", Screens.smsCode("13800000000"), "861852000000001", "张三", 0,
                "张三", "13800000000", "广东省", "珠海市", "香洲区", "拱北街道", "迎宾南路 8 号", "440402",
                null, null, null, null, null, null, null, null, "屏幕碎裂", "", 1, "1", "app")
                .toBlocking().first().getData().getRepairNo();
    }

    /** The server's record of the order. */
    public static JsonObject record(String repairNo) {
        for (JsonElement order : StandIns.server().data().getAsJsonArray("repair_orders")) {
            if (order.getAsJsonObject().has("repair_no") && repairNo.equals(order.getAsJsonObject().get("repair_no").getAsString())) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + repairNo);
    }

    /** The service centre's part: the order repaired and the phone sent back to the user. */
    public static void returned(String repairNo) {
        JsonObject order = record(repairNo);
        order.addProperty("status", "4");
        JsonObject step = new JsonObject();
        step.addProperty("name", "已返机");
        step.addProperty("tips", "");
        step.addProperty("status", 1);
        step.addProperty("time", "2024-05-01 10:00");
        order.getAsJsonArray("statusList").add(step);
    }

    /** The list's row of the order, once the list shows it (scrolled into view). */
    public static View row(RecyclerView list, String repairNo) {
        int[] position = {-1};
        StandIns.waitFor(() -> {
            List<?> orders = list.getAdapter() == null ? null : ((OrderListAdapter) list.getAdapter()).t();
            for (int i = 0; orders != null && i < orders.size(); i++) {
                position[0] = repairNo.equals(((Order) orders.get(i)).getRepairNo()) ? i : position[0];
            }
            return position[0] >= 0;
        });
        list.scrollToPosition(position[0]);
        StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(position[0]) != null);
        return list.findViewHolderForAdapterPosition(position[0]).itemView;
    }
}
