/*
 * A title heads a list of ValueBean entries, one per service in the group. Each entry carries a
 * name and an icon to show, a url to open, an event name and the int flag isBroken. No field has a
 * setter.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the recommended services screen.
 */
public class RecommendMore implements Serializable {

    private String title;
    private List<ValueBean> value;

    public String getTitle() {
        return title;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public static class ValueBean implements Serializable {

        private String eventName;
        private String icon;
        // 1: the broken-screen insurance entry
        private int isBroken;
        private String name;
        private String url;

        public String getEventName() {
            return eventName;
        }

        public String getIcon() {
            return icon;
        }

        public int getIsBroken() {
            return isBroken;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
