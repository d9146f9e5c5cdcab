/*
 * Doctor profile that mixes String fields with three int scores.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class DoctorDetailInfo {

    public String doctorBeGood;
    public String doctorName;
    /**
     * The int scores helpScore, professionalScore and serviceScore default to 0, so an unset score
     * reads the same as a real score of 0.
     */
    public int helpScore;
    public String deptTelPhone;
    public String synopsis;
    public String doctorId;
    public String doctorHeadUrl;
    public String doctorTitle;
    public int professionalScore;
    public String doctorHspName;
    public String doctorDeptCode;
    public String doctorHspCode;
    public String doctorDeptName;
    public int serviceScore;

}
