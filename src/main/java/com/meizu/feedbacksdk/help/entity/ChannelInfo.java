package com.meizu.feedbacksdk.help.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;

import java.util.Objects;

/**
 * A channel of the help community: its id and name, its type (0 a category, 1 a phone model, -1
 * fixed in the user's channels) and whether the user may move it.
 */
public class ChannelInfo extends DataSupportBase {
    private int channelId;
    private String name;
    private int type;
    private boolean fixed;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFixed() {
        return fixed;
    }

    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ChannelInfo && ((ChannelInfo) other).channelId == channelId
                && Objects.equals(((ChannelInfo) other).name, name);
    }

    @Override
    public int hashCode() {
        return channelId;
    }
}
