/*
 * One service record row listed under a SignServiceDetailsDataBean; unlike
 * SignResidentDetailDataserviceRecordsBean it also carries id, recordId, submitType, tableName and
 * columName, all as Strings.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class SignServiceDeatilsDataRecordsBean {
    /**
     * columName : weight
     * id : 4de0bd5b31864bcbae383dc795185f8f
     * recordId : 891e85e7e68647bf8c37a762cc8a0ae1
     * securityUserBaseinfoId : 7abc187ee0e140a7bb65654327fa34eb
     * serverContent : 2
     * submitStatus : 0
     * submitType : 3
     * tableName : ciassess_bloodsugar
     */

    public String columName;
    public String id;
    public String pdfType;
    public String pdfUrl;
    public String recordId;
    public String securityUserBaseinfoId;
    public String serverContent;
    public String serverDate;
    public String submitStatus;
    public String submitType;
    public String tableName;
}
