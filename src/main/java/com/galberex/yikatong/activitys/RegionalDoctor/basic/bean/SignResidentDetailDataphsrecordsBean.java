/*
 * Groups service records under a single serverType string; the nested list holds
 * SignResidentDetailDataserviceRecordsBean entries with date, content and pdf fields.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class SignResidentDetailDataphsrecordsBean {

    /**
     * serverType : string
     * serviceRecords : [{"serverContent":"string","securityUserBaseinfoId":"string","pdfUrl":"string","submitStatus":"string","pdfType":"string","serverDate":"string"}]
     */

    public String serverType;
    public List<SignResidentDetailDataserviceRecordsBean> serviceRecords;
}
