/*
 * Response envelope carrying the three ratio values of a SignRatioDataBean.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class SignRatioBean {

    /**
     * err : 操作成功!
     * data : {"signRatio":0,"keyGroupSignRatio":0,"provertySignRatio":1}
     */

    public String err;
    public String flag;
    public SignRatioDataBean data;
}
