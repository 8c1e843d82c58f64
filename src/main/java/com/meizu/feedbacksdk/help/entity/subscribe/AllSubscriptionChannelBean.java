/*
 * Holds one subscription channel's fields and a selection flag. Identity is the numeric id alone,
 * so equals and hashCode let collections match channels by id regardless of name, position or
 * flags.
 */
package com.meizu.feedbacksdk.help.entity.subscribe;

public class AllSubscriptionChannelBean {

    private boolean defaulted;
    private long id;
    private String name;
    private String type;
    private boolean moveAble;
    private int position;
    private boolean mIsSelected;

    /**
     * Only id is compared, so two beans with different names or positions but the same id are
     * equal; null and other types fail the instanceof check and give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AllSubscriptionChannelBean)) {
            return false;
        } else {
            AllSubscriptionChannelBean subscribeInfo = (AllSubscriptionChannelBean) obj;
            return this.id == subscribeInfo.id;
        }
    }

    /**
     * Folds the 64-bit id into 32 bits so it stays consistent with equals; for id 4294967298 (2^32
     * + 2) the high half is 1, 4294967298 ^ 1 = 4294967299, and the cast keeps the low 32 bits,
     * giving 3.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    public boolean isDefaulted() {
        return defaulted;
    }

    public boolean isMoveAble() {
        return moveAble;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setDefaulted(boolean defaulted) {
        this.defaulted = defaulted;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMoveAble(boolean moveAble) {
        this.moveAble = moveAble;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * mIsSelected is left out of the text.
     */
    @Override
    public String toString() {
        return "AllSubscriptionChannelBean{" +
                "defaulted=" + defaulted +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", moveAble=" + moveAble +
                ", position=" + position +
                '}';
    }

    /**
     * Integer overload for sources that send the flag as a number: any non-zero value, such as 1
     * or -1, becomes true, and only 0 becomes false.
     */
    public void setDefaulted(int defaulted) {
        this.defaulted = defaulted!=0;
    }
}
