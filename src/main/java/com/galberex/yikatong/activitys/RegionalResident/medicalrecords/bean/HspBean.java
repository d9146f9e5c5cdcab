/*
 * Carries a hospital's name, id and an authority id as three strings, and is Serializable so an
 * instance can be passed whole.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.io.Serializable;

public class HspBean implements Serializable {
    private String hspName;
    private String hspId;
    /**
     * No setter checks its argument, so any of the three values may be null or empty when read
     * back.
     */
    private String authorityId;

    public String getHspName() {
        return hspName;
    }

    public void setHspName(String hspName) {
        this.hspName = hspName;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(String authorityId) {
        this.authorityId = authorityId;
    }

}
