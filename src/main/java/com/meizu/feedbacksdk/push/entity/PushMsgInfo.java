package com.meizu.feedbacksdk.push.entity;

import com.meizu.feedbacksdk.framework.base.entity.DataSupportBase;
import com.meizu.feedbacksdk.utils.Utils;

/**
 * Shape that Gson fills from the raw push JSON in FeedbackPushReceiver.onMessage. The uid decides
 * whether the message belongs to the current account, and the whole object is then passed to
 * PushMessageHandler.
 */
public class PushMsgInfo extends DataSupportBase {
    private String content;
    private int idType;
    private String ticker;
    private String uid;
    /**
     * Declared as Object, so Gson stores whatever JSON sits here in its generic form (a map, list,
     * string, number or boolean), and callers must convert it themselves.
     */
    private Object value;

    public String getContent() {
        return this.content;
    }

    public int getIdType() {
        return this.idType;
    }

    public String getTicker() {
        return this.ticker;
    }

    public String getUid() {
        return this.uid;
    }

    public Object getValue() {
        return this.value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        if (Utils.SHOW_LOG) {
            // Even with logging on, uid is left out of this text; with Utils.SHOW_LOG off only
            // super.toString() is returned.
            return "PushMsgInfo{idType=" + this.idType + ", ticker='" + this.ticker + '\'' + ", content='" + this.content + '\'' + ", value=" + this.value + '}';
        }
        return super.toString();
    }
}
