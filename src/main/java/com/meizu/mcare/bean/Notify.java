/*
 * A push payload in two layers. The type field says what the message means, and action is the
 * address opened on tap. The nested Notification carries the title and content shown to the user.
 * Every field is read-only, and the nested class is Serializable too, so the whole payload can be
 * serialized intact.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A push message payload.
 */
public class Notify implements Serializable {

    // URL opened when the notification is tapped
    private String action;
    private Notification notification;
    // 0 notification, 1 log out
    private int type;

    public String getAction() {
        return action;
    }

    public Notification getNotification() {
        return notification;
    }

    public int getType() {
        return type;
    }

    public static class Notification implements Serializable {

        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
