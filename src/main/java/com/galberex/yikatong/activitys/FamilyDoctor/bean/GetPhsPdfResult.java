/*
 * Response wrapper whose data is a single String, beside err and flag.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

public class GetPhsPdfResult {

    public String err;
    public String data;
    public String flag;

}
