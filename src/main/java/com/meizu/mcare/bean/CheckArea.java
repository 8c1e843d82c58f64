/*
 * Holds a list of numeric code strings and a number string, and turns the codes into a
 * comma-joined text.
 */
package com.meizu.mcare.bean;

import android.text.TextUtils;

import java.util.List;

public class CheckArea {

    private List<String> apply_codes;
    private String exprience_no;

    public List<String> getApply_codes() {
        return apply_codes;
    }

    /**
     * A null or empty value reads as "0".
     */
    public String getExprience_no() {
        if (TextUtils.isEmpty(exprience_no)) {
            return "0";
        }
        return exprience_no;
    }

    /**
     * A null or empty list gives a fixed text. Code 4 is skipped, and 3, 2 and 1 map to labels,
     * e.g. ["3","4","1"] gives "上门维修,寄送快修". Other numbers add an empty segment. A non-numeric
     * value stops the loop and returns the text so far, untrimmed.
     */
    public String getSupportServiceString() {
        String supportService = "";
        if (apply_codes == null || apply_codes.size() == 0)
            return "不支持任何维修";
        try {
            for (String value : apply_codes) {
                int key = Integer.parseInt(value);
                if (key == 4) continue;
                supportService += key == 3 ? "上门维修" : key == 2 ? "预约服务" : key == 1 ? "寄送快修" : "";
                supportService += ",";
            }
            if (supportService.contains(","))
                supportService = supportService.substring(0, supportService.length() - 1);
        } catch (NumberFormatException ex) {

        }
        return supportService;
    }

    public void setApply_codes(List<String> apply_codes) {
        this.apply_codes = apply_codes;
    }

    public void setExprience_no(String exprience_no) {
        this.exprience_no = exprience_no;
    }
}
