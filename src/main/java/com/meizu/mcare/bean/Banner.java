/*
 * Describes one banner: the image and name to show, plus a link whose opening is chosen by act,
 * and is_login, which says whether a signed-in user is needed first; every field has only a
 * getter.
 */
package com.meizu.mcare.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    // 1 web page, 2 link, 3 live room
    private int act;
    private String bid;
    private String image;
    // 1: opening it needs a signed-in user
    private int is_login;
    private String link;
    private String name;

    public int getAct() {
        return act;
    }

    public String getBid() {
        return bid;
    }

    public String getImage() {
        return image;
    }

    public int getIs_login() {
        return is_login;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
