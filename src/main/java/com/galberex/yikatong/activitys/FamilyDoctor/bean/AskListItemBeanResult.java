/*
 * Wraps a response whose data is a list of AskListItemBean; err, sysdate and flag stay strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class AskListItemBeanResult {
    public String err;
    public String sysdate;
    public String flag;
    public List<AskListItemBean> data;

}
