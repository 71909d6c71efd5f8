/*
 * Plain holder for one message's title, text, time and cansee flag, with a getter and a setter for
 * each. time and cansee are primitives, so an unset message reports 0 for both rather than null.
 */
package com.miviza.basiclib.bean.RequestBean;

/**
 * 一条消息
 */
public class MessageParam {
    private String title;
    private String message;
    private long time;
    private int cansee;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public long getTime() {
        return time;
    }

    public int getCansee() {
        return cansee;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCansee(int cansee) {
        this.cansee = cansee;
    }
}
