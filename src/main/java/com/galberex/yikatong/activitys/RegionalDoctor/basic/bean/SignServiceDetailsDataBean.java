/*
 * One service category with a dalei value and its daleiName, a serviceId, a message text and the
 * SignServiceDeatilsDataRecordsBean rows belonging to it.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class SignServiceDetailsDataBean {
    /**
     * message : tips
     * daleiName : string
     * serviceId : string
     * records : [{"serverContent":"string","columName":"string","submitStatus":"string","pdfUrl":"string","id":"string","pdfType":"string","recordId":"string","serverDate":"string","submitType":"string","securityUserBaseinfoId":"string","tableName":"string"}]
     * dalei : string
     */

    public String message;
    public String daleiName;
    public String serviceId;
    public String dalei;
    public List<SignServiceDeatilsDataRecordsBean> records;
}
