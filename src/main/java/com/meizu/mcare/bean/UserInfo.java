package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * The signed-in user as returned by client/info and me. app.main.UserManager caches it as JSON,
 * so the field names are both the API keys and the cache keys.
 */
public class UserInfo implements Serializable {

    private String accessToken;
    private String avatar;
    private String birthday;
    private String expie;
    // 1 男, 2 女 (the codes MeInfoActivity sends back), anything else unset
    private int gender;
    private String name;
    // Push switch: 1 on, 0 off
    private int notice;
    private String phone;
    private long uid;
    private int vip;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getExpie() {
        return expie;
    }

    /**
     * Gender 1 reads as "男" and 2 as "女", the two options of the profile screen. Any other value
     * gives an empty string.
     */
    public String getGenderString() {
        if (gender == 1) {
            return "男";
        } else if (gender == 2) {
            return "女";
        }
        return "";
    }

    public String getName() {
        return name;
    }

    public int getNotice() {
        return notice;
    }

    public String getPhone() {
        return phone;
    }

    public long getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }
}
