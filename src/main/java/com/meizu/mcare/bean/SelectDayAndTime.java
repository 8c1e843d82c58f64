package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A bookable day of a service centre with its time slots. ymd is yyyy-MM-dd.
 */
public class SelectDayAndTime implements Serializable {

    // 0: the day is fully booked
    private int status;
    private List<TimebucketsBean> timebuckets;
    private String ymd;

    public int getStatus() {
        return status;
    }

    public List<TimebucketsBean> getTimebuckets() {
        return timebuckets;
    }

    public String getYmd() {
        return ymd;
    }

    public static class TimebucketsBean implements Serializable {

        private String time;

        public String getTime() {
            return time;
        }
    }
}
