/*
 * Response wrapper whose data is one GetGroupAskInfoListResultInfo, with err, sysdate and flag as
 * strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class GetGroupAskInfoListResult {
    public String err;
    public String sysdate;
    public String flag;
    public GetGroupAskInfoListResultInfo data;

}
