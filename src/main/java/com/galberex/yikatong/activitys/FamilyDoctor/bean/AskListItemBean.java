/*
 * Carries one ask summary as nine String fields, with status and shutSign also kept as plain text.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class AskListItemBean {
    public String askId;
    public String residentName;
    public String doctorId;
    public String doctorName;
    public String shutSign;
    public String content;
    public String doctorDeptName;
    public String createTime;
    public String status;
}
