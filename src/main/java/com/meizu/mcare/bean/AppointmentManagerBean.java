package com.meizu.mcare.bean;

import java.util.List;

/**
 * One bookable day of appointment/date: its label and hours, each hour with its minute slots. The
 * field names are the JSON keys.
 */
public class AppointmentManagerBean extends BaseBean {

    private String name;
    private List<TimeBean> time;

    public String getName() {
        return name;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public static class TimeBean extends BaseBean {
        private int hour;
        private List<MinBean> min;

        public int getHour() {
            return hour;
        }

        public List<MinBean> getMin() {
            return min;
        }

        /**
         * datetime is "yyyy-MM-dd HH:mm:ss"; status 1 is free, 0 taken.
         */
        public static class MinBean extends BaseBean {
            private String datetime;
            private int status;

            public String getDatetime() {
                return datetime;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
