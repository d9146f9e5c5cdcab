/*
 * Response wrapper whose data is one HealthCardResult, with err, sysdate and flag as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class IsExistHealthCardResult {

    public String err;
    public HealthCardResult data;
    public String sysdate;
    public String flag;

}
