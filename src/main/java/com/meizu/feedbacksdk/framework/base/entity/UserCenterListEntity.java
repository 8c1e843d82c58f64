/*
 * Plain holder for one list entry: two int values and a dot flag, all set by the constructor and
 * each changeable later through its setter.
 */
package com.meizu.feedbacksdk.framework.base.entity;

public class UserCenterListEntity{


    private int res;
    private int title;
    private boolean hasDot;

    /**
     * Arguments are stored as given, with no checks.
     */
    public UserCenterListEntity(int res,int title,boolean hasDot){
        this.res = res;
        this.title = title;
        this.hasDot = hasDot;
    }



    public int getRes() {
        return res;
    }

    public int getTitle() {
        return title;
    }

    public boolean isHasDot() {
        return hasDot;
    }

    public void setHasDot(boolean hasDot) {
        this.hasDot = hasDot;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setTitle(int title) {
        this.title = title;
    }
}
