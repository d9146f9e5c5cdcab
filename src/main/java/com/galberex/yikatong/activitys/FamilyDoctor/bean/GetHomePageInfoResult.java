/*
 * Response wrapper whose data is one CommuSignPsnBean, with err and flag as strings and no
 * sysdate.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class GetHomePageInfoResult {

    public String err;
    public CommuSignPsnBean data;
    public String flag;

}
