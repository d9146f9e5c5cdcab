/*
 * One pushed plan entry for a resident: service date and content, push title, content and date,
 * status markers and a content link. Every field is a string, and markers such as isPush are not
 * parsed here.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class ResidentPushPlanBean {

    public String securityUserBaseinfoId;
    public String serverDate;
    public String planId;
    public String flupId;
    public String serverContent;
    public String isPush;
    public String submitStatus;
    public String pushContent;
    public String pushTitle;
    public String contentUrl;
    public String isFlup;
    public String numDescribe;
    public String residentSeeStatus;
    public String pushDate;
    public String pdfType;
}
