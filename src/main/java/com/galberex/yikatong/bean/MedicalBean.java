/*
 * Wraps a single URL string with a plain getter and setter.
 */
package com.galberex.yikatong.bean;

public class MedicalBean {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
