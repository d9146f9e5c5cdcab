/*
 * Wraps a single string, Info, with a plain getter and setter.
 */
package com.galberex.yikatong.activitys.ResidentHealthCard.bean;

public class StaticQrBean {
    private String Info;

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }
}
