/*
 * Each ListBean describes one site. It holds the identity (id, agencyNo), the location as
 * province, city, address and latitude/longitude, the phone tel, the hours wtime and bs_workdays,
 * the category cate, status, the isRest flag and a list of StoreInfo.Active entries. Every field
 * is read-only and kept in its received form, so status stays a string while isRest is an int.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Service sites found by name, read from the same URL as RMServiceCenter.
 */
public class StoreByCityBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        /**
         * Reuses StoreInfo's nested Active type rather than defining one here.
         */
        private List<StoreInfo.Active> active;
        private String address;
        private String agencyNo;
        private String bs_workdays;
        private String cate;
        private String city;
        private String id;
        /**
         * An int flag that holds 0 when it was never set.
         */
        private int isRest;
        /**
         * A site with no coordinates keeps 0.0 for both latitude and longitude, since double
         * fields default to zero.
         */
        private double latitude;
        private double longitude;
        private String name;
        private String province;
        private String status;
        private String tel;
        private String wtime;

        public List<StoreInfo.Active> getActive() {
            return active;
        }

        public String getAddress() {
            return address;
        }

        public String getAgencyNo() {
            return agencyNo;
        }

        public String getBs_workdays() {
            return bs_workdays;
        }

        public String getCate() {
            return cate;
        }

        public String getCity() {
            return city;
        }

        public String getId() {
            return id;
        }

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

        public String getStatus() {
            return status;
        }

        public String getTel() {
            return tel;
        }

        public String getWtime() {
            return wtime;
        }
    }
}
