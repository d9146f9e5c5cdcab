/*
 * Response wrapper holding a list of ChildMessageDataBean entries, with err and flag as strings.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class MessageByTaskTypeResult {

    public String err;
    public String flag;
    public List<ChildMessageDataBean> data;


}
