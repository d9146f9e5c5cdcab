/*
 * Pairs a flag and error text with a list of MySignServiceListBean entries.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class MySignServiceListResult {

    public String flag;
    public String err;
    public List<MySignServiceListBean> data;
}
