/*
 * Wraps a list of service centres. Each ServiceCenter carries its id, agency number, name, address
 * and working hours as received, plus a selected flag that the client flips. selected is the only
 * mutable field, so to keep a single chosen row, marking a new one means clearing the old one by
 * hand.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

public class RMServiceCenter implements Serializable {

    private List<ServiceCenter> list;

    public List<ServiceCenter> getList() {
        return list;
    }

    public static class ServiceCenter implements Serializable {

        private String address;
        private String agency_no;
        private String id;
        private String name;
        // Set on the client for the chosen row
        private boolean selected;
        private String wtime;

        public String getAddress() {
            return address;
        }

        public String getAgency_no() {
            return agency_no;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getWtime() {
            return wtime;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
