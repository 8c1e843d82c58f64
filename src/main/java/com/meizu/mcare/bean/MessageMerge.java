package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Categories and first message page, joined on the client. Either list may be null.
 */
public class MessageMerge implements Serializable {

    private List<Classify> classifys;
    private List<Message> messages;

    public List<Classify> getClassifys() {
        return classifys;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setClassifys(List<Classify> classifys) {
        this.classifys = classifys;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }
}
