/*
 * Wraps one SignServiceListBean with a flag and error text.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignServiceListResult {
    public String flag;
    public String err;
    public SignServiceListBean data;
}
