/*
 * Response wrapper whose data is a bare String rather than a nested object, beside err, sysdate
 * and flag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class CommonResult {

    public String sysdate;
    public String err;
    public String flag;
    public String data;
}
