/*
 * Wraps a paged message response whose data holds ChildMessageDataBean entries. totalPage and
 * totalCount arrive as strings and must be parsed before any paging arithmetic.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class ChildMessageBean {

    public String sysdate;
    public String err;
    public String totalPage;
    public String flag;
    public String totalCount;
    public List<ChildMessageDataBean> data;


}
