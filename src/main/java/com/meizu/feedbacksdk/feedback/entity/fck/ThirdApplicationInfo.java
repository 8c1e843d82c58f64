/*
 * Wraps an app's Android ApplicationInfo with its label, icon, a first-letter string and an
 * isFromFlyme int, as plain in-memory state. It extends nothing, so unlike the other entities here
 * it is neither a LitePal model nor a DataSupportBase.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public class ThirdApplicationInfo {
    private ApplicationInfo applicationInfo;
    private CharSequence lable;
    private Drawable icon;
    /**
     * Starts as an empty string rather than null, so getFirstLetter returns a non-null value until
     * a caller sets null.
     */
    private String firstLetter="";
    private int isFromFlyme;

    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getIsFromFlyme() {
        return isFromFlyme;
    }

    public CharSequence getLable() {
        return lable;
    }

    public void setApplicationInfo(ApplicationInfo applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setIsFromFlyme(int isFromFlyme) {
        this.isFromFlyme = isFromFlyme;
    }

    public void setLable(CharSequence lable) {
        this.lable = lable;
    }

    @Override
    public String toString() {
        // firstLetter is not included in this dump.
        return "ThirdApplicationInfo{" +
                "lable=" + lable +
                ", icon=" + icon +
                ", applicationInfo=" + applicationInfo +
                ", isFromFlyme=" + isFromFlyme +
                '}';
    }
}
