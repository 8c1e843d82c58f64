/*
 * Records one image attached to a draft as a LitePal model: its name and full path, a
 * format-and-size text, a URI, a type code, two time strings and an in-memory Bitmap thumbnail.
 * The draftInfo field is the many-to-one side of the link whose one-to-many side is
 * DraftInfo.imageInfos.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ImageInfo extends DataSupport implements Serializable {
    /**
     * name, formatAndSize and thumbnail have no access modifier, so code in this package can read
     * and write them directly, bypassing the setters.
     */
    String name;
    private String nameWithPath;
    String formatAndSize;
    /**
     * A live Bitmap reference; setThumbnail stores the given object without copying it.
     */
    Bitmap thumbnail;
    private String uri;
    private int type;
    private String createTime;
    private String imageUpdateTime;

    /**
     * 和DraftInfo属于多对一的关系
     */
    private DraftInfo draftInfo;

    public String getCreateTime() {
        return createTime;
    }

    public DraftInfo getDraftInfo() {
        return draftInfo;
    }

    public String getFormatAndSize() {
        return formatAndSize;
    }

    public String getImageUpdateTime() {
        return imageUpdateTime;
    }

    public String getName() {
        return name;
    }

    public String getNameWithPath() {
        return nameWithPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public String getUri() {
        return uri;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDraftInfo(DraftInfo draftInfo) {
        this.draftInfo = draftInfo;
    }

    public void setFormatAndSize(String formatAndSize) {
        this.formatAndSize = formatAndSize;
    }

    public void setImageUpdateTime(String imageUpdateTime) {
        this.imageUpdateTime = imageUpdateTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameWithPath(String nameWithPath) {
        this.nameWithPath = nameWithPath;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // Includes the whole draftInfo through DraftInfo.toString, which in turn prints that
        // draft's imageInfos.
        return "ImageInfo{" +
                "name='" + name + '\'' +
                ", nameWithPath='" + nameWithPath + '\'' +
                ", formatAndSize='" + formatAndSize + '\'' +
                ", thumbnail=" + thumbnail +
                ", uri='" + uri + '\'' +
                ", type=" + type +
                ", createTime='" + createTime + '\'' +
                ", imageUpdateTime='" + imageUpdateTime + '\'' +
                ", draftInfo=" + draftInfo +
                '}';
    }
}
