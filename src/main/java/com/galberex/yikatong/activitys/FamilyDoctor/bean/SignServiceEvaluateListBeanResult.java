/*
 * Wraps a list of SignServiceEvaluateListBean with a flag and error text.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.util.List;

public class SignServiceEvaluateListBeanResult {
    public List<SignServiceEvaluateListBean> data;
    public String flag;
    public String err;
}
