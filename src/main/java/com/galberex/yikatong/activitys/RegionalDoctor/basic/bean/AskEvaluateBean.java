/*
 * Response envelope holding an error text, a flag and one AskEvlauateDataBean.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.bean;

public class AskEvaluateBean {

    public String err;
    public String flag;
    public AskEvlauateDataBean data;
}
