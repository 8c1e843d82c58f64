/*
 * Describes one store or service site of a list: place, contact, opening state, banner activities
 * and a distance filled in on the client. Every field has a setter, so an item can be built or
 * amended in code as well as read. Coordinates are held as doubles here, against text in
 * StoreDetail.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A store or service site. distance is boxed so the list can sort with compareTo; it is
 * null until set.
 */
public class StoreInfo implements Serializable {

    private List<Active> active;
    private String address;
    private String agencyNo;
    private String bsWorkdays;
    private String cate;
    private String city;
    /**
     * A sort comparing distances throws NullPointerException if any item was left unset, whichever
     * side of compareTo it is on.
     */
    private Double distance;
    private String id;
    // 1: closed today
    private int isRest;
    /**
     * Degrees as doubles, 0.0 until set, since primitive fields default to zero.
     */
    private double latitude;
    private double longitude;
    private String name;
    private String province;
    private String shop_type;
    // "1": open for business
    private String status;
    private String tel;
    private int type;
    private String wtime;

    public List<Active> getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getCate() {
        return cate;
    }

    public String getCity() {
        return city;
    }

    /**
     * Returns the boxed value, so callers see null for a site whose distance was never set.
     */
    public Double getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    /**
     * Compare with 1 for closed today; any other value, including the default 0, is not marked as
     * closed.
     */
    public int getIsRest() {
        return isRest;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getShop_type() {
        return shop_type;
    }

    /**
     * A string, so test it with equals("1"), not ==; it is null when never set.
     */
    public String getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public String getWtime() {
        return wtime;
    }

    public void setActive(List<Active> active) {
        this.active = active;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAgencyNo(String agencyNo) {
        this.agencyNo = agencyNo;
    }

    public void setBsWorkdays(String bsWorkdays) {
        this.bsWorkdays = bsWorkdays;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Takes a primitive and autoboxes it, so once called the field cannot go back to null through
     * this class.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRest(int isRest) {
        this.isRest = isRest;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWtime(String wtime) {
        this.wtime = wtime;
    }

    /**
     * One banner of a store; start and end stay as raw text for the caller to interpret.
     */
    public static class Active implements Serializable {

        private String end;
        private String image;
        private String link;
        private String start;
        // "1", "2" or "3": the three banner layouts
        private String style;
        private String title;

        public String getEnd() {
            return end;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getStart() {
            return start;
        }

        /**
         * Returns the raw text; a value outside "1" to "3" matches none of the layouts the field
         * comment lists.
         */
        public String getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }
    }
}
