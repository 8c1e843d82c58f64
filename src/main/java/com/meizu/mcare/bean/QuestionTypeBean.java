package com.meizu.mcare.bean;

/**
 * A question type of question/type, offered when booking a call-back.
 */
public class QuestionTypeBean extends BaseBean {

    private int qtid;
    private String name;

    public int getQtid() {
        return qtid;
    }

    public String getName() {
        return name;
    }
}
