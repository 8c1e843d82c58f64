/*
 * Presents a channel wrapper as a block item drawn by SubscriptionChannelBlockView. Name, drag and
 * default flags are read and written on the channel bean captured at construction, while editing
 * and selected go to the wrapper returned by getData(). Every accessor guards against a missing
 * target, returning an empty title or false and ignoring the setter.
 */
package com.meizu.feedbacksdk.help.entity.subscribe;

import com.meizu.feedbacksdk.help.entity.AbsBlockItem;
import com.meizu.feedbacksdk.help.widget.subscribe.SubscriptionChannelBlockView;

public class AllSubscriptionGridBlockItem extends AbsBlockItem<AllSubscriptionChannelAdapterBean> {
    /**
     * Captured once from the wrapper; replacing the wrapper's value later does not update this
     * field, and setValueBean changes only this field, not the wrapper.
     */
    private AllSubscriptionChannelBean valueBean;

    /**
     * data must be non-null, since getValue() is called on it directly after super(data).
     */
    public AllSubscriptionGridBlockItem(AllSubscriptionChannelAdapterBean data) {
        super(data);
        valueBean = data.getValue();
    }

    @Override
    public Class getBlockClass() {
        return SubscriptionChannelBlockView.class;
    }

    public String getTitle() {
        if (valueBean != null) {
            return valueBean.getName();
        }
        return "";
    }

    public AllSubscriptionChannelBean getValueBean() {
        return valueBean;
    }

    /**
     * Same flag as isMoveable; both pairs of drag and move accessors read and write moveAble.
     */
    public boolean isAbleToDrag() {
        if (valueBean != null) {
            return valueBean.isMoveAble();
        }
        return false;
    }

    public boolean isDefault() {
        if (valueBean != null) {
            return valueBean.isDefaulted();
        }
        return false;
    }

    /**
     * Editing lives on the wrapper, not on the channel bean, so it belongs to this row.
     */
    public boolean isEditing() {
        if (getData() != null) {
            return getData().isEditing();
        }
        return false;
    }

    public boolean isMoveable() {
        if (valueBean != null) {
            return valueBean.isMoveAble();
        }
        return false;
    }

    /**
     * Reads the wrapper's flag, not the channel bean's own mIsSelected, which this class never
     * touches.
     */
    public boolean isSelected() {
        if (getData() != null) {
            return getData().isSelected();
        }
        return false;
    }

    public void setAbleToDrag(boolean ableToDrag) {
        if (valueBean != null) {
            valueBean.setMoveAble(ableToDrag);
        }
    }

    public void setDefault(boolean aDefault) {
        if (valueBean != null) {
            valueBean.setDefaulted(aDefault);
        }
    }

    public void setEditing(boolean editing) {
        if (getData() != null) {
            getData().setEditing(editing);
        }
    }

    public void setMoveable(boolean moveable) {
        if (valueBean != null) {
            valueBean.setMoveAble(moveable);
        }
    }

    public void setSelected(boolean selected) {
        if (getData() != null) {
            getData().setSelected(selected);
        }
    }

    public void setTitle(String title) {
        if (valueBean != null) {
            valueBean.setName(title);
        }
    }

    public void setValueBean(AllSubscriptionChannelBean valueBean) {
        this.valueBean = valueBean;
    }
}
