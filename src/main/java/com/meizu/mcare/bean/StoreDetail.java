/*
 * Holds one store's detail for reading only: name, address, tel and wtime text, the position,
 * banner activities of the same StoreInfo.Active type the store list uses, and service categories,
 * each a title over a list of picture, title and url entries.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of an experience store. latitude and longitude come as text.
 */
public class StoreDetail implements Serializable {

    /**
     * Like every list field here it has no initializer, so it is null, not an empty list, until
     * filled; callers must check before iterating.
     */
    private List<StoreInfo.Active> active;
    private String address;
    private String latitude;
    private String longitude;
    private String name;
    private List<ServiceCatBean> serviceCat;
    private String tel;
    private String wtime;

    public List<StoreInfo.Active> getActive() {
        return active;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public List<ServiceCatBean> getServiceCat() {
        return serviceCat;
    }

    public String getTel() {
        return tel;
    }

    public String getWtime() {
        return wtime;
    }

    public static class ServiceAdBean implements Serializable {

        private String pic;

        public String getPic() {
            return pic;
        }
    }

    /**
     * One service category: a title and the entries listed under it, with value null when no
     * entries were filled.
     */
    public static class ServiceCatBean implements Serializable {

        private String title;
        private List<ValueBean> value;

        public String getTitle() {
            return title;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        /**
         * One entry of a category: a picture, a caption and the url it leads to.
         */
        public static class ValueBean implements Serializable {

            private String pic;
            private String title;
            private String url;

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
