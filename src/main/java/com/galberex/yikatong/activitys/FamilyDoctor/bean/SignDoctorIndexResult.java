/*
 * Wraps one SignDoctorInfoDataBean team description with a flag and error text.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignDoctorIndexResult {
    public String flag;
    public String err;
    public SignDoctorInfoDataBean data;
}
