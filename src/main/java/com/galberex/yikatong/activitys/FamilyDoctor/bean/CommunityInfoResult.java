/*
 * Response wrapper for a single CommunityInfo; unlike most wrappers here it has no sysdate field.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class CommunityInfoResult {

    public String err;
    public CommunityInfo data;
    public String flag;

}
