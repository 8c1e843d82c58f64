/*
 * Groups the inputs of one upload as plain fields: a token and question id, two log paths plus a
 * needLog string, a list of image paths with an image size and an isRawImage int, two identity
 * ints, a destination directory, an app name and a from-help flag. Extending LitePal's DataSupport
 * lets instances be stored as database rows, and implementing Serializable lets them go through
 * Java serialization. Nothing here validates or derives values; each getter returns exactly what
 * its setter last stored.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadFileInfo extends DataSupport implements Serializable{
    private String token;
    private String questionId;
    private String logPathByTime;
    private int imageSize;
    private String needLog;
    private int isRawImage;
    /**
     * Starts as an empty ArrayList, so a new object returns a non-null list. The getter hands out
     * this live list rather than a copy, so paths added through it change this object.
     */
    private List<String> imagePath = new ArrayList<>();
    private int identityPid;
    private int identityId;
    private String logPath;
    private String desDir;
    private String appName;
    private boolean isFromHelp;

    public String getAppName() {
        return appName;
    }

    public String getDesDir() {
        return desDir;
    }

    public int getIdentityId() {
        return identityId;
    }

    public int getIdentityPid() {
        return identityPid;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public int getImageSize() {
        return imageSize;
    }

    public int getIsRawImage() {
        return isRawImage;
    }

    public String getLogPath() {
        return logPath;
    }

    public String getLogPathByTime() {
        return logPathByTime;
    }

    public String getNeedLog() {
        return needLog;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getToken() {
        return token;
    }

    public boolean isFromHelp() {
        return isFromHelp;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setDesDir(String desDir) {
        this.desDir = desDir;
    }

    public void setFromHelp(boolean fromHelp) {
        isFromHelp = fromHelp;
    }

    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public void setIdentityPid(int identityPid) {
        this.identityPid = identityPid;
    }

    /**
     * Keeps the caller's list reference as is. Later changes to that list show up here, and
     * passing null makes getImagePath return null.
     */
    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setIsRawImage(int isRawImage) {
        this.isRawImage = isRawImage;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLogPathByTime(String logPathByTime) {
        this.logPathByTime = logPathByTime;
    }

    public void setNeedLog(String needLog) {
        this.needLog = needLog;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Leaves out appName and isFromHelp. Int fields other than imageSize are wrapped in quotes
     * like strings, e.g. isRawImage = '0'. imagePath prints through List.toString, e.g. imagePath
     * = '[a.jpg, b.jpg]'.
     */
    @Override
    public String toString() {
        return "UploadFileInfo{" +
                "token = '" + token + '\'' +
                ", questionId = '" + questionId + '\'' +
                ", logPathByTime = '" + logPathByTime + '\'' +
                ", imageSize = " + imageSize +
                ", needLog = '" + needLog + '\'' +
                ", isRawImage = '" + isRawImage + '\'' +
                ", imagePath = '" + imagePath + '\'' +
                ", identityPid = '" + identityPid + '\'' +
                ", identityId = '" + identityId + '\'' +
                ", logPath = '" + logPath + '\'' +
                ", desDir = '" + desDir + '\'' +
                "}";
    }
}
