/*
 * Wraps a list of ResidentTagsBean with a flag, error text and sysdate string.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class UserTagListResult {
    public String sysdate;
    public String flag;
    public String err;
    public List<ResidentTagsBean> data;
}
