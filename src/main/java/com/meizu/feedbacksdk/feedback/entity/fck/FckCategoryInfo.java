/*
 * Carries one feedback category and makes it Parcelable so it can be put into a Parcel, such as an
 * Intent extra or a Bundle. It holds related FAQ and quick counts, ids, position, name, icon,
 * package, flags and two log paths. writeToParcel flattens the seventeen fields in a fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always change together. Between those steps, plain getters and setters
 * give access, and toString dumps every field for logging.
 */
package com.meizu.feedbacksdk.feedback.entity.fck;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

public class FckCategoryInfo extends DataSupportBase implements Parcelable{
    private int relatedFaqNum;
    private int relatedQuickNum;
    private int categoryId;
    private int position;
    private int parentId;
    private String name;
    private String iconUrl;
    private int localized;
    private String packageName;
    private long createTime;
    /**
     * isLog, isRawImage and type are int flags or codes stored exactly as given; nothing in this
     * class restricts their range.
     */
    private int isLog;
    private int isRawImage;
    private int type;
    /**
     * identityPid and identityId are plain ints, written to and read from the parcel right after
     * type.
     */
    private int identityPid;
    private int identityId;
    private String logSrcPath;
    private String logAimPath;

    /**
     * This is the only declared constructor, so Java supplies no no-argument one, and outside this
     * package and its subclasses instances come from CREATOR.createFromParcel. Reads must follow
     * writeToParcel exactly: int, int, int, int, int, String, String, int, String, long, int, int,
     * int, int, int, String, String.
     */
    protected FckCategoryInfo(Parcel in) {
        relatedFaqNum = in.readInt();
        relatedQuickNum = in.readInt();
        categoryId = in.readInt();
        position = in.readInt();
        parentId = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        localized = in.readInt();
        packageName = in.readString();
        // createTime is the only long. Reading it with readInt instead would leave half its bytes
        // unread and shift isLog and every later field onto the wrong data.
        createTime = in.readLong();
        isLog = in.readInt();
        isRawImage = in.readInt();
        type = in.readInt();
        identityPid=in.readInt();
        identityId=in.readInt();
        logSrcPath=in.readString();
        logAimPath=in.readString();
    }


    public int getCategoryId() {
        return categoryId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIdentityId() {
        return identityId;
    }

    public int getIdentityPid() {
        return identityPid;
    }

    public int getIsLog() {
        return isLog;
    }

    public int getIsRawImage() {
        return isRawImage;
    }

    public int getLocalized() {
        return localized;
    }

    public String getLogAimPath() {
        return logAimPath;
    }

    public String getLogSrcPath() {
        return logSrcPath;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPosition() {
        return position;
    }

    public int getRelatedFaqNum() {
        return relatedFaqNum;
    }

    public int getRelatedQuickNum() {
        return relatedQuickNum;
    }

    public int getType() {
        return type;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public void setIdentityPid(int identityPid) {
        this.identityPid = identityPid;
    }

    public void setIsLog(int isLog) {
        this.isLog = isLog;
    }

    public void setIsRawImage(int isRawImage) {
        this.isRawImage = isRawImage;
    }

    public void setLocalized(int localized) {
        this.localized = localized;
    }

    public void setLogAimPath(String logAimPath) {
        this.logAimPath = logAimPath;
    }

    public void setLogSrcPath(String logSrcPath) {
        this.logSrcPath = logSrcPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRelatedFaqNum(int relatedFaqNum) {
        this.relatedFaqNum = relatedFaqNum;
    }

    public void setRelatedQuickNum(int relatedQuickNum) {
        this.relatedQuickNum = relatedQuickNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FckCategoryInfo{" +
                "relatedFaqNum=" + relatedFaqNum +
                ", relatedQuickNum=" + relatedQuickNum +
                ", categoryId=" + categoryId +
                ", position=" + position +
                ", parentId=" + parentId +
                ", name='" + name + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", localized=" + localized +
                ", packageName='" + packageName + '\'' +
                ", createTime=" + createTime +
                ", isLog=" + isLog +
                ", isRawImage=" + isRawImage +
                ", type=" + type +
                ", identityPid=" + identityPid +
                ", identityId=" + identityId +
                ", logSrcPath=" + logSrcPath +
                ", logAimPath=" + logAimPath +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the flattened object contains no file descriptors. That holds here
        // because only ints, a long and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored and each field is written unconditionally, including null strings.
        // writeString records a null so that readString gives back null.
        dest.writeInt(relatedFaqNum);
        dest.writeInt(relatedQuickNum);
        dest.writeInt(categoryId);
        dest.writeInt(position);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeInt(localized);
        dest.writeString(packageName);
        dest.writeLong(createTime);
        dest.writeInt(isLog);
        dest.writeInt(isRawImage);
        dest.writeInt(type);
        dest.writeInt(identityPid);
        dest.writeInt(identityId);
        dest.writeString(logSrcPath);
        dest.writeString(logAimPath);
    }

    /**
     * Parcelable requires this public static field named CREATOR, and the framework finds it by
     * reflection to rebuild instances and arrays.
     */
    public static final Creator<FckCategoryInfo> CREATOR = new Creator<FckCategoryInfo>() {
        @Override
        public FckCategoryInfo createFromParcel(Parcel in) {
            return new FckCategoryInfo(in);
        }

        @Override
        public FckCategoryInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // reading typed arrays.
            return new FckCategoryInfo[size];
        }
    };
}
