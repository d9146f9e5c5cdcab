/*
 * Wraps one ResidentInfoBean with a flag, error text and sysdate string.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class ResidentInfoResult {
    public String flag;
    public ResidentInfoBean data;
    public String sysdate;
    public String err;
}
