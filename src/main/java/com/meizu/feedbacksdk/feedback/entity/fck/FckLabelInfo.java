/*
 * Pairs a category id and name with a sub-category id and name, and makes the pair Parcelable so
 * it can travel in a Parcel. writeToParcel and the protected Parcel constructor must keep the same
 * order: int, String, int, String.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class FckLabelInfo extends DataSupportBase implements Parcelable{
    private int categoryId;
    private String categoryName;
    private int subCategoryId;
    private String subCateogryName ;

    /**
     * This is the only declared constructor, so there is no no-argument one. Swapping any two
     * reads would put a name into an id slot, or the reverse, and corrupt every later value.
     */
    protected FckLabelInfo(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        subCategoryId = in.readInt();
        subCateogryName = in.readString();
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCateogryName() {
        return subCateogryName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCateogryName(String subCateogryName) {
        this.subCateogryName = subCateogryName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(subCategoryId);
        dest.writeString(subCateogryName);
    }

    /**
     * Parcelable lookup finds this field by the name CREATOR.
     */
    public static final Creator<FckLabelInfo> CREATOR = new Creator<FckLabelInfo>() {
        @Override
        public FckLabelInfo createFromParcel(Parcel in) {
            return new FckLabelInfo(in);
        }

        @Override
        public FckLabelInfo[] newArray(int size) {
            return new FckLabelInfo[size];
        }
    };
}
