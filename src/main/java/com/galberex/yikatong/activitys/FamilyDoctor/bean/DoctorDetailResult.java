/*
 * Response wrapper whose data is one DoctorDetailInfo, with err, sysdate and flag as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class DoctorDetailResult {

    public String err;
    public DoctorDetailInfo data;
    public String sysdate;
    public String flag;

}
