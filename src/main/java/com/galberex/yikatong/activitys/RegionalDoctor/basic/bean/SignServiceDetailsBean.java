/*
 * Response listing service categories, each a SignServiceDetailsDataBean with its own records
 * list, so reading every record takes two nested loops; either level stays null if absent.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

import java.util.List;

public class SignServiceDetailsBean {

    /**
     * err : 操作成功！
     * data : [{"message":"tips","daleiName":"string","serviceId":"string","records":[{"serverContent":"string","columName":"string","submitStatus":"string","pdfUrl":"string","id":"string","pdfType":"string","recordId":"string","serverDate":"string","submitType":"string","securityUserBaseinfoId":"string","tableName":"string"}],"dalei":"string"}]
     */

    public String err;
    public String flag;
    public List<SignServiceDetailsDataBean> data;
}
