/*
 * Holds one portrait URL string, which is set and returned unchanged with no check on its form.
 */
package com.galberex.yikatong.bean;

public class PhotoUpEndity {

    private String PortraitUrl;

    public String getPortraitUrl() {
        return PortraitUrl;
    }

    public void setPortraitUrl(String PortraitUrl) {
        this.PortraitUrl = PortraitUrl;
    }

}
