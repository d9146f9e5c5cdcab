/*
 * Wraps a single SignApplyInfoBean with a flag and error text.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class SignCommitDataResult {
    public String flag;
    public String err;
    public SignApplyInfoBean data;
}
