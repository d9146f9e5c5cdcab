/*
 * Serializable record of one completed sign service entry. It mixes PDF fields (type, URL), submit
 * type and status, and follow-up fields (type, dates, drug, content, result).
 * MySignServiceListBean uses this same type for both its records list and its
 * commuSignCompleteRecordList.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

public class SignCompleteRecordListBean implements Serializable {
    public String id;
    public String recordId;
    public String signPsnId;
    public String signServiceXcId;
    public String pdfType;
    public String pdfUrl;
    public String securityUserBaseinfoId;
    public String serverDate;
    public String serverContent;
    public String updateDate;
    public String submitType;
    public String submitStatus;
    public String doctorName;
    public String message;
    public String drug;
    public String entity;
    public String followUpType;
    public String followUpDate;
    public String lastFollowupDate;
    public String nextFollowupDate;
    public String content;
    public String result;
}
