/*
 * Holds one node of the FAQ category tree and can pass between screens as a Parcelable. The parcel
 * constructor and writeToParcel must keep the same field order, and the children list is written
 * and rebuilt recursively through the same CREATOR.
 */
package com.meizu.feedbacksdk.feedback.entity.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.ArrayList;

/**
 * An FAQ category: its id, name, icon, and the categories under it (none for a leaf).
 */
public class FaqClassifyInfo extends DataSupportBase implements Parcelable {
    private int categoryId;
    private String name;
    private String iconUrl;
    private ArrayList<FaqClassifyInfo> children;

    public FaqClassifyInfo() {
    }

    protected FaqClassifyInfo(Parcel in) {
        categoryId = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        // Children are rebuilt with this class's own CREATOR, so nested levels of any depth come
        // back; a null list written as null reads back as null.
        children = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<FaqClassifyInfo> CREATOR = new Creator<FaqClassifyInfo>() {
        @Override
        public FaqClassifyInfo createFromParcel(Parcel in) {
            return new FaqClassifyInfo(in);
        }

        @Override
        public FaqClassifyInfo[] newArray(int size) {
            return new FaqClassifyInfo[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public ArrayList<FaqClassifyInfo> getChildren() {
        return children;
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeTypedList(children);
    }
}
