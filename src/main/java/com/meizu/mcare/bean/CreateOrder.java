/*
 * Serializable reply holder with a data string and a repair number.
 */
package com.meizu.mcare.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrder extends BaseBean implements Serializable {

    private String data;
    /**
     * Gson fills repairNo from the JSON key repair_no, so renaming the field keeps the key
     * unchanged.
     */
    @SerializedName(value = "repair_no")
    private String repairNo;

    public String getData() {
        return data;
    }

    public String getRepairNo() {
        return repairNo;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRepairNo(String repairNo) {
        this.repairNo = repairNo;
    }
}
