/*
 * Wraps a list of RecomdNewsListBean with a flag, error text and sysdate string.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class RecomdNewsListResult {

    public String sysdate;
    public String flag;
    public String err;
    public List<RecomdNewsListBean> data;
}
