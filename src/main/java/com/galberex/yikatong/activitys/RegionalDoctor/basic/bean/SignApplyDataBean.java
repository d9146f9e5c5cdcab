package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * One application; applyId is an opaque string.
 */
public class SignApplyDataBean {
    /**
     * sexName : g
     * name : g
     * residentId : 1
     * photoUrl :
     * status : 0
     * idNo : g
     * applyId : hsp_f829a074a7a5407683ea0f0562acfb6d_2018072819521033546075371
     */

    public String sexName;
    public String name;
    public String residentId;
    public String photoUrl;
    public String status;
    public String idNo;
    public String applyId;
}
