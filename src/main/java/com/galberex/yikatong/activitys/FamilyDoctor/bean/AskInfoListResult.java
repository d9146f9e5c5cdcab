/*
 * Wraps a response whose err, sysdate and flag are strings and whose data is one
 * AskInfoListResultBean.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class AskInfoListResult {
    public String err;
    public String sysdate;
    public String flag;
    public AskInfoListResultBean data;
}
