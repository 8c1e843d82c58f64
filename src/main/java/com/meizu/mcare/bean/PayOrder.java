/*
 * A read-only record. Scalar fields give the order number, billcode, title, status text and total.
 * The type string says which kind of order it is, and pay_button says whether payment is still
 * due. Two nested Serializable classes hold the purchased products and the status timeline, one
 * object per entry of product and statuslist.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A payment order of client/payment. Serializable, as the detail screens receive it in an Intent.
 * The *_info lists are display lines, shown one per row.
 */
public class PayOrder implements Serializable {

    private List<String> accept_info;
    private String billcode;
    private List<String> broken_info;
    private List<String> deal_info;
    private List<String> order_info;
    private String order_no;
    private String order_status;
    private String order_title;
    // 0: nothing to pay
    private int pay_button;
    private List<String> pay_info;
    private List<ProductBean> product;
    private List<String> repair_info;
    private String status_descr;
    /**
     * One StatuslistBean per step; the list keeps whatever order it was filled in.
     */
    private List<StatuslistBean> statuslist;
    /**
     * The total is text, not a number, like every price in this class, so it must be parsed before
     * any sum.
     */
    private String total;
    // "1" repair, "2" product, "3" v-code, "4" broken-screen order
    private String type;

    public List<String> getAccept_info() {
        return accept_info;
    }

    public String getBillcode() {
        return billcode;
    }

    public List<String> getBroken_info() {
        return broken_info;
    }

    public List<String> getDeal_info() {
        return deal_info;
    }

    public List<String> getOrder_info() {
        return order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_title() {
        return order_title;
    }

    public int getPay_button() {
        return pay_button;
    }

    public List<String> getPay_info() {
        return pay_info;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public List<String> getRepair_info() {
        return repair_info;
    }

    public String getStatus_descr() {
        return status_descr;
    }

    public List<StatuslistBean> getStatuslist() {
        return statuslist;
    }

    public String getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    /**
     * One purchased item: code, name, image, description, quantity and price, all strings.
     */
    public static class ProductBean implements Serializable {

        private String code;
        private String descr;
        /**
         * The quantity is a string, so "2" must be parsed before it is multiplied by price.
         */
        private String num;
        private String p_image;
        private String p_name;
        private String price;

        public String getCode() {
            return code;
        }

        public String getDescr() {
            return descr;
        }

        public String getNum() {
            return num;
        }

        public String getP_image() {
            return p_image;
        }

        public String getP_name() {
            return p_name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * One step of the order's progress: a name, a numeric status, a time and a tip text.
     */
    public static class StatuslistBean implements Serializable {

        private String name;
        /**
         * This status is an int, while order_status on the outer order is a string.
         */
        private int status;
        /**
         * time and tips are plain display text; no date type is used.
         */
        private String time;
        private String tips;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public String getTips() {
            return tips;
        }
    }
}
