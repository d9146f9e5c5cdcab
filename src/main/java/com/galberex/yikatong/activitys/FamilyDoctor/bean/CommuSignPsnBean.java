/*
 * Bundles a team form, a doctor name and two values of the same CommuSignPsnInfoBean type, one
 * under commuSignCompleteRecord and one under commuSignPsn.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class CommuSignPsnBean {

    public CommuSignPsnInfoBean commuSignCompleteRecord;
    public CommuSignTeamFormInfoBean commuSignTeamForm;
    public CommuSignPsnInfoBean commuSignPsn;
    public String doctorName;

}
