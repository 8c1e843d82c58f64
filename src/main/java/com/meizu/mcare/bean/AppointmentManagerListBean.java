package com.meizu.mcare.bean;

/**
 * One call-back appointment of appointment/list. status: 1 waiting for the call, 2 called back,
 * 3 rated, 4 cancelled, 5 line out of service, 6 hung up, 7 no answer.
 */
public class AppointmentManagerListBean extends BaseBean {

    private String no;
    private String name;
    private String mobile;
    private String question;
    private String question_type;
    private String appoint_time;
    private int status;

    public String getNo() {
        return no;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public int getStatus() {
        return status;
    }
}
