/*
 * Wraps one channel bean with two flags, editing and selected, that belong to a list row rather
 * than to the channel itself; AllSubscriptionGridBlockItem reads and writes these flags through
 * this wrapper.
 */
package com.meizu.feedbacksdk.help.entity.subscribe;

public class AllSubscriptionChannelAdapterBean {
    private AllSubscriptionChannelBean value;
    private boolean isEditing;
    private boolean isSelected;

    public AllSubscriptionChannelAdapterBean() {
    }

    /**
     * Shallow copy: the new wrapper shares the same channel bean object as data, so later changes
     * to that bean show through both wrappers; a null data throws NullPointerException.
     */
    public AllSubscriptionChannelAdapterBean(AllSubscriptionChannelAdapterBean data) {
        this.value = data.getValue();
        this.isEditing = data.isEditing();
        this.isSelected = data.isSelected();
    }

    public AllSubscriptionChannelBean getValue() {
        return value;
    }

    public boolean isEditing() {
        return isEditing;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setValue(AllSubscriptionChannelBean value) {
        this.value = value;
    }
}
