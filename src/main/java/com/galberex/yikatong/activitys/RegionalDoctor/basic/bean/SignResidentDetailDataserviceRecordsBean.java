package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

/**
 * One service record with a PDF link.
 */
public class SignResidentDetailDataserviceRecordsBean {

    /**
     * serverContent : string
     * securityUserBaseinfoId : string
     * pdfUrl : string
     * submitStatus : string
     * pdfType : string
     * serverDate : string
     */

    public String serverContent;
    public String securityUserBaseinfoId;
    public String pdfUrl;
    public String submitStatus;
    public String pdfType;
    public String serverDate;
}
