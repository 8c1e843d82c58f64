/*
 * Models a response envelope: a status code, message, request URI, expiry time, an untyped extra
 * object and a DataEntity payload. The payload groups four HomePageItem lists, one per section
 * named in the field comments. Unlike the other entity classes in these files, neither class
 * extends a base class, so both are plain in-memory holders.
 */
package com.meizu.feedbacksdk.feedback.entity.home;

import java.util.List;

public class HomePageListInfo {
    private int code;
    private String message;
    private String requestUri;
    private int expireTime;
    private DataEntity data;
    /**
     * Typed as Object, so a reader must cast whatever is stored here; toString does not print it.
     */
    private Object extra;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public Object getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestUri() {
        return requestUri;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestUri(String requestUri) {
        this.requestUri = requestUri;
    }

    /**
     * The text starts with HomeListInfo rather than the class name, and expireTime is quoted like
     * a string, e.g. expireTime='0'.
     */
    @Override
    public String toString() {
        return "HomeListInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", requestUri='" + requestUri + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * A static nested class, so it can be built without a HomePageListInfo instance. All four
     * lists start null and stay null until their setters run, so readers need to check for null.
     */
    public static class DataEntity {
        private List<HomePageItem> fantasticFuncList;//炫酷功能
        private List<HomePageItem> hotFckList;//热点反馈
        private List<HomePageItem> newZoneList;//最新专区
        private List<HomePageItem> specialList;//专题推荐

        public List<HomePageItem> getFantasticFuncList() {
            return fantasticFuncList;
        }

        public List<HomePageItem> getHotFckList() {
            return hotFckList;
        }

        public List<HomePageItem> getNewZoneList() {
            return newZoneList;
        }

        public List<HomePageItem> getSpecialList() {
            return specialList;
        }

        public void setFantasticFuncList(List<HomePageItem> fantasticFuncList) {
            this.fantasticFuncList = fantasticFuncList;
        }

        public void setHotFckList(List<HomePageItem> hotFckList) {
            this.hotFckList = hotFckList;
        }

        public void setNewZoneList(List<HomePageItem> newZoneList) {
            this.newZoneList = newZoneList;
        }

        public void setSpecialList(List<HomePageItem> specialList) {
            this.specialList = specialList;
        }

        /**
         * Prints the lists in a different order from their declaration: hotFckList first, then
         * fantasticFuncList, specialList and newZoneList. Each list renders through its items'
         * toString.
         */
        @Override
        public String toString() {
            return "DataEntity{" +
                    "hotFckList=" + hotFckList +
                    ", fantasticFuncList=" + fantasticFuncList +
                    ", specialList=" + specialList +
                    ", newZoneList=" + newZoneList +
                    '}';
        }
    }
}
