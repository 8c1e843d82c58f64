/*
 * Serializable holder for an index URL, a list of commodities, and a separate rAd commodity with
 * its banner string. Commodity is nested so the list and rAd share one shape.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

public class HomeShopping extends BaseBean {
    private String indexUrl;
    private List<Commodity> list;
    private String rAdBanner;
    private Commodity rAd;

    public String getIndexUrl() {
        return indexUrl;
    }

    public List<Commodity> getList() {
        // Null until set, so callers must check before iterating.
        return list;
    }

    public Commodity getrAd() {
        return rAd;
    }

    public String getrAdBanner() {
        return rAdBanner;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public void setList(List<Commodity> list) {
        this.list = list;
    }

    public void setrAd(Commodity rAd) {
        this.rAd = rAd;
    }

    public void setrAdBanner(String rAdBanner) {
        this.rAdBanner = rAdBanner;
    }


    /**
     * Static, so instances hold no reference to a HomeShopping. It implements Serializable itself
     * because every field of a Java-serialized HomeShopping, list elements and rAd included, must
     * be serializable too.
     */
    public static class Commodity implements Serializable {

        /**
         * discountPrice is numeric while minPrice stays text. Compare them only after parsing
         * minPrice.
         */
        private double discountPrice;
        private String id;
        private String link;
        private String minPrice;
        private String preview;
        private String pName;

        public double getDiscountPrice() {
            return discountPrice;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getPreview() {
            return preview;
        }

        public String getpName() {
            return pName;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }
    }
}
